/*
 * Shows the list of document groups a user must re-upload after a rejection, each row with a
 * coloured status text. The fragment hands itself to OrderReUploadPresenter as its view, calls
 * init() on every resume, and receives the data through setUploadFiles and setUploadFilesCount.
 * setUploadFiles wraps each server entry in a FilesItemData whose status is chosen from its detail
 * items and the presenter's error list, and FilesAdapter turns that status into text. Tapping a
 * row opens the re-upload screen for that entry's id and detail list.
 */
package com.valrorio.app.module.order.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.order.presenter.OrderReUploadPresenter;
import com.valrorio.app.module.order.view.OrderReUploadFileView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileDetailData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核驳回后，进入上传资料总览界面
 */
public class OrderInProgressUploadFileFragment extends BaseFragment implements OrderReUploadFileView {
    @BindView(R.id.common_title) TitleView mTitleView;
    @BindView(R.id.order_pruchase_step_upload_file_list) ListView mLvFiles; //要上传的资料列表
    FilesAdapter mAdapter;
    private AQuery mQuery;
    /**
     * Built with this fragment as its view, so the presenter's results come back through the
     * OrderReUploadFileView methods below.
     */
    private OrderReUploadPresenter mUploadPresenter;//上传Presenter

    @Override
    public int getLayoutId() {
        return R.layout.order_in_progress_upload_file_fragment;
    }

    @Override
    protected boolean hasTitleView(){
        return true;
    }

    @Override
    protected void initData() {
        // AQuery wraps the fragment's root view, so this needs getView() to be non-null when
        // initData runs.
        mQuery = new AQuery(getView());
        mAdapter = new FilesAdapter();
        mUploadPresenter = new OrderReUploadPresenter(this);
    }

