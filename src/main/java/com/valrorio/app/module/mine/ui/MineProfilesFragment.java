/*
 * Loads the signed-in user's profile, shows it in editable rows, and sends the edited values back
 * as an update request. onActivityCreated runs initData, initView and setEvent in that order, then
 * asks for the profile; on success refreshUI fills the rows and copies the province and city ids
 * into mReqProfileData. That request object is shared state: the region picker writes ids into it
 * directly, and fillReqProfileData writes the other fields just before each update. A successful
 * avatar upload stores the file id and sends an update at once, while the finish button sends an
 * update and closes the screen after it succeeds.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.FileHelper;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.ConfigData;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.mine.business.ProfileBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserUpdateProfileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResFileUploadData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserProfileData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.MakePhotoDialog;
import com.valrorio.app.widget.dialog.SingleWheelDialog;
import com.valrorio.app.widget.dialog.TakeAddrDialog;
import com.valrorio.app.widget.dialog.TakeAddrDialog2;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.WheelBaseData;
import com.valrorio.app.widget.view.lineview.LineViewEdit;
import com.valrorio.app.widget.view.lineview.LineViewText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能: 修改资料界面
 */
public class MineProfilesFragment extends UsualFragment{
	
	/**
	 * 头像ID
	 */
	private long mHeadImageId = 0;
	
	/**
	 * 头像控件
	 */
	private ImageView mHeadImage;
	
	/**
	 * 手机号机控件
	 */
	private LineViewText mPhoneLine;
	
	/**
	 * 昵称控件
	 */
	private LineViewEdit mNameLine;
	
	/**
	 * 男女控件
	 */
	private LineViewText mGenderLine;
	
	/**
	 * 出生日期控件
	 */
	private LineViewText mBirthLine;
	
	/**
	 * 所在地控件
	 */
	private LineViewText mRegionLine;
	
	/**
	 * Path of the first image from the latest photo pick; it is previewed and uploaded.
	 */
	private String				mImageFilePath;
	
	private AQuery  			mQuery;
	
	/**
	 * Files from the previous photo pick, deleted once a new non-empty pick arrives so stale crops
	 * don't pile up.
	 */
	protected List<String>      m_arrLoaclImgFilePaths = null;

	private MResUserProfileData mProfileData;
	
	/**
	 * Update body built up over time; province and city ids live only here, not in the region row.
	 */
	private MReqUserUpdateProfileData mReqProfileData;

	private DataBackListenerHelper<MResUserProfileData> mListenerHelper;
	
	private DataBackListenerHelper<MResUserProfileData> mUpdateProfileListener;
	
	private ProfileBusiness mProfileBusiness;
	
