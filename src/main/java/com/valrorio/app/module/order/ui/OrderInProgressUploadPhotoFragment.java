/*
 * Shows one document group's photo items in a grid and lets the user replace each photo with the
 * camera and upload it. Views are bound in onCreateView, then onActivityCreated reads the item
 * list and parent id from the launching intent and sets up the grid, title bar and listeners. Each
 * cell shows the photo with a delete icon when the item is rejected (status "1"), the photo alone
 * when it has a file path, or an add button that opens the camera. A new photo is uploaded on a
 * worker thread; isUploading and mUploadCount track uploads in flight, so leaving through back or
 * "完成" asks first. Successful uploads are recorded in OrderReUploadModel and announced with an
 * OrderDetailReloadEvent.
 */
package com.valrorio.app.module.order.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.business.OrderReUploadModel;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileDetailData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileReUploadData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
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
 * 资料详情
 */
public class OrderInProgressUploadPhotoFragment extends UsualFragment {

    /**
     * Intent keys read in initData: DATA_PROFILE holds the detail list, DATA_PROFILE_ID the parent
     * id, which defaults to 0 when absent.
     */
    public static final String DATA_PROFILE = "profileData";
    public static final String DATA_PROFILE_ID = "profileDataID";
    @BindView(R.id.common_title) TitleView mTitleView;
    @BindView(R.id.order_pruchase_step_upload_photo_list) GridView mGvPhotos;
    private List<MResOrderDetailUploadFileDetailData> mProfileDatas;//资料详情列表
    PhotoAdapter mAdapter;// 资料详情列表adapter
    private long pId = 0;   //资料父id
    private AQuery mQuery;
    OrderInfoDetailModel mDetailModel;
    OrderReUploadModel mUploadModel;
    /**
     * True from the start of an upload until the last pending one completes, or until the user
     * confirms leaving in completeUpload.
     */
    boolean isUploading = false;
    /**
     * Number of uploads not yet completed; two photos taken in a row give 2, and isUploading
     * clears only when both callbacks have run.
     */
    int mUploadCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_in_progress_upload_photo_fragment, container, false);
        // Binding here sets mTitleView and mGvPhotos before onActivityCreated uses them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView needs mAdapter and mProfileDatas from initData, and setEvent needs the title
        // view set up, so this order matters.
        initData();
        initView();

        setEvent();
    }

    private void initData(){
        mQuery = new AQuery(getView());

        mAdapter = new PhotoAdapter();
        mDetailModel = OrderInfoDetailModel.getInstance();
        mUploadModel = OrderReUploadModel.getInstanc();

        IntentUtil intentUtil = new IntentUtil(getIntent());
        mProfileDatas = intentUtil.getList(DATA_PROFILE, MResOrderDetailUploadFileDetailData.class);
        pId = intentUtil.getLong(DATA_PROFILE_ID, 0);

        // The adapter holds the same list objects, so changes to an item's file path are seen on
        // the next redraw.
        mAdapter.setDatas(mProfileDatas);
    }

    private void initView() {
        initTitleView();

        mGvPhotos.setAdapter(mAdapter);
        showUploadProblem(mProfileDatas);
    }

    //进入当前界面，如果是驳回状态，在上方会有原因显示界面
    private void showUploadProblem(List<MResOrderDetailUploadFileDetailData> mProfileDatas) {
        // A null or empty list leaves the reason panel as the layout defines it.
        if(!ListUtils.isEmpty(mProfileDatas)) {
            StringBuilder sBuilder = new StringBuilder();
            // Joins the descriptions of every rejected item with "、", for example two rejected
            // items with descriptions A and B give "A、B" and show the panel; with no rejected item
            // the panel is hidden.
            for(MResOrderDetailUploadFileDetailData fileData : mProfileDatas) {
                if("1".equals(fileData.getStatus())) {
                    if(sBuilder.length() > 0) {
                        sBuilder.append("、");
                    }
                    sBuilder.append(fileData.getStatusDesc());
                }
            }
            mQuery.id(R.id.order_layout_reload_reason).visibility(sBuilder.length() > 0 ? View.VISIBLE : View.GONE);
            mQuery.id(R.id.order_tv_reload_reason).text(sBuilder.toString());
        }
    }

    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));

        TextView mRightTBtn = mTitleView.getRightTextBtn();
        // The right button is relabelled "完成" and shown; it and the back arrow both go through
        // completeUpload.
        mRightTBtn.setText("完成");
        mRightTBtn.setTextColor(getResources().getColor(R.color.text_blue));
        mRightTBtn.setVisibility(View.VISIBLE);
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeUpload();
            }
        });

        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeUpload();
            }
        });
    }

    private void completeUpload() {
        // While an upload runs, leaving needs confirmation; confirming clears isUploading before
        // finishing, so a success callback that arrives later fails the isSuccess && isUploading
        // check and is not recorded.
        if (isUploading) {
            SelfAlertDialogHelper.showDialog(getFragmentManager(), getResources().getString(R.string.service_upload_tip), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUploading = false;
                    finish();
                }
            });
        }else {
            finish();
        }
    }

    private class PhotoAdapter extends QuickAdapter<MResOrderDetailUploadFileDetailData> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.order_upload_photo_list_item;
        }

        @Override
        protected void fillView(final int position, View convertView, ViewGroup parent, final MResOrderDetailUploadFileDetailData data) {
            ViewHolder holder = (ViewHolder) convertView.getTag();

            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.mTvName.setText(data.getName());
            // Restores the colours captured when the holder was created, since a recycled cell may
            // still be red from a rejected item.
            holder.mTvName.setTextColor(holder.mNameColors);

            // Final copy so the anonymous listeners below can use the holder.
            final ViewHolder finalHolder = holder;
            //渲染照片ui
            if (!TextUtils.isEmpty(data.getFilePath())) {   //判断是否上传过资料
                if ("1".equals(data.getStatus())) {   //驳回状态
                    showPhotoWithDelete(finalHolder, data); //显示照片,并带有删除图标
                    holder.mTvName.setTextColor(convertView.getResources().getColor(R.color.text_red));//红色标题
                } else {   //无需驳回，正常显示照片
                    showPhotoWithoutDelete(finalHolder, data);  //显示照片，无删除图标
                }
            } else {
                showAddBtn(finalHolder, data);
            }
            //设置图片的点击事件
            holder.mImgSimple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentJumpUtil.toImageGallery(getUsualFragment(), data.getFilePath());
                }
            });

            //设置删除按钮的点击事件
            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePhoto(finalHolder, data);
                }
            });

            // A view keeps one click listener, so this one replaces the listener set above and a
            // tap on the sample image opens the item's sample.
            holder.mImgSimple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentJumpUtil.toImageGallery(getUsualFragment(), data.getSample());
                }
            });
        }

        /**
         * Used for cells in the add state: tapping the image opens the camera for this item.
         */
        private void setImgPhotoTakePhoto(final ViewHolder holder, final MResOrderDetailUploadFileDetailData itemData) {
            holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto(holder, itemData);
                }
            });
        }

        /**
         * The path list is built when tapped, so it holds every item's current path, including
         * null for items without a photo, and the gallery opens at the given position.
         */
        private void setImgPhotoToGallery(final ViewHolder holder, final int position) {
            holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> lists = new ArrayList<String>();
                    for(MResOrderDetailUploadFileDetailData data : getDatas()) {
                        lists.add(data.getFilePath());
                    }
                    FragmentJumpUtil.toImageGallery(getUsualFragment(), lists, position);
                }
            });
        }

        /**
         * Only the first returned path is used; it is stored on the item before uploading so a
         * failed upload can compare against it.
         */
        private void takePhoto(final ViewHolder holder, final MResOrderDetailUploadFileDetailData itemData) {
            MakePhotoDialogCusomCamera dialog = new MakePhotoDialogCusomCamera();
            dialog.setCameraRect(itemData.getCameraRect());
            dialog.setOnMakePhotoListener(new MakePhotoDialog.OnMakePhotoListener() {
                @Override
                public void onComplete(List<String> imgFilePaths) {
                    // An empty or null result leaves the cell and item unchanged.
                    if(!ListUtils.isEmpty(imgFilePaths)) {
                        String path = imgFilePaths.get(0);
                        itemData.setFilePath(path);

                        showPhotoWithoutDelete(holder, itemData);
                        uploadPhoto(holder, itemData, path);
                    }

                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }

        /**
         * 上传照片
         */
        private void showMakePhotoDialog(final ViewHolder holder, final MResOrderDetailUploadFileDetailData data) {
            MakePhotoDialog dialog = new MakePhotoDialog();
            dialog.setOnMakePhotoListener(new MakePhotoDialog.OnMakePhotoListener() {
                @Override
                public void onComplete(List<String> imgFilePaths) {
                    if(!ListUtils.isEmpty(imgFilePaths)) {
                        showPhotoWithoutDelete(holder, data);

                        uploadPhoto(holder, data, imgFilePaths.get(0));
                    }

                }
            });
            dialog.show(getFragmentManager(), "dialog");
        }

        /**
         * 显示照片，无删除按钮
         */
        private void showPhotoWithoutDelete(ViewHolder holder, MResOrderDetailUploadFileDetailData data){
            // The gallery position is the item's index in the adapter data at the time of the
            // call.
            showPhoto(holder, data.getFilePath());
            setImgPhotoToGallery(holder, getDatas().indexOf(data));

            holder.mImgDelete.setVisibility(View.GONE);
        }

        /**
         * 显示图片
         * @param uri
         */
        private void showPhoto(final ViewHolder holder, String uri){
            // The spinner shows and the image is hidden until Glide delivers the drawable, which
            // then replaces the spinner.
            holder.mProgress.setVisibility(View.VISIBLE); //显示进度条
            holder.mImgPhoto.setVisibility(View.GONE);  //加载图片时，本地图片和加号图片都需要先隐藏
            Glide.with(getActivity()).load(uri).skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只缓存原来分辨率的图片
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            holder.mImgPhoto.setImageDrawable(resource);
                            holder.mImgPhoto.setVisibility(View.VISIBLE);
                            holder.mProgress.setVisibility(View.GONE);
                        }
                    });
        }

        /**
         * 显示照片，有删除按钮
         */
        private void showPhotoWithDelete(ViewHolder holder, MResOrderDetailUploadFileDetailData data){
            showPhoto(holder, data.getFilePath());
            setImgPhotoToGallery(holder, getDatas().indexOf(data));

            holder.mImgDelete.setVisibility(View.VISIBLE);
        }

        private void showAddBtn(ViewHolder holder, final MResOrderDetailUploadFileDetailData itemData){
            // Also hides the spinner and delete icon, so a cell whose upload failed returns to the
            // add state.
            Glide.with(getActivity()).load(R.drawable.pecc_public_add_photos).into(holder.mImgPhoto);
            setImgPhotoTakePhoto(holder, itemData);

            holder.mImgDelete.setVisibility(View.GONE);
            holder.mProgress.setVisibility(View.GONE);
        }

        private void deletePhoto(ViewHolder holder, MResOrderDetailUploadFileDetailData itemData) {
            // The item's file path is cleared with the row's photo, so a redraw keeps the add button.
            holder.mImgPhoto.setEnabled(true);
            // With the path cleared the item takes the add-button branch of fillView.
            itemData.setFilePath(null);

            showAddBtn(holder, itemData);
        }

        /**
         * 上传照片到服务器
         * @param filePath
         */
        private void uploadPhoto(final ViewHolder holder, final MResOrderDetailUploadFileDetailData finalData, final String filePath){
            // Created on the thread that starts the upload, so work posted to it in the failure
            // branch runs on that thread instead of the callback's.
            final Handler handler = new Handler();
            holder.mProgress.setVisibility(View.VISIBLE);
            // Counted before the thread starts; each completion decrements it once.
            mUploadCount++;
            // Set before the worker thread starts, so a back tap right after the photo asks first.
            isUploading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The order id comes from the shared OrderInfoDetailModel and the item's ufid
                    // identifies the file; both are turned into strings by concatenation.
                    Request.getOrderreUploadProfile(mDetailModel.getOrderId() + "", finalData.getUfid()+"", filePath, ListenerAdapter.createObjectListener(MResOrderProfileReUploadData.class,new UsualDataBackListener<MResOrderProfileReUploadData>(OrderInProgressUploadPhotoFragment.this, true, true, false) {
                        @Override
                        protected void onComplete(boolean isSuccess, MResOrderProfileReUploadData data) {
                            holder.mProgress.setVisibility(View.GONE);
                            // Only a success while uploads are still tracked is recorded; when the
                            // response has no data, the item's own ids and the local path are
                            // stored instead.
                            if(isSuccess && isUploading ) {    //上传成功，记录上传的文件
                                if(data != null) {
                                    mUploadModel.addUploadFile(data.getPid(), data.getSampleId(), data.getFileId(), data.getFilePath());
                                } else {
                                    mUploadModel.addUploadFile(finalData.getPid(), finalData.getSampleId(), finalData.getFileId(), filePath);
                                }
                                finalData.setFilePath(filePath);    //更新文件路径，并通知订单详情刷新
                                EventBus.getDefault().post(new UiEvent.OrderDetailReloadEvent());
                            } else {    //上传失败
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clears the path only if the item still holds this
                                        // upload's path, so a newer photo taken while this upload
                                        // ran keeps its path.
                                        if (filePath != null && filePath.equals(finalData.getFilePath())) {
                                            finalData.setFilePath(null);
                                        }
                                        showAddBtn(holder, finalData);
                                    }
                                });//需要在主线程
                            }
                            // Example: with 2 in flight, the first completion leaves 1 and
                            // isUploading true; the second leaves 0 and clears it.
                            if (--mUploadCount == 0) {
                                isUploading = false;
                            }
                        }
                    }));
                }
            }).start();
        }

        private class ViewHolder {
            ImageView mImgPhoto, mImgDelete, mImgSimple;
            TextView mTvName;
            ColorStateList mNameColors;
            ProgressBar mProgress;

            public ViewHolder(View v) {
                mImgPhoto = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_photo);

                mImgDelete = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_delete);

                mTvName = (TextView) v.findViewById(R.id.order_upload_photo_item_tv_name);
                // Captured once per holder, before any red colour is applied, so fillView can
                // restore the layout's original name colours.
                mNameColors = mTvName.getTextColors();

                mImgSimple = (ImageView) v.findViewById(R.id.order_upload_photo_item_img_simple);
                mProgress = (ProgressBar) v.findViewById(R.id.order_upload_photo_item_progress);

            }
        }
    }
}
