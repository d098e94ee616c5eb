/*
 * Shows the profile items an order needs photos for and keeps the user from moving on until enough
 * files are uploaded. initData reads the item list and order preview from the intent, wraps each
 * item in a FilesItemData and hands the wrappers to the adapter. On resume, and whenever a
 * FileUploadFinish event arrives, it reads the shared OrderFillModel to recompute the
 * "uploaded/required" counter and each row's status. Tapping a row opens the upload page for that
 * item; the next button checks the count and then opens either the receiving-info page or the
 * payment page. Views must be bound in onCreateView before onActivityCreated builds data and wires
 * listeners.
 */
package com.valrorio.app.module.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileSampleData;
import com.valrorio.app.util.CustomServicUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 点击上传，并计数
 * 上传成功回调显示状态
 * 提交时判断数量
 */
public class OrderPruchaseStepUploadFileFragment extends UsualFragment {

    @BindView(R.id.common_title)TitleView mTitleView;

    @BindView(R.id.order_pruchase_step_upload_file_list)ListView mLvFiles;
    /**
     * Created in initData; it holds the FilesItemData wrappers, whose status field
     * refreshFilesStatus changes in place.
     */
    FilesAdapter mAdapter;

    private AQuery mQuery;
    /**
     * Obtained from OrderFillModel.getInstance(); it supplies both the uploaded-file count and the
     * per-sample upload flags.
     */
    private OrderFillModel mOrderFill;