    @Override
    protected void initView() {
        initTitleView();

        // mAdapter comes from initData, so initView relies on initData having run first.
        mLvFiles.setAdapter(mAdapter);
    }

    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
        mTitleView.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_blue));
    }

    @Override
    protected void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are FilesItemData, a subclass of
                // MResOrderDetailUploadFileData, so they can be passed straight to toUploadFile.
                toUploadFile(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including a return from the re-upload screen opened by
        // toUploadFile.
        mUploadPresenter.init();
    }

    private void toUploadFile(MResOrderDetailUploadFileData fileData){
        // The entry's id and its list of detail items are the only data handed to the re-upload
        // screen.
        FragmentJumpUtil.toReUploadFileFragment(getUsualFragment(), fileData.getpId(), fileData.getSampleInfo());
    }

    /**
     * 设置要上传的资料列表
     * @param files 资料列表
     */
    @Override
    public void setUploadFiles(List<MResOrderDetailUploadFileData> files){
        //拼装List并设置Adapter
        mAdapter.setDatas(wrapProfileDatas(files));
    }

    /**
     * 设置上传照片的数量
     * @param cur 已经上传的
     * @param total 总共需要上传的
     */
    @Override
    public void setUploadFilesCount(int cur, int total){
        // The count goes into the header text, for example cur 2 and total 5 show "需要上传2/5张照片".
        setPhotoCount(cur, total);
    }

    private void setPhotoCount(int cur, int total) {
        mQuery.id(R.id.order_pruchase_step_upload_file_info, R.id.service_select_car_list_header_title).text(String.format("需要上传%d/%d张照片", cur, total));
    }

    //把界面的数据与原始的MRes数据分隔开，每个FilesItemData就是资料列表的每个Item
    private List<FilesItemData> wrapProfileDatas(List<MResOrderDetailUploadFileData> profileDatas) {
        // A null or empty input gives an empty list, which empties the adapter.
        List<FilesItemData> result = new ArrayList<>();
        if(!ListUtils.isEmpty(profileDatas)){
            int stats;
            FilesItemData file;

            // Status rule per entry: any detail with status "1" gives 3; otherwise 4 if the
            // presenter lists its id as an error, else 1. For example details with statuses "0"
            // and "1" give 3 whatever the error list says.
            for(MResOrderDetailUploadFileData data : profileDatas) {
                //判断模板界面Item显示哪一种状态
                if(isFilesComplete(data.getSampleInfo())) {
                    //判断资料是否被驳回
                    if(mUploadPresenter.inErrorList(data.getpId())) {
                        //驳回状态且成功上传
                        stats = 4;
                    } else stats = 1;   //成功交工
                } else {
                    stats = 3;  //驳回
                }

                // The copy gives the adapter its own objects, so setting the status does not touch
                // the presenter's data.
                file = new FilesItemData(data);
                file.setStatus(stats);//设置当前状态

                result.add(file);// 添加到Adapter平面列表数据中
            }
        }
        return result;
    }

    //判断是否上传完成
    private boolean isFilesComplete(List<MResOrderDetailUploadFileDetailData> files) {
        // Starts true, so an empty detail list counts as complete; the detail list must not be
        // null.
        boolean result = true;
        for(MResOrderDetailUploadFileDetailData data : files) {
            // Status "1" is the same value the photo screen treats as rejected; one such item is
            // enough to stop the loop.
            if("1".equals(data.getStatus())) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 对原始后台Bean进一步封装，类后添加Status状态，界面显示有状态区别，
     * 只是临时存储界面和后台的组合字段，不参与网络传输，无需GSON，即不加@SerializedName
     * 1：已经上，界面显示蓝色“已完成”
     * 3：驳回，界面显示红色，“有误请重新上传”
     * 4：驳回后，已上传，界面显示蓝色“已完成”
     */
    private class FilesItemData extends MResOrderDetailUploadFileData {
        /**
         * Stays 0 until setStatus is called; 0 renders as empty status text.
         */
        int status;     //附加的临时状态参数
        MResOrderDetailUploadFileData mProfileData;

        /**
         * Copies name, needed count, id, detail list and type through the superclass setters.
         */
        public FilesItemData(MResOrderDetailUploadFileData data) {
            super.setName(data.getName());
            super.setNeedNum(data.getNeedNum());
            super.setpId(data.getpId());
            super.setSampleInfo(data.getSampleInfo());
            super.setType(data.getType());
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    //FilesAdapter的泛型类型，决定了fillView中界面View逻辑的数据类型，而且getDatas()获取的数据
    // 也是生成Adapter时的泛型数据
    private class FilesAdapter extends QuickAdapter<FilesItemData> {

        @Override
        protected int getLayoutRes(int type) {
            // Every row uses the same layout whatever the type.
            return R.layout.order_pruchase_step_upload_file_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, FilesItemData data) {
            // Reuses the holder stored on a recycled row, so the findViewById lookups run once per
            // row view.
            ViewHolder holder = (ViewHolder) convertView.getTag();

            if(holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder.mTvName.setText(data.getName());

            holder.mTvStatus.setText(getStatusText(data.getStatus()));
        }

        /**
         * Statuses 1 and 4 both show a blue "已完成"; 3 shows red "资料有误请重新上传"; any other value,
         * including the default 0, shows nothing.
         */
        private CharSequence getStatusText(int status) {
            CharSequence result;
            switch(status) {
                case 1:
                    result = HtmlBuilder.newInstance()
                            .appendBlue("已完成")
                            .create();
                    break;
                case 3:
                    result = HtmlBuilder.newInstance()
                            .appendRed("资料有误请重新上传")
                            .create();
                    break;
                case 4:
                    result = HtmlBuilder.newInstance()
                            .appendBlue("已完成")
                            .create();
                    break;
                default:
                    result = "";
            }
            return result;
        }

        private class ViewHolder {
            TextView mTvName, mTvRemark, mTvStatus;
            public ViewHolder(View v) {
                 mTvName = (TextView) v.findViewById(R.id.order_pruchse_steup_upload_file_item_name);

                 mTvRemark = (TextView) v.findViewById(R.id.order_pruchse_steup_upload_file_item_remark);

                mTvStatus = (TextView) v.findViewById(R.id.order_pruchse_steup_upload_file_item_status);
            }
        }
    }
}
