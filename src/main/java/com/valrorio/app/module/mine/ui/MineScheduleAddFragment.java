/*
 * Lets the user add a new schedule entry or edit an existing one, then sends it through
 * ScheduleBusiness.editSchedule. initData reads the mode flag and schedule id from the intent, and
 * builds the two result callbacks. In edit mode, onActivityCreated then requests the detail, and
 * its callback fills mScheduleData, mSelectedTimeList and the form. Reminder times come back from
 * another screen through onActivityResult as a JSON list. Tapping the right title button copies
 * the form into mReqScheduleData and validates it before the request goes out; a successful save
 * shows a toast and finishes.
 */
package com.valrorio.app.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.ConfigData;
import com.valrorio.app.module.mine.business.ScheduleBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserScheduleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserScheduleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserScheduleListData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.EditCountWatcher;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.TakeTimeDialog3;
import com.valrorio.app.widget.dialog.TimeDialog;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewMine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新增/修改日程
 *
 */
public class MineScheduleAddFragment extends UsualFragment {

	@BindView(R.id.common_title) TitleView mTitleView;
	@BindView(R.id.schedule_add_date) LineViewMine mDateLine;
	@BindView(R.id.schedule_add_time) LineViewMine mTimeLine;
	@BindView(R.id.schedule_add_remind_me) CheckBox mRemindMeCheck;
	@BindView(R.id.schedule_add_remind_time) LineViewMine mRemindTimeLine;
	@BindView(R.id.schedule_add_content) EditText mContentEdit;
	
	/**
	 * Built on the root view in initData, so it exists only after onCreateView has run.
	 */
	private AQuery mQuery;
	
	/**
	 * Stays null until the detail loads or a selection comes back in onActivityResult. Readers
	 * treat null the same as an empty list.
	 */
	private List<ConfigData> mSelectedTimeList;
	
	private ScheduleBusiness mScheduleBusiness;
	private DataBackListenerHelper mEditScheduleHelper;
	private DataBackListenerHelper mDetailScheduleHelper;
	
	/**
	 * Read from the intent extra IsAddMode, which defaults to false, so a missing extra opens the
	 * screen in edit mode.
	 */
	private boolean mIsAddMode;//判断是否新增,否则为编辑
	/**
	 * Null in add mode, and in edit mode until the detail callback fires. The save handler relies
	 * on this to ignore taps made before the detail arrives.
	 */
	private MResUserScheduleInfoData mScheduleData;//日程详情(编辑时需填充)
	/**
	 * Created lazily by fillScheduleData and then reused, with every field overwritten on each
	 * save tap.
	 */
	private MReqUserScheduleEditData mReqScheduleData;//新增/修改日程请求体(调接口参数)
	private String mSid;//日程ID
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.mine_schedule_add_fragment,container, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// initData must run first because initView reads mIsAddMode and setEvent uses the helpers
		// it creates. The detail is fetched only for an edit that has a non-empty schedule id.
		initData();
		initView();
		setEvent();
		