    /**
     * Kept next to the adapter's wrapped copies; the required photo total is summed from this
     * list, not from the adapter.
     */
    private List<MResOrderProfileData> mUploadProfileDatas; /**上传的资料列表*/
    /**
     * Decides in nextStep which page follows and is passed on to that page.
     */
    private MResOrderPreviewData mOrderPreviewData;
    /**
     * 传参key-服务项数据
     */
    public static final String DATA_UPLOAD_PROFILE = "uploadProfileDatas";
    /**
     * 传参key-预览信息
     */
    public static final String DATA_ORDER_PREVIEW = "preivewData";


    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_pruchase_step_upload_file_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The order matters: initData needs getView() for AQuery, initView needs the adapter created
     * there, and setEvent needs mQuery.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
    }

    private void initData(){
        mQuery = new AQuery(getView());
        mAdapter = new FilesAdapter();
        mOrderFill = OrderFillModel.getInstance();
        IntentUtil intentUtil = new IntentUtil(getIntent());
        mUploadProfileDatas = intentUtil.getList(DATA_UPLOAD_PROFILE, MResOrderProfileData.class);
        mOrderPreviewData = intentUtil.getObject(DATA_ORDER_PREVIEW, MResOrderPreviewData.class);

        // The adapter receives wrapper copies, so status changes on its rows never touch the
        // original intent objects.
        mAdapter.setDatas(wrapProfileDatas(mUploadProfileDatas));
    }

    /**
     * 包装实资料体。
     * @param profileDatas
     * @return
     */
    private List<FilesItemData> wrapProfileDatas(List<MResOrderProfileData> profileDatas){
        // A null or empty input gives an empty list, so the ListView shows no rows.
        List<FilesItemData> result = new ArrayList<FilesItemData>();
        if (!ListUtils.isEmpty(profileDatas)){
            for (MResOrderProfileData data: profileDatas){
                result.add(new FilesItemData(data));
            }
        }
        return result;
    }

    private void initView(){
        initTitleView();
        mLvFiles.setAdapter(mAdapter);
    }

    private void initTitleView(){
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));

        mTitleView.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_blue));
    }

    private void setEvent(){
        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CustomServicUtil.showServiceDialog(getUsualFragment());
            }
        });
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // The next button is wired through AQuery, while the back button is wired by the
        // ButterKnife @OnClick below.
        mQuery.id(R.id.order_pruchase_step_upload_file_btn_next).clicked(new View.OnClickListener() {
            @Override public void onClick(View v) {
                nextStep();
            }
        });

        mLvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns a FilesItemData, which is itself an MResOrderProfileData
                // carrying the pId and sample info copied in its constructor.
                toUploadFile(mAdapter.getItem(position));
            }
        });
    }

    private void nextStep(){

        // An empty message means the check passed.
        String msg = checkData();
        if (!TextUtils.isEmpty(msg)){
            showToast(msg);
        } else {
            // 收件信息
            if (!ListUtils.isEmpty(mOrderPreviewData.getBackProfileList())){
                // If the preview has return-profile items, the receiving-info page comes next;
                // otherwise that step is skipped and payment opens directly.
                FragmentJumpUtil.toSendBackFargment(this, mOrderPreviewData);
            } else { // 跳过收件信息
                FragmentJumpUtil.toPayInfoFragment(this, mOrderPreviewData);
            }
        }



    }

    /**
     * Returns "" when the uploaded count is at least the required total. For example, 3 uploaded
     * of 4 needed gives the warning, while 4 of 4, or 5 of 4, passes.
     */
    private String checkData(){
        String msg = "";

        int cur = mOrderFill.getUploadedFileCount();
        int count = getNeedUploadFilesCount();

        if (cur < count){
            // 暂时就加了这一个判断。正规加个提示去。
            msg = "照片未上传完成！";
        }

        return msg;
    }

    @OnClick(R.id.order_pruchase_step_btn_back)
    void backStep(){
        finish();
    }

    /**
     * 跳转到照片上传页
     * @param data
     */
    private void toUploadFile(MResOrderProfileData data){
        // The upload page gets this item's pId and its list of samples.
        FragmentJumpUtil.toUploadFileFragment(getUsualFragment(), data.getpId(), data.getSampleInfo());
    }

    private void setPhotoCount(int cur ,int total){
        // Sets the same text on both view ids, e.g. cur 2 and total 5 give "需要上传2/5张照片".
        mQuery.id(R.id.order_pruchase_step_upload_file_info, R.id.service_select_car_list_header_title).text(String.format("需要上传%d/%d张照片", cur, total));
    }

    /**
     * Refreshes here so that returning from the upload page shows the new counts and row states.
     */
    @Override public void onResume() {
        super.onResume();
        refreshPhotoCount();
        refreshFilesStatus();
    }

    /**
     * 根据是否已经上传，刷新item状态
     */
    private void refreshFilesStatus(){

        // Only COMPLIET or NOT_COMPLIET is ever assigned here; the pass, error and not-advanced
        // states are never set by this page.
        for (FilesItemData itemData: mAdapter.getDatas()){
            if (isProfileUpload(itemData.getpId(), itemData.getSampleInfo())){
                itemData.status = FilesItemData.STATUS_COMPLIET;
            } else {
                itemData.status = FilesItemData.STATUS_NOT_COMPLIET;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only if every sample of the item is marked uploaded for this pId. An empty
     * sample list also returns true, so such an item shows as complete.
     */
    private boolean isProfileUpload(long pId, List<MResOrderProfileSampleData> smpleDatas){
        boolean result = true;
        for (MResOrderProfileSampleData smapleData: smpleDatas){
            if (!mOrderFill.isFileUpload(pId, smapleData.getSampleId())){
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * 刷新计数器
     */
    private void refreshPhotoCount(){

        int cur = mOrderFill.getUploadedFileCount();
        int count = getNeedUploadFilesCount();
        setPhotoCount(cur, count);
    }

    /**
     * Sums needNum over the original list; for example, items needing 2 and 3 photos give 5.
     */
    private int getNeedUploadFilesCount(){
        int total = 0;
        for (MResOrderProfileData data : mUploadProfileDatas){
            total += data.getNeedNum();
        }

        return total;
    }

    /**
     * Any JumpToOrderInfoFragmentEvent closes this page.
     */
    @Subscribe
    public void onEventMainThread(UiEvent.JumpToOrderInfoFragmentEvent event){
        finish();
    }

    @Subscribe
    public void onEvent(UiEvent.FileUploadFinish event){
        // Does the same refresh as onResume, so an upload that finishes while the page is visible
        // updates the page at once.
        refreshPhotoCount();
        refreshFilesStatus();
    }

    private class FilesAdapter extends QuickAdapter<FilesItemData>{

        @Override protected int getLayoutRes(int type) {
            return R.layout.order_pruchase_step_upload_file_list_item;
        }

        @Override protected void fillView(int position, View convertView, ViewGroup parent, FilesItemData data) {
            // The holder is cached in the row view's tag, so recycled rows skip the findViewById
            // lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null){
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.mTvName.setText(data.getName());
            holder.mTvStatus.setText(getStatusText(data.status));
        }

        private CharSequence getStatusText(int status){
            CharSequence result;
            // STATUS_NOT_COMPLIET has no case of its own and falls to default, so unfinished rows
            // show empty status text.
            switch (status){
                case FilesItemData.STATUS_COMPLIET:
                    result = HtmlBuilder.newInstance().appendBlue("已完成").create();
                    break;
                case FilesItemData.STATUS_COMPLIET_PASS:
                    result = HtmlBuilder.newInstance().appendBlue("已通过").create();
                    break;
                case FilesItemData.STATUS_ERROR:
                    result = HtmlBuilder.newInstance().appendRed("资料有误请重新上传").create();
                    break;
                case FilesItemData.STATUS_NOT_ADVANCED: // 未到/资料提交条件
                    result = HtmlBuilder.newInstance().appendRed("已完成").create();
                    break;
                default:
                    result = "";
                    break;
            }

            return result;
        }

        private class ViewHolder{
            TextView mTvName;
            TextView mTvRemark;
            TextView mTvStatus;
            public ViewHolder(View v) {
                mTvName = (TextView) v.findViewById(R.id.order_pruchse_steup_upload_file_item_name);
                mTvRemark = (TextView) v.findViewById(R.id.order_pruchse_steup_upload_file_item_remark);
                mTvStatus = (TextView) v.findViewById(R.id.order_pruchse_steup_upload_file_item_status);
            }
        }
    }

    /**
     * Copies the source item's fields into its own superclass so that it can be passed anywhere an
     * MResOrderProfileData is expected.
     */
    private class FilesItemData extends MResOrderProfileData{
        MResOrderProfileData mProfileData;

        public static final int STATUS_NOT_COMPLIET     = 0;
        /**完成*/
        public static final int STATUS_COMPLIET         = 1;
        /**已经通过审核*/
        public static final int STATUS_COMPLIET_PASS    = 2;
        /**重新上传*/
        public static final int STATUS_ERROR            = 3;
        /**未到/资料提交条件*/
        public static final int STATUS_NOT_ADVANCED     = 4;
        /**
         * Starts at 0 (STATUS_NOT_COMPLIET) until refreshFilesStatus runs.
         */
        int status;

        public FilesItemData(MResOrderProfileData data) {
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
}