	/**
	 * Set only by the finish button and never cleared here, so after that tap any successful
	 * update closes the screen, including one started by a photo upload.
	 */
	private boolean mIsUpDateByComplete;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mine_profiles_fragment, container,
				false);
	}

	/**
	 * The order matters: initView needs the AQuery made in initData, setEvent needs the rows found
	 * by initView, and the profile request needs mListenerHelper.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		initView();
		setEvent();
		mProfileBusiness.requestUserProfile(mListenerHelper.createOnObjectDataBackListener(), getUsualFragment(), true);
	}

	private void initData() {
		mProfileBusiness = ProfileBusiness.getInstance();
		// getView() is the layout returned by onCreateView, so every later id lookup searches that
		// tree.
		mQuery = new AQuery(getView());
		mReqProfileData = new MReqUserUpdateProfileData();
		mListenerHelper = new DataBackListenerHelper<MResUserProfileData>(new DataBackListenerHelper.OnObjectDataBackListener<MResUserProfileData>() {
			
			@Override
			public void onSuccess(MResUserProfileData data) {
				// Kept so refreshUI can read it; a later reload replaces it and rebinds every row.
				mProfileData = data;
				refreshUI();
			}

		});
		mUpdateProfileListener = new DataBackListenerHelper<MResUserProfileData>(new DataBackListenerHelper.OnObjectDataBackListener<MResUserProfileData>() {
			
			@Override
			public void onSuccess(MResUserProfileData data) {
				// Province and city ids are sent as decimal strings by appending them to "", so
				// other screens learn the new region.
				EventBus.getDefault().post(new DataEvent.OnUpdateProfile(data.getProId() + "", data.getCityId() + ""));
				if (mIsUpDateByComplete) {
					finish();
				}
			}
		});
	}

	private void initView() {
		mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
		mQuery.id(R.id.common_title_text).text("修改资料");
		mQuery.id(R.id.common_title_right_btn).text("完成").visibility(View.VISIBLE);
		mHeadImage = mQuery.id(R.id.mine_profile_head_img2).getImageView();
		mPhoneLine = (LineViewText) mQuery.id(R.id.mine_profile_phone_line).getView();
		mNameLine = (LineViewEdit) mQuery.id(R.id.mine_profile_name_line).getView();
		mGenderLine = (LineViewText) mQuery.id(R.id.mine_profile_gender_line).getView();
		mBirthLine = (LineViewText) mQuery.id(R.id.mine_profile_birth_line).getView();
		mRegionLine = (LineViewText) mQuery.id(R.id.mine_profile_region_line).getView();
	}
	
	/**
	 * 事件
	 */
	private void setEvent() {
		mQuery.id(R.id.common_title_left_btn_back).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mQuery.id(R.id.common_title_right_btn).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mIsUpDateByComplete = true;
				requestUpdateProfile();
			}
		});
		/**头像点击事件*/
		mQuery.id(R.id.mine_profile_head_line).clicked(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MakePhotoDialog dialog = new MakePhotoDialog();
					dialog.setCrop(true);
					dialog.setOnMakePhotoListener(new MakePhotoDialog.OnMakePhotoListener() {
						
						@Override
						public void onComplete(List<String> imgFilePaths) {
							//1.删除旧的图片文件
							if (!imgFilePaths.isEmpty() &&  m_arrLoaclImgFilePaths != null && !m_arrLoaclImgFilePaths.isEmpty()) {
								for (int i = 0; i < m_arrLoaclImgFilePaths.size(); i++) {
									String filePath = m_arrLoaclImgFilePaths.get(i);
									FileHelper.deleteFile(filePath);
								}
							}
							
							//2.重新赋值
							if (imgFilePaths.isEmpty()) {
								return;
							}
							m_arrLoaclImgFilePaths = imgFilePaths;
							mImageFilePath = imgFilePaths.get(0);

							// The preview is shown before the upload ends; mHeadImageId changes
							// only after the upload succeeds.
							Glide.with(getActivity()).load(mImageFilePath).into(mHeadImage);
							uploadPhoto(mImageFilePath);
						}
					});
					dialog.show(getChildFragmentManager(), "选择头像");
				}
			});

		/**
		 * 性别点击事件
		 */
		mGenderLine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The wheel shows each config label, while the tag stores the matching config
				// value that fillReqProfileData later sends.
				List<ConfigData> genderList = ConfigModel.getInstace().getGenderList();
				List<WheelBaseData<String>> wheelDatas =  createWheelDatas(genderList);
				SingleWheelDialog<String> dialog = new SingleWheelDialog<String>();
				dialog.setDatas(wheelDatas);
				dialog.setListener(new SingleWheelDialog.OnSelectedListener<String>() {

					@Override
					public void getSelected(WheelBaseData<String> data,
							int index) {
						mGenderLine.setText(data.getShowText());
						mGenderLine.setTag(data.getData());
					}
				});
				dialog.show(getChildFragmentManager(), "选择性别");

			}
		});

		mBirthLine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TakeDateDialog dialog = new TakeDateDialog();
				// Seeds the dialog with the row text, which is in the "yyyy-MM-dd" form whenever
				// the picker set it.
				dialog.setDefaultTime(mBirthLine.getText().toString());
				dialog.setListener(new TakeDateDialog.OnTakeDateListener() {
					
					@Override
					public void takeTime(int year, int month, int day) {
						// The month is used as the dialog passes it, with no offset; for example
						// 1990, 3, 7 becomes "1990-03-07".
						String birthdday = String.format("%4d-%02d-%02d", year,month, day);
						mBirthLine.setText(birthdday);
					}
				});
				dialog.show(getChildFragmentManager(), "出生日期");
			}
		});

		mRegionLine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TakeAddrDialog2 dialog = new TakeAddrDialog2();
				// Defaults come from the request ids, which refreshUI copied from the loaded
				// profile.
				dialog.setDefaultValue(mReqProfileData.getProId() + "", mReqProfileData.getCityId() + "", "");
				dialog.setListener(new TakeAddrDialog.OnTakeAddressListener() {
					@Override
					public void takeAddress(Region provinces, Region citys,
											Region areas) {
						// Names are joined with no separator, the same way refreshUI builds the
						// row text.
						String region = provinces.getName() + citys.getName();
						long pid = 0;
						long cid = 0;
						// If the province id fails to parse, both ids stay 0; if only the city id
						// fails, the province id is kept and the city id is 0. In either case the
						// row text still changes.
						try {
							pid = Long.parseLong(provinces.getId());
							cid = Long.parseLong(citys.getId());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						mReqProfileData.setProId(pid);
						mReqProfileData.setCityId(cid);
						mRegionLine.setText(region);
					}
				});
				dialog.show(getChildFragmentManager(), "选择地区");
			}
		});
	}
	
	/**
	 * Does nothing until a profile has loaded. Copying the region ids keeps them in the next
	 * update even if the user never opens the region picker.
	 */
	private void refreshUI() {
		if (mProfileData != null) {
			ViewUtil.bindHeadImage(mQuery.id(R.id.mine_profile_head_img2).getImageView(), mProfileData.getHeadImage(), R.drawable.pecc_public_default_avatar_man);
			mPhoneLine.setText(getMobile());
			mNameLine.setText(mProfileData.getNickname());
			mGenderLine.setText(mProfileData.getGenderDesc());
			mGenderLine.setTag(mProfileData.getGender());
			mBirthLine.setText(mProfileData.getBirthdate());
			mRegionLine.setText(mProfileData.getProName() + mProfileData.getCityName());
			mReqProfileData.setProId(mProfileData.getProId());
			mReqProfileData.setCityId(mProfileData.getCityId());
		}
	}
	
	private String getMobile() {
		UserLoginData loginInfo = LoginModel.getInstance().getUserLogin();
		// Returns an empty string when no login record exists, leaving the phone row blank.
		return loginInfo == null ? "" : loginInfo.getMobile();
	}
	
	/**
	 * Keeps the config order, pairing each label as shown text with its value as data.
	 */
	private List<WheelBaseData<String>> createWheelDatas(List<ConfigData> datas) {
		List<WheelBaseData<String>> wheelDatas = new ArrayList<>();
		for (ConfigData data : datas) {
			WheelBaseData<String> wheelData = new WheelBaseData<String>(data.getLabel(), data.getValue());
			wheelDatas.add(wheelData);
		}
		return wheelDatas;
	}

	/**
	 * Region ids are not set here because the picker and refreshUI write them straight into the
	 * request. The head image id stays 0 until an upload succeeds.
	 */
	private void fillReqProfileData() {
		mReqProfileData.setHeadImageId(mHeadImageId);
		mReqProfileData.setNickname(mNameLine.getText().toString());
		// The gender tag holds the config value, not the shown label. It is set by refreshUI or
		// by the picker, and may still be unset.
		if (mGenderLine.getTag() != null) {
			mReqProfileData.setGender(mGenderLine.getTag().toString());
		}
		mReqProfileData.setBirthdate(mBirthLine.getText().toString());
	}

	/**
     * 请求更新用户资料
     */
	private void requestUpdateProfile() {
		fillReqProfileData();
		// Every update, whether from the finish button or a photo upload, reports to
		// mUpdateProfileListener.
		mProfileBusiness.updateUserProfile(mReqProfileData, mUpdateProfileListener.createOnObjectDataBackListener(), getUsualFragment());
	}
	
	private void uploadPhoto(String path) {
		// When the upload fails nothing happens, so the local preview stays even though the stored
		// image id does not change.
		Request.getFileUploaduploadFile(path, ListenerAdapter.createObjectListener(MResFileUploadData.class, new UsualDataBackListener<MResFileUploadData>(getUsualFragment(), false, false, false) {
			@Override
			protected void onComplete(boolean isSuccess, MResFileUploadData data) {
				if (isSuccess) {
					mHeadImageId = data.getFileId();
					// The update sends the current nickname, gender and birth date along with the
					// new image id, so unsaved edits in those rows are submitted too.
					requestUpdateProfile();
				}
			}
		}));
	}
	
}
