/*
 * Shows the files a caller requires for an insurance order and lets the user upload each one, then
 * submit them for audit and, if the server allows, pay. initData reads the required UploadProfile
 * list and cpId from the intent and gives the list to an IUploadFileManager from a factory; that
 * manager is the source for upload counts and per-file state. onResume and the FileUploadFinish
 * event re-read the manager to update the counter and row statuses. Next submits the manager's
 * profiles through the presenter; requestSuccess then either returns the quote to the caller or
 * runs the payment flow via Request and AliPayUtil.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.entity.UploadProfile;
import com.valrorio.app.module.service.manager.IUploadFileManager;
import com.valrorio.app.module.service.manager.IUploadFileManagerFactory;
import com.valrorio.app.module.service.presenter.ServiceInsuranceUploadFilePresneter;
import com.valrorio.app.module.service.view.ServiceInsuranceUploadFileView;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsUploadAuditPolicyData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsUploadAuditPolicyVehiclePolicyData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsPayData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileData;
import com.valrorio.app.util.CustomServicUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.pay.alipay.AliPayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceInsuranceUploadFileFragment extends BaseFragment implements ServiceInsuranceUploadFileView {

    public static final int CODE_REQUEST = 1;
    public static final String DATA_ORDER_PREVIEW = "preivewData";
    /**
     * Extra key under which requestSuccess hands the quote back to the calling activity, as a JSON
     * string.
     */
    public static final String DATA_RESULT = "MResInsQuotePriceData";
    /**
     * Intent key for the list of UploadProfile items that must be uploaded; read in initData.
     */
    public static final String DATA_UPLOAD_PROFILE = "uploadProfileDatas";
    /**
     * Intent key for the order id; initData falls back to 0 when it is absent, and that value is
     * sent in the audit request.
     */
    public static final String DATA_CPID = "cpId";

    private AQuery mQuery;
    private ServiceInsuranceUploadFilePresneter mPresenter;

    private List<UploadProfile> mUploadProfileDatas;
    private MResOrderPreviewData mOrderPreviewData;
    private long cpId = 0;

    @BindView(R.id.common_title) TitleView mTitleView;
    @BindView(R.id.order_pruchase_step_upload_file_list) ListView mLvFiles;
    /**
     * Holds FilesItemData copies of the profiles, not the profiles themselves; their status is
     * rewritten from the upload manager on every refresh.
     */
    FilesAdapter mAdapter;

    /**
     * Upload counts and per-file state come from this manager, not from the fragment's own lists;
     * it is released in onDestroy.
     */
    private IUploadFileManager uploadFileManager;

    @Override
    public int getLayoutId() {
        return R.layout.order_pruchase_step_upload_file_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();

        getTitleView().setTitleText("补资料");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips release when initData never assigned the manager.
        if(uploadFileManager != null) {
            uploadFileManager.destory();
        }
    }

    @Override
    protected void initData() {

        // AQuery is built on getView(), so the fragment's view must already exist here; setEvent
        // and setPhotoCount use this instance.
        mQuery = new AQuery(getView());

        mPresenter = new ServiceInsuranceUploadFilePresneter(this);

        mAdapter = new FilesAdapter();

        uploadFileManager = IUploadFileManagerFactory.getUploadFileManager();

        IntentUtil intentUtil = new IntentUtil(getIntent());

        mUploadProfileDatas = intentUtil.getList(DATA_UPLOAD_PROFILE,UploadProfile.class);
        cpId = intentUtil.getLong(DATA_CPID,0);

        // The manager gets the required list before the adapter is filled; checkData and
        // refreshPhotoCount read their counts from the manager, not from mUploadProfileDatas.
        uploadFileManager.setNeedUploadFiles(mUploadProfileDatas);

        // A null or empty list from the intent yields an empty adapter rather than an error.
        mAdapter.setDatas(wrapProfileDatas(mUploadProfileDatas));
    }

    /**
     * Always returns a new list, never null; each profile is wrapped so a row can carry a status.
     */
    private List<FilesItemData> wrapProfileDatas(List<UploadProfile> profileDatas) {
        List<FilesItemData> result = new ArrayList<>();
        if(!ListUtils.isEmpty(profileDatas)) {
            for (UploadProfile data : profileDatas) {
                result.add(new FilesItemData(data));
            }
        }
        return result;
    }

    @Override
    protected void initView() {
        initTitleView();
        mLvFiles.setAdapter(mAdapter);
        // The back button is hidden here although backStep is still bound to it.
        setViewVisiable(false,R.id.order_pruchase_step_btn_back);
    }

    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
        mTitleView.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_blue));
    }

    @Override
    protected void setEvent() {

        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomServicUtil.showServiceDialog(getUsualFragment());
            }
        });
        
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mQuery.id(R.id.order_pruchase_step_upload_file_btn_next).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });

        mLvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are FilesItemData, a subclass of UploadProfile, so the item can go straight
                // to the upload screen.
                toUploadFile(mAdapter.getItem(position));
            }
        });
    }

    /**
     * An empty message from checkData means every required file is uploaded; only then is the
     * audit request sent.
     */
    private void nextStep() {
        String msg = checkData();
        if(!TextUtils.isEmpty(msg)) {
            showToast(msg);
        } else {
            mPresenter.uploadAuditPolicy(createUploadPolicyData());
        }
    }

    /**
     * Example: 2 uploaded of 3 needed gives the "not finished" message; 3 of 3 gives "" and
     * nextStep submits.
     */
    private String checkData() {
        String msg = "";

        int cur = uploadFileManager.getUploadedFileCount();
        int count = getNeedUploadFilesCount();

        if(cur < count) {
            msg = "资料未上传完成！";
        }

        return msg;
    }


    /**
     * Builds the request from the manager's profiles, not the intent list, so the file ids are the
     * ones produced by uploads.
     */
    private MReqInsUploadAuditPolicyData createUploadPolicyData() {
        MReqInsUploadAuditPolicyData result = new MReqInsUploadAuditPolicyData();
        result.setCpId(cpId);

        List<MReqInsUploadAuditPolicyVehiclePolicyData> uploadData = parseToMReqInsUploadDatas(uploadFileManager.getUploadProfiles());
        result.setVehiclePolicyList(uploadData);

        return result;
    }

    /**
     * Null or empty input gives an empty list; null entries are dropped because
     * parseToMReqInsUploadData returns null for them.
     */
    private List<MReqInsUploadAuditPolicyVehiclePolicyData> parseToMReqInsUploadDatas(List<UploadProfile> profiles) {
        List<MReqInsUploadAuditPolicyVehiclePolicyData> result = new ArrayList<>();

        if(!ListUtils.isEmpty(profiles)){
            for (UploadProfile profile : profiles){
                MReqInsUploadAuditPolicyVehiclePolicyData reqUploadProfile = parseToMReqInsUploadData(profile);
                if(reqUploadProfile != null){
                    result.add(reqUploadProfile);
                }
            }
        }

        return result;
    }

    @Nullable
    private MReqInsUploadAuditPolicyVehiclePolicyData parseToMReqInsUploadData(UploadProfile profile){
        MReqInsUploadAuditPolicyVehiclePolicyData result = null;

        if(profile != null){
            result = new MReqInsUploadAuditPolicyVehiclePolicyData();
            StringBuilder typeBuidler = new StringBuilder();
            // Upload type is cId and pId joined by a bar, e.g. cId 3 and pId 7 give "3|7".
            typeBuidler.append(profile.getcId()).append("|").append(profile.getpId());

            result.setUpLoadType(typeBuidler.toString());
            // The file id is sent as its decimal string.
            result.setUploadFileId(String.valueOf(profile.getFileId()));
        }

        return result;
    }

    @OnClick(R.id.order_pruchase_step_btn_back)
    void backStep() {
        finish();
    }

    private void toUploadFile(UploadProfile data) {
        // After the upload screen closes, onResume refreshes counts and statuses.
        FragmentJumpUtil.toInsUploadFileFragment(getUsualFragment(),data);
    }

    private void setPhotoCount(int cur,int total) {
        // Example: 2 uploaded of 5 needed shows "需要上传2/5张资料".
        mQuery.id(R.id.order_pruchase_step_upload_file_info,R.id.service_select_car_list_header_title).text(String.format("需要上传%d/%d张资料",cur,total));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing here picks up uploads made on the upload screen while this fragment was
        // paused.
        refreshPhotoCount();

        refreshFilesStatus();
    }

    private void refreshFilesStatus() {
        // Sets only status 1 (uploaded) or 0 from the manager, then redraws the whole list.
        for(FilesItemData itemData : mAdapter.getDatas()) {
            if(uploadFileManager.isFileUpload(itemData)) {
                itemData.setStatus(1);
            }else {
                itemData.setStatus(0);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    private void refreshPhotoCount() {
        int cur = uploadFileManager.getUploadedFileCount();
        int count = getNeedUploadFilesCount();
        setPhotoCount(cur,count);
    }

    private int getNeedUploadFilesCount() {
        return uploadFileManager.getNeedUploadFileCount();
    }

    /**
     * Rows show the profile name and a coloured status text taken from FilesItemData.status.
     */
    private class FilesAdapter extends QuickAdapter<FilesItemData> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.order_pruchase_step_upload_file_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, FilesItemData data) {
            // The holder is kept in the view's tag so recycled rows skip the findViewById lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if(holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder.mTvName.setText(data.getName());
            holder.mTvStatus.setText(getStatusText(data.status));
        }

        /**
         * Status 1 and 2 render blue, 3 and 4 red; 0 and any other value give an empty string.
         */
        private CharSequence getStatusText(int status) {
            CharSequence result = "";
            switch (status) {
                case 1:
                    result = HtmlBuilder.newInstance().appendBlue("已完成").create();
                    break;
                case 2:
                    result = HtmlBuilder.newInstance().appendBlue("已通过").create();
                    break;
                case 3:
                    result = HtmlBuilder.newInstance().appendRed("资料有误请重新上传").create();
                    break;
                case 4:
                    result = HtmlBuilder.newInstance().appendRed("已完成").create();
                    break;
            }

            return result;
        }

        private class ViewHolder {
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
     * An UploadProfile copy plus a display status used by the adapter.
     */
    private class FilesItemData extends UploadProfile{
        /**
         * 0 未操作
         * 1 已完成
         * 2 已通过
         * 3 重新提交
         */
        int status;
        MResOrderProfileData mProfileData;

        /**
         * Copies cId, pId, name, fileId and filePath through the setters; data must not be null.
         * Status starts at 0.
         */
        public FilesItemData(UploadProfile data) {
            super.setcId(data.getcId());
            super.setpId(data.getpId());
            super.setName(data.getName());
            super.setFileId(data.getFileId());
            super.setFilePath(data.getFilePath());
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Override
    public void requestSuccess(MResInsQuotePriceData data) {

        if(data != null){

                if("1".equals(data.getCanPay())){
                    toPay(String.valueOf(data.getCpId()));
                }else{
                    Intent intent = new Intent();
                    intent.putExtra(DATA_RESULT, ParseUtil.toJsonString(data));
                    getActivity().setResult(Activity.RESULT_OK, intent);

                    finish();
                }

        }
    }

    /**
     * Requests payment info for the order; only a successful reply with payType "1" goes on to
     * Alipay, and any other outcome does nothing further here.
     */
    private void toPay(String cpId){
        Request.getInspay(cpId, ListenerAdapter.createObjectListener(MResInsPayData.class, new UsualDataBackListener<MResInsPayData>(this) {
            @Override
            protected void onComplete(boolean isSuccess, MResInsPayData data) {
                if(isSuccess && "1".equals(data.getPayType())){
                   toAlipy(data.getPayInfo());
                }
            }
        }));
    }

    /**
     * Each callback shows the message from Alipay or a default text; only onPaySucceed posts
     * BuyInsCompleteEvent and closes the fragment.
     */
    private void toAlipy(String code){
        AliPayUtil aliPayUtil = new AliPayUtil();
        aliPayUtil.pay(getActivity(), code, new AliPayUtil.OnAliPayListener() {

            @Override
            public void onPaySucceed(String s) {
                String warn = TextUtils.isEmpty(s) ? "支付成功！" : s;
                Toast.makeText(getContext(),warn, Toast.LENGTH_SHORT).show();

                EventBus.getDefault().post(new UiEvent.BuyInsCompleteEvent());

                finish();
            }

            @Override
            public void onPayFailure(String s) {
                String warn = TextUtils.isEmpty(s) ? "支付失败！" : s;
                Toast.makeText(getContext(),warn, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayConfirm(String s) {
                String warn = TextUtils.isEmpty(s) ? "支付失败！" : s;
                Toast.makeText(getContext(),warn, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCheckFlag(String s) {
                String warn = TextUtils.isEmpty(s) ? "没有安装支付宝，支付失败" : s;
                Toast.makeText(getContext(),warn, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscribe
    public void onEvent(UiEvent.FileUploadFinish event) {
        refreshPhotoCount();
        refreshFilesStatus();
    }
}
