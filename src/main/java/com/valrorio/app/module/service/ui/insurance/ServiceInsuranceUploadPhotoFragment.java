/*
 * Shows a grid with one cell per upload profile passed in the intent, and lets the user attach,
 * view, upload and delete one photo per profile. initData builds the adapter and fills each
 * profile's path from what the upload file manager already stored, and initView then installs that
 * adapter on the grid. Choosing a photo shows it at once and uploads it on a new thread, and a
 * successful reply is saved to the manager under the profile's cId and pId. isUploading and
 * mUploadCount are shared by the upload callbacks and the back button, which asks for confirmation
 * while uploads are still pending.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.entity.UploadProfile;
import com.valrorio.app.module.service.manager.IUploadFileManager;
import com.valrorio.app.module.service.manager.IUploadFileManagerFactory;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResFileUploadData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.PermissionUtils;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.MakePhotoDialog;
import com.valrorio.app.widget.dialog.MakePhotoDialogCusomCamera;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *    上传照片
 */

public class ServiceInsuranceUploadPhotoFragment extends BaseFragment{

    /**
     * Intent extra key whose value is read as a list of UploadProfile in initData.
     */
    public static final String DATA_PROFILE = "profileData";
    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.order_pruchase_step_upload_photo_list)
    GridView mGvPhotos;
    private AQuery mQuery;
    /**
     * Profiles from the intent; wrapUploadProfile mutates and returns this same list before it
     * goes to the adapter.
     */
    private List<UploadProfile> mProfileDatas;
    private long mProfileId;
    PhotoAdapter mAdapter;
    private IUploadFileManager mUploadFileManager;
    /**
     * True from the start of an upload until the pending count drops to zero; the back-button
     * dialog also clears it so that late replies are not stored.
     */
    boolean isUploading = false;
    /**
     * Number of upload requests whose response has not arrived yet.
     */
    private int mUploadCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.order_pruchase_step_upload_photo_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initData() {
        // Wraps the fragment's root view so initView can hide the tip layout by id.
        mQuery = new AQuery(getView());
        mAdapter = new PhotoAdapter();
        mUploadFileManager = IUploadFileManagerFactory.getUploadFileManager();
        IntentUtil intentUtil = new IntentUtil(getIntent());
        mProfileDatas = intentUtil.getList(DATA_PROFILE, UploadProfile.class);
        mAdapter.setDatas(wrapUploadProfile(mProfileDatas));
    }

    /**
     * Sets each profile's path to the one the manager holds for its cId and pId pair, so photos
     * uploaded on an earlier visit reappear; a null or empty list is returned untouched.
     */
    private List<UploadProfile> wrapUploadProfile(List<UploadProfile> profiles) {
        if (!ListUtils.isEmpty(profiles)) {
            for (UploadProfile profile : profiles) {
                profile.setFilePath(mUploadFileManager.getUploadedFilePath(profile.getcId(), profile.getpId()));
            }
        }
        return profiles;
    }

    @Override
    protected void initView() {
        initTitleView();
        mGvPhotos.setAdapter(mAdapter);
        mQuery.id(R.id.order_pruchase_step_upload_photo_layout_tip).visibility(View.GONE);
    }

    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
    }

    @Override
    protected void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With uploads still pending, leaving needs confirmation; confirming clears the
                // flag first, so replies that arrive later skip the storing branch.
                if (isUploading) {
                    SelfAlertDialogHelper.showDialog(getFragmentManager(), getResources().getString(R.string.service_upload_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isUploading = false;
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Closes this page when the purchase-complete event is posted on the EventBus.
     */
    @Subscribe
    public void onEvent(UiEvent.BuyInsCompleteEvent event) {
        finish();
    }

    /**
     * Each cell is in one of two states: with a path it shows the thumbnail, the delete button and
     * a gallery tap; without one it shows the add-photo tap.
     */
    private class PhotoAdapter extends QuickAdapter<UploadProfile> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.order_upload_photo_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final UploadProfile data) {

            // Cells are recycled, so the holder stored in the view's tag is reused and created
            // only on first use.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if(holder == null){
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder.mTvName.setText(data.getName());

            final ViewHolder finalHolder = holder;

            // The profile's path chooses the cell state, and the tap listener is replaced every
            // time the cell is filled.
            if (!TextUtils.isEmpty(data.getFilePath())) {
                showPhoto(finalHolder,
                        data.getFilePath(),
                        data);
            } else {
                setImgPhotoTakePhoto(holder, data);
                holder.mImgDelete.setVisibility(View.GONE);
            }

            // Always wired, but it can only be clicked while showPhoto has made the delete button
            // visible.
            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePhoto(finalHolder, data);
                }
            });

            // The sample image is hidden in every cell.
            holder.mImgSimple.setVisibility(View.GONE);
        }

        /**
         * Sets the tap to open the photo dialog, but only after the camera permission check
         * passes; otherwise a toast is shown and nothing else happens.
         */
        public void setImgPhotoTakePhoto(final ViewHolder holder, final UploadProfile itemData) {
            holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PermissionUtils.getCameraPermission()) {
                        showMakePhotoDialog(holder, itemData);
                    }else {
                        showToast("请打开相机权限！");
                    }

                }
            });
        }

        /**
         * Builds one path per adapter item in adapter order, so position points at the tapped item
         * inside the gallery list.
         */
        public void setImgPhotoToGallery(final ViewHolder holder, final int position) {
            holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> lists = new ArrayList<>();
                    for (UploadProfile data : getDatas()) {
                        lists.add(data.getFilePath());
                    }
                    FragmentJumpUtil.toImageGallery(getUsualFragment(), lists, position);
                }
            });
        }

        private void takePhoto(final ViewHolder holder, final UploadProfile itemData) {
            MakePhotoDialogCusomCamera dialog = new MakePhotoDialogCusomCamera();
            dialog.setOnMakePhotoListener(new MakePhotoDialog.OnMakePhotoListener() {
                @Override
                public void onComplete(List<String> imgFilePaths) {
                    if (!ListUtils.isEmpty(imgFilePaths)) {
                        String path = imgFilePaths.get(0);
                        itemData.setFilePath(path);
                        showPhoto(holder, path, itemData);
                        holder.mProgress.setVisibility(View.VISIBLE);
                        uploadPhoto(holder, path, itemData);
                    }
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }

        /**
         * Only the first returned path is used, and an empty or null result changes nothing; the
         * path is stored on the profile before the upload so the failure branch can compare
         * against it later.
         */
        private void showMakePhotoDialog(final ViewHolder holder, final UploadProfile data) {
            MakePhotoDialog dialog = new MakePhotoDialog();
            dialog.setOnMakePhotoListener(new MakePhotoDialog.OnMakePhotoListener() {
                @Override
                public void onComplete(List<String> imgFilePaths) {
                    if (!ListUtils.isEmpty(imgFilePaths)) {
                        String path = imgFilePaths.get(0);
                        data.setFilePath(path);
                        showPhoto(holder, path, data);
                        holder.mProgress.setVisibility(View.VISIBLE);
                        uploadPhoto(holder, path, data);
                    }
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }

        /**
         * Glide loads the file into the cell, and the tap is switched to the gallery at the item's
         * index as found by indexOf in the adapter data.
         */
        private void showPhoto(final ViewHolder holder, String filePath, final UploadProfile itemData) {
            Glide.with(getActivity()).load(filePath).into(holder.mImgPhoto);
            setImgPhotoToGallery(holder, getDatas().indexOf(itemData));
            holder.mImgDelete.setVisibility(View.VISIBLE);
        }
        /**
         * Removes the stored upload record and the local path, then puts the cell back to the
         * add-photo image and camera tap.
         */
        private void deletePhoto(final ViewHolder holder,final UploadProfile itemData) {
            mUploadFileManager.deleteUploadFile(itemData.getcId(), itemData.getpId());
            itemData.setFilePath(null);
            Glide.with(getActivity()).load(R.drawable.pecc_public_add_photos).into(holder.mImgPhoto);
            setImgPhotoTakePhoto(holder, itemData);
            holder.mImgDelete.setVisibility(View.GONE);
        }

        /**
         * Each call adds one pending upload, and the callback removes it, so the two must stay
         * paired.
         */
        private void uploadPhoto(final ViewHolder holder, final String path, final UploadProfile itemData) {
            // The request is started from a new thread. The flag and pending count are set
            // before start().
            mUploadCount++;
            isUploading  = true;
            new Thread(new Runnable() {
                     @Override
                     public void run() {
                         // The reply is handled by the listener below; the three false flags are
                         // passed unchanged to UsualDataBackListener.
                         Request.getFileUploaduploadFile(path,
                                 ListenerAdapter.createObjectListener(MResFileUploadData.class,
                                         new UsualDataBackListener<MResFileUploadData>(getUsualFragment(), false, false, false) {
                                     @Override
                                     protected void onComplete(boolean isSuccess, MResFileUploadData data) {
                                         holder.mProgress.setVisibility(View.GONE);//隐藏进度条
                                         // The result is kept only if the request succeeded and
                                         // nobody cleared the flag by leaving the page. The flag
                                         // is reset once no upload is pending.
                                         if(isSuccess && isUploading){
                                             mUploadFileManager.setUploadedFileInfo(itemData.getcId(), itemData.getpId(), data.getFileId(), path);
                                             itemData.setFileId(data.getFileId());
                                             EventBus.getDefault().post(new UiEvent.FileUploadFinish());
                                         } else if (path.equals(itemData.getFilePath())) {
                                             itemData.setFilePath(null);
                                             notifyDataSetChanged();
                                         }
                                         // Example: two uploads raise the count to 2; the first
                                         // reply brings it to 1 and keeps the flag, and the second
                                         // brings it to 0 and clears it.
                                         if (--mUploadCount == 0) {
                                             isUploading = false;
                                         }
                                     }
                                 }));
                     }
                 }).
                 start();

        }

        /**
         * Caches the item views so each reused cell does not look them up by id again.
         */
        private class ViewHolder {
            ImageView mImgPhoto, mImgDelete, mImgSimple;
            TextView mTvName;
            ProgressBar mProgress;

            public ViewHolder(View v) {
                mImgPhoto = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_photo);
                mImgDelete = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_delete);
                mTvName = (TextView) v.findViewById(R.id.order_upload_photo_item_tv_name);
                mImgSimple = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_simple);
                mProgress = (ProgressBar)v.findViewById(R.id.order_upload_photo_item_progress);
            }
        }
    }

}
