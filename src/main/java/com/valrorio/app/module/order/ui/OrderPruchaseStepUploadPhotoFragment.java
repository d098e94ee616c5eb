/*
 * Shows one grid cell per document sample passed in the intent, lets the user photograph each one
 * with a camera dialog framed by the sample's camera rect, and uploads each photo on a background
 * thread. The samples arrive under DATA_PROFILE and the profile id under DATA_PROFILE_ID.
 * wrapProfileData pairs each sample with any file id and path already stored in OrderFillModel, so
 * earlier uploads are shown again. A successful upload writes the file id and local path back to
 * that model and posts a FileUploadFinish event. isUploading and mUploadCount track pending
 * requests, and both title-bar exits ask for confirmation while the flag is set.
 */
package com.valrorio.app.module.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResFileUploadData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileSampleData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ImageUtils;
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

/**
 * 订单购买：上传照片
 */
public class OrderPruchaseStepUploadPhotoFragment extends UsualFragment {
    /**
     * 传入的资料样例列表
     */
    public static final String DATA_PROFILE = "profileData";
    /**
     * 所传入的 profile 数据所对应的id
     */
    public static final String DATA_PROFILE_ID = "profileId";

    /**
     * Filled in by ButterKnife.bind in onCreateView, so these views can be used from
     * onActivityCreated onward.
     */
    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.order_pruchase_step_upload_photo_list)
    GridView mGvPhotos;

    private AQuery mQuery;
    private List<MResOrderProfileSampleData> mProfileDatas;
    PhotoAdapter mAdapter;

    /**
     * Taken from getInstance; wrapProfileData reads it, and uploadPhoto and deletePhoto write it,
     * all keyed by mProfileId and the sample id.
     */
    private OrderFillModel mOrderFillModel;
    /**
     * Holds -1 when the intent carries no id; together with each sample id it forms the key into
     * mOrderFillModel.
     */
    private long mProfileId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached here, because the fragment manager adds the returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.order_pruchase_step_upload_photo_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must come first: it builds the AQuery from getView(), and it creates and fills
        // mAdapter, which initView then sets on the grid.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mQuery = new AQuery(getView());
        mAdapter = new PhotoAdapter();
        mOrderFillModel = OrderFillModel.getInstance();
        IntentUtil intentUtil = new IntentUtil(getIntent());
        mProfileDatas = intentUtil.getList(DATA_PROFILE, MResOrderProfileSampleData.class);
        mProfileId = intentUtil.getLong(DATA_PROFILE_ID, -1L);
        mAdapter.setDatas(wrapProfileData(mProfileDatas));
    }

    private List<PhotoAdapterItemData> wrapProfileData(List<MResOrderProfileSampleData> profileDatas) {
        List<PhotoAdapterItemData> result = new ArrayList<>();
        for (MResOrderProfileSampleData profile : profileDatas) {
            PhotoAdapterItemData itemData = new PhotoAdapterItemData(profile);
            // 如果有已上传好的图片，则填充
            long fileId = mOrderFillModel.getFileId(mProfileId, profile.getSampleId());
            String filePath = mOrderFillModel.getUploadFile(mProfileId, profile.getSampleId());
            // A file id of 0 is treated as no upload, which is also the value deletePhoto resets
            // it to; an empty stored path leaves filePath null, so fillView draws the add-photo
            // placeholder.
            if (fileId != 0) {
                itemData.setFileId(fileId);
            }
            if (!TextUtils.isEmpty(filePath)) {
                itemData.setFilePath(filePath);
            }
            result.add(itemData);
        }
        return result;
    }

    private void initView() {
        initTitleView();
        mGvPhotos.setAdapter(mAdapter);
    }

    // 标题栏
    private void initTitleView() {
        // 标题栏字体色
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
        // 右文字按钮
        TextView mRightTBtn = mTitleView.getRightTextBtn();
        mRightTBtn.setText("完成");
        mRightTBtn.setTextColor(getResources().getColor(R.color.text_blue));
        mRightTBtn.setVisibility(View.VISIBLE);
    }

    private void setEvent() {
        // 重写返回按钮
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeUpload();
            }
        });

        // The title's back image and the done text both go through completeUpload, so leaving
        // either way checks for pending uploads.
        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeUpload();
            }
        });
    }

    /**
     * uploadPhoto sets this before starting the request thread, and the last pending upload
     * response clears it. Confirming the leave dialog also clears it, and a response that arrives
     * afterwards is then not saved.
     */
    boolean isUploading = false;

    /**
     * Number of uploads started whose response has not arrived yet.
     */
    private int mUploadCount = 0;

    /**
     * 点击完成
     */
    private void completeUpload() {
        // Confirming the dialog clears isUploading before finish, so a response that still arrives
        // takes the not-saved branch in uploadPhoto.
        if (isUploading) {
            SelfAlertDialogHelper.showDialog(getFragmentManager(), getResources().getString(R.string.service_upload_tip),
                    new View.OnClickListener() {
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

    /**
     * Every cell uses the same layout. The photo view's click target switches between the camera
     * and the gallery as the item gains or loses a photo.
     */
    private class PhotoAdapter extends QuickAdapter<PhotoAdapterItemData> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.order_upload_photo_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final PhotoAdapterItemData data) {
            // Recycled cells keep their ViewHolder in the view tag, so each cell looks up its
            // child views only once.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final ViewHolder finalHolder = holder;
            // 顺便把图加载到缓存中
            ImageUtils.cacheImage(parent.getContext(), data.getCameraRect());
            holder.mTvName.setText(data.getName());

            // 填充已经上传过的数据
            if (!TextUtils.isEmpty(data.getFilePath())) {
                // An item with a path, whether restored from the model or just taken, is drawn as
                // a photo with the delete badge and a gallery click. Otherwise the cell gets the
                // placeholder, no badge or progress, and a camera click.
                showPhoto(finalHolder, data.getFilePath(), data);
            } else {
                Glide.with(getActivity()).load(R.drawable.pecc_public_add_photos).into(holder.mImgPhoto);
                holder.mImgDelete.setVisibility(View.GONE);
                holder.mProgress.setVisibility(View.GONE);
                setImgPhotoTakePhoto(holder, data);
            }
            // The listeners are set again on every bind because a recycled view may still hold
            // listeners that refer to another item.
            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePhoto(finalHolder, data);
                }
            });
            holder.mImgSimple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the sample image of this item, not the user's photo.
                    FragmentJumpUtil.toImageGallery(getUsualFragment(), data.getSample());
                }
            });
        }

        /**
         * 设置点击拍照
         */
        public void setImgPhotoTakePhoto(final ViewHolder holder, final PhotoAdapterItemData itemData) {
            holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // The camera dialog opens only when the camera permission is granted;
                     // otherwise a toast asks the user to enable it.
                     if(PermissionUtils.getCameraPermission()){
                         takePhoto(holder, itemData);
                     }else {
                         showToast("请打开相机权限！");
                     }
                }
            });
        }

        /**
         * 设置点击开始看大图
         */
        public void setImgPhotoToGallery(final ViewHolder holder, final int position) {
            holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看大图
                    List<String> lists = new ArrayList<>();
                    // The paths are collected at click time, so photos taken or deleted after the
                    // bind are included. Items without a photo add null, which keeps each list
                    // index equal to that item's position.
                    for (PhotoAdapterItemData data : getDatas()) {
                        lists.add(data.getFilePath());
                    }
                    FragmentJumpUtil.toImageGallery(getUsualFragment(), lists, position);
                }
            });
        }

        /**
         * Only the first returned path is used. The path is stored on the item before the upload
         * starts, so the failure branch in uploadPhoto can tell whether the cell still shows this
         * photo.
         */
        private void takePhoto(final ViewHolder holder, final PhotoAdapterItemData itemData) {
            MakePhotoDialogCusomCamera dialog = new MakePhotoDialogCusomCamera();
            dialog.setCameraRect(itemData.getCameraRect());
            dialog.setOnMakePhotoListener(new MakePhotoDialog.OnMakePhotoListener() {
                @Override
                public void onComplete(List<String> imgFilePaths) {
                    if (ListUtils.isEmpty(imgFilePaths)) {
                        return;
                    }
                    String path = imgFilePaths.get(0);
                    itemData.setFilePath(path);
                    showPhoto(holder, path, itemData);
                    // The progress bar stays visible until the upload response hides it, on
                    // success or on failure.
                    holder.mProgress.setVisibility(View.VISIBLE);
                    uploadPhoto(holder, path, itemData);
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }

        /**
         * 拍照dialog
         */
        private void showMakePhotoDialog(final ViewHolder holder, final PhotoAdapterItemData data) {
            // Follows the same flow as takePhoto but uses the plain dialog with no camera rect,
            // and it does not store the path on the item before uploading.
            MakePhotoDialog dialog = new MakePhotoDialog();
            dialog.setOnMakePhotoListener(new MakePhotoDialog.OnMakePhotoListener() {
                @Override
                public void onComplete(List<String> imgFilePaths) {
                    if (ListUtils.isEmpty(imgFilePaths)) {
                        return;
                    }
                    String path = imgFilePaths.get(0);
                    showPhoto(holder, path, data);
                    holder.mProgress.setVisibility(View.VISIBLE);
                    uploadPhoto(holder, path, data);
                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }

        /**
         * The gallery index is the item's place in getDatas(), which is the same order that
         * setImgPhotoToGallery uses when it builds its path list.
         */
        private void showPhoto(ViewHolder holder, String path, PhotoAdapterItemData data) {
            Glide.with(getActivity()).load(path).into(holder.mImgPhoto);
            setImgPhotoToGallery(holder, getDatas().indexOf(data));
            holder.mImgDelete.setVisibility(View.VISIBLE);
        }

        /**
         * Removes the stored upload from the model and resets the item's path and id, so a rebind
         * or a later wrapProfileData shows the empty cell again.
         */
        private void deletePhoto(ViewHolder holder, PhotoAdapterItemData itemData) {
            mOrderFillModel.deleteUploadFile(mProfileId, itemData.getSampleId());
            itemData.setFilePath(null);
            itemData.setFileId(0);
            Glide.with(getActivity()).load(R.drawable.pecc_public_add_photos).into(holder.mImgPhoto);
            setImgPhotoTakePhoto(holder, itemData);
            holder.mImgDelete.setVisibility(View.GONE);
        }

        /**
         * The flag is raised before the request's thread starts. The
         * result is kept only if the upload succeeded and the flag is still set. fillUploadFile
         * stores both the file id and the local path, and wrapProfileData reads them back later.
         */
        private void uploadPhoto(final ViewHolder holder, final String path, final PhotoAdapterItemData itemData) {
            // Counting each request lets overlapping uploads share one flag. With two started the
            // count is 2: the first response brings it to 1 and leaves the flag set, and the
            // second brings it to 0 and clears it.
            mUploadCount++;
            isUploading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Request.getFileUploaduploadFile(path,
                            ListenerAdapter.createObjectListener(MResFileUploadData.class, new UsualDataBackListener<MResFileUploadData>(getUsualFragment(), false, false, false) {
                                @Override
                                protected void onComplete(boolean isSuccess, MResFileUploadData data) {
                                    // Runs on every outcome, so the spinner never stays visible
                                    // after a response.
                                    holder.mProgress.setVisibility(View.GONE);
                                    if (isSuccess && isUploading) {
                                        mOrderFillModel.fillUploadFile(mProfileId, itemData.getSampleId(), data.getFileId(), path);
                                        itemData.setFileId(data.getFileId());
                                        // The event is posted only after the model already holds
                                        // the new file id.
                                        EventBus.getDefault().post(new UiEvent.FileUploadFinish());
                                    } else if (path.equals(itemData.getFilePath())) {
                                        itemData.setFilePath(null);
                                        notifyDataSetChanged();
                                    }
                                    // Cleared once the last pending upload answers, success or failure.
                                    if (--mUploadCount == 0) {
                                        isUploading = false;
                                    }
                                }
                            })
                    );
                }
            }).start();
        }

        private class ViewHolder {
            public ViewHolder(View v) {
                mImgPhoto = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_photo);
                mImgDelete = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_delete);
                mTvName = (TextView) v.findViewById(R.id.order_upload_photo_item_tv_name);
                mImgSimple = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_simple);
                mProgress = (ProgressBar) v.findViewById(R.id.order_upload_photo_item_progress);
            }
            ImageView mImgPhoto;
            ImageView mImgDelete;
            TextView mTvName;
            ImageView mImgSimple;
            ProgressBar mProgress;
        }
    }

    /**
     * Wraps one sample: the sample getters and setters forward to the wrapped object, so they read
     * and change the same object that came from the intent. filePath and mFileId belong only to
     * this item.
     */
    private class PhotoAdapterItemData extends MResOrderProfileSampleData {
        private String filePath;
        /**
         * A value of 0 means no uploaded file. Both wrapProfileData and deletePhoto rely on this.
         */
        private long mFileId;
        private MResOrderProfileSampleData mSampleData;

        public PhotoAdapterItemData(MResOrderProfileSampleData data) {
            super();
            mSampleData = data;
        }

        @Override
        public void setSampleId(long sampleId) {
            mSampleData.setSampleId(sampleId);
        }

        @Override
        public void setSample(String sample) {
            mSampleData.setSample(sample);
        }

        @Override
        public void setName(String name) {
            mSampleData.setName(name);
        }

        @Override
        public void setCameraRect(String cameraRect) {
            mSampleData.setCameraRect(cameraRect);
        }

        @Override
        public long getSampleId() {
            return mSampleData.getSampleId();
        }

        @Override
        public String getSample() {
            return mSampleData.getSample();
        }

        @Override
        public String getName() {
            return mSampleData.getName();
        }

        @Override
        public String getCameraRect() {
            return mSampleData.getCameraRect();
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String mFilePath) {
            this.filePath = mFilePath;
        }

        public long getFileId() {
            return mFileId;
        }

        public void setFileId(long mFileId) {
            this.mFileId = mFileId;
        }
    }
}