		if (!mIsAddMode && !TextUtils.isEmpty(mSid)) {
			mScheduleBusiness.getScheduleDetail(mSid,
					mDetailScheduleHelper.createOnObjectDataBackListener(),
					getUsualFragment());
		}
	}

	private void initData() {
		mQuery = new AQuery(getView());
		
		IntentUtil intentHelper = new IntentUtil(getIntent());
		mIsAddMode = intentHelper.getBoolean("IsAddMode", false);
		mSid = intentHelper.getString("ScheduleId");
		
		//日程业务类
		mScheduleBusiness = ScheduleBusiness.getInstance();
		//编辑/新增日程结果回调
		mEditScheduleHelper = new DataBackListenerHelper<MResUserScheduleListData>(
				new DataBackListenerHelper.OnObjectDataBackListener<MResUserScheduleListData>() {
			@Override
			public void onSuccess(MResUserScheduleListData data) {
				showToast("操作成功！");
				finish();
			}
		});
		//日程详情结果回调
		mDetailScheduleHelper = new DataBackListenerHelper<MResUserScheduleInfoData>(
				new DataBackListenerHelper.OnObjectDataBackListener<MResUserScheduleInfoData>() {
			@Override
			public void onSuccess(MResUserScheduleInfoData data) {
				mScheduleData = data;
				mSelectedTimeList = getTimeListByIds(data.getNoticeTimeIdList());
				refreshUI();
			}
		});
	}

	private void initView() {
		mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
		String titleText = (mIsAddMode ? "添加日程" : "编辑日程");
		mQuery.id(R.id.common_title_text).text(titleText);
		mQuery.id(R.id.common_title_right_btn).text("完成").visible();
		
		// The watcher is tied to the count TextView via setTipView and then attached to the
		// content field.
		EditCountWatcher watcher = new EditCountWatcher(50, mContentEdit);
		TextView textView = mQuery.id(R.id.schedule_add_text_count).getTextView();
		watcher.setTipView(textView);
		mContentEdit.addTextChangedListener(watcher);
		
		// Only new entries are prefilled with the current date and time. Edit mode waits for
		// refreshUI to fill the lines from the loaded detail.
		if (mIsAddMode) {
			mDateLine.setContentText(getDate());
			mTimeLine.setContentText(getTime());
		}
	}
	
	/**
	 * 刷新编辑日程UI
	 */
	private void refreshUI() {
		if (mScheduleData != null) {
			mDateLine.setContentText(mScheduleData.getBeginDate());
			mTimeLine.setContentText(mScheduleData.getBeginTime());
			// A notice flag of "1" checks the box, and any other value, including null, leaves it
			// unchecked.
			mRemindMeCheck.setChecked(TextUtils.equals("1", mScheduleData.getNoticeFlag()));
			mRemindTimeLine.setContentText(getTimeStrByIds(mScheduleData.getNoticeTimeIdList()));
			// Visibility is set directly from the box state, so the reminder line matches the flag
			// whether or not the checkbox listener fires.
			mRemindTimeLine.setVisibility(mRemindMeCheck.isChecked() ? View.VISIBLE : View.GONE);
			mContentEdit.setText(mScheduleData.getSubject());
		}
	}
	
	private void setEvent() {
		mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In edit mode fillScheduleData reads the schedule id from mScheduleData, so the
				// tap is ignored until the detail has loaded.
				if (!mIsAddMode && mScheduleData == null) {
					return;
				}
				// The operation type is always 1 here, for both adding and editing.
				fillScheduleData(1);
				if (checkReqData()) {
					mScheduleBusiness.editSchedule(mReqScheduleData,
							mEditScheduleHelper.createOnObjectDataBackListener(),
							getUsualFragment());
				}
			}
		});
		
		mDateLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TakeDateDialog dialog = new TakeDateDialog();
				dialog.setDefaultTime(getDefaultDate());
				dialog.setListener(new TakeDateDialog.OnTakeDateListener() {
					@Override
					public void takeTime(int year, int month, int day) {
						// Zero-pads the month and day exactly as the dialog reports them. For
						// example, 2016, 3, 5 becomes "2016-03-05".
						String takeTime = String.format("%d-%02d-%02d", year, month, day);
						mDateLine.setContentText(takeTime);
					}
				});
				dialog.show(getChildFragmentManager(), "选择日期");
			}
		});
		
		mRemindMeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The chosen reminder times are kept while the line is hidden. fillScheduleData
				// still sends them, with the notice flag set to "0".
				mRemindTimeLine.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});
		
		mTimeLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TakeTimeDialog3 dialog = new TakeTimeDialog3();
				dialog.setDefaultValue(getDefaultTime());
				dialog.setListener(new TimeDialog.OnTakeTimeListener() {
					@Override
					public void getSelectedTime(int hour, int min) {
						// For example, hour 9 and minute 5 give "09:05", the same shape as
						// getTime.
						String takeTime = String.format("%02d:%02d", hour, min);
						mTimeLine.setContentText(takeTime);
					}
				});
				dialog.show(getChildFragmentManager(), "选择时间");
			}
		});
		
		mRemindTimeLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentJumpUtil.toSelectNoticeTime(getUsualFragment(), mSelectedTimeList);
			}
		});
	}
	
	/**
	 * 请求数据完整性校验
	 * @return boolean
	 */
	private boolean checkReqData() {
		boolean success = true;
		String tipStr = "";
		//提醒时间未选择
		if (TextUtils.equals("1", mReqScheduleData.getNoticeFlag()) 
				&& mReqScheduleData.getNoticeList().size() == 0) {
			tipStr = "提醒时间未选择！";
			success = false;
		} else if (TextUtils.isEmpty(mReqScheduleData.getSubject())) {
			tipStr = "提醒内容未输入！";
			success = false;
		}
		
		if (!success) {
			showToast(tipStr);
		}
		return success;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 11001 is the result code that MineScheduleReminderFragment sets when the user confirms a
		// non-empty selection under SelectedTimeList. Other result codes leave the current
		// selection unchanged.
		if (resultCode == 11001) {
			String jsonString = data.getStringExtra("SelectedTimeList");
			mSelectedTimeList = ParseUtil.parseArray(jsonString, ConfigData.class);
			mRemindTimeLine.setContentText(getSelectTimeStr());
		}
	}
	
	/**
	 * 获取选择提醒时间拼接
	 * @return String
	 */
	private String getSelectTimeStr() {
		StringBuilder builder = new StringBuilder("");
		// Falls back to the placeholder label when nothing is selected.
		if (mSelectedTimeList == null || mSelectedTimeList.size() == 0) {
			return "提醒时间";
		}
		String result;
		for (ConfigData configData : mSelectedTimeList) {
			builder.append(configData.getLabel() + "、");
		}
		// Each label is followed by "、", and the trailing one is cut off. For example, labels A
		// and B give "A、B、", which becomes "A、B".
		result = builder.toString().substring(0, builder.length() -1);
		return result;
	}
	
	/**
	 * 根据特定时间Ids拼接名称
	 * @param timeIds
	 * @return String
	 */
	private String getTimeStrByIds(List<String> timeIds) {
		StringBuilder builder = new StringBuilder("");
		// Ids are matched against the configured notice times by value, in the order of timeIds.
		// Ids with no match are skipped, and if none match, the placeholder is returned.
		if (timeIds == null || timeIds.size() == 0) {
			return "提醒时间";
		}
		String result = "";
		List<ConfigData> list = ConfigModel.getInstace().getNoticeTimeList();
		for (int i = 0; i < timeIds.size(); i++) {
			for (ConfigData configData : list) {
				if (TextUtils.equals(timeIds.get(i), configData.getValue())) {
					builder.append(configData.getLabel() + "、");
				}
			}
		}
		if (builder.length() == 0) {
			return "提醒时间";
		}
		result = builder.toString().substring(0, builder.length() -1);
		return result;
	}
	
	/**
	 * 根据ConfigId集合求WaringTime对应对象
	 * @param timeIds
	 * @return List<ConfigData> 
	 */
	private List<ConfigData> getTimeListByIds(List<String> timeIds) {
		// Matches ids to configured notice times by getValue, keeping the order of timeIds.
		// Unmatched ids are dropped, and a null or empty input gives an empty list, never null.
		List<ConfigData> list = new ArrayList<ConfigData>();
		if (timeIds == null || timeIds.size() == 0) {
			return list;
		}
		List<ConfigData> noticeTimes = ConfigModel.getInstace().getNoticeTimeList();
		for (int i = 0; i < timeIds.size(); i++) {
			for (ConfigData configData : noticeTimes) {
				if (TextUtils.equals(timeIds.get(i), configData.getValue())) {
					list.add(configData);
				}
			}
		}
		return list;
	}
	
	/**
	 * 将选中的提醒时间转为value形式
	 * @return List<String> 
	 */
	private List<String> getSelectTimeValues() {
		List<String> list = new ArrayList<String>();
		// Never returns null, so setNoticeList always receives a list that checkReqData can size.
		if (mSelectedTimeList == null || mSelectedTimeList.size() == 0) {
			return list;
		}
		for (ConfigData configData : mSelectedTimeList) {
			list.add(configData.getValue());
		}
		return list;
	}
	
	/**
	 * 根据UI填充新增/编辑日程请求实体
	 */
	private void fillScheduleData(int optType) {
		if (mReqScheduleData == null) {
			mReqScheduleData = new MReqUserScheduleEditData();
		}
		// New entries are sent with id -1. Editing uses the loaded detail's id, which is why the
		// save handler requires mScheduleData in edit mode.
		long sId = mIsAddMode ? (-1) : mScheduleData.getScheduleId();
		mReqScheduleData.setSid(sId);//设置日程 ID(新增为-1)
		mReqScheduleData.setOptType(optType);//设置操作类型
		mReqScheduleData.setSubject(mContentEdit.getText().toString());//设置提醒内容
		mReqScheduleData.setBeginDate(mDateLine.getContentText());//设置开始日期
		mReqScheduleData.setBeginTime(mTimeLine.getContentText());//设置开始时间
		mReqScheduleData.setNoticeList(getSelectTimeValues());//设置提醒时间ID集合
		mReqScheduleData.setNoticeFlag(mRemindMeCheck.isChecked() ? "1" : "0" );//是否提醒 1提醒0不提醒
	}
	
	/**
	 * 获取默认选择日期
	 * @return String 2016-03-10
	 */
	private String getDefaultDate() {
		String date = mDateLine.getContentText();
		// Falls back to today's date when the line is empty, so the picker always gets a value in
		// yyyy-MM-dd form.
		if (TextUtils.isEmpty(date)) {
			date = getDate();
		}
		return date;
	}
	
	/**
	 * 获取默认选择时间
	 * @return String 12:25
	 */
	private String getDefaultTime() {
		String time = mTimeLine.getContentText();
		// Falls back to the current time in HH:mm form when the time line is empty.
		if (TextUtils.isEmpty(time)) {
			time = getTime();
		}
		return time;
	}
	
	private String getDate() {
		Date nowDate = new Date();
		// Uses the device's default time zone, and yields the same yyyy-MM-dd shape as the date
		// picker's output.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(nowDate);
	}
	
	private String getTime() {
		Date nowDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(nowDate);
	}
	
}
