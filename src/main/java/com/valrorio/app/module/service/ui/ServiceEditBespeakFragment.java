/*
 * A booking form screen where the user enters a phone number and a name to reserve a service. When
 * the activity is created, it starts a bespeak progress from mServiceModel using mInitData. It
 * then fills the title bar and shows a customer-service button, and loads an image from
 * mInitData's URL with Glide. The submit button copies the service id, phone and name into an
 * MReqAppointmentData and checks that both text fields are filled. If they are and a progress
 * exists, it hands the request to mProgress; a success callback shows a toast and closes the
 * screen. ButterKnife binds the views in onCreateView, and onDestroyView unbinds them.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.business.progress.BespeakProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqAppointmentData;
import com.valrorio.app.util.CustomServicUtil;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewEdit;

/**
 * 服务预约-填写预约信息
 */

public class ServiceEditBespeakFragment extends ServiceBaseFragment {


    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.edit_bespeak_phone_line)
    LineViewEdit mPhoneLine;
    @BindView(R.id.edit_bespeak_name_line)
    LineViewEdit mNameLine;


    /**服务流程控制器*/
    BespeakProgress mProgress;
    /**
     * Created on the first submit and reused afterwards; each later submit overwrites its service
     * id, phone and name.
     */
    private MReqAppointmentData mReqData;




    /**
     * Stays null until initView runs with a non-null mServiceModel.
     */
    @Override
    protected ServicePreOrderProgerss getProgress() {
        return mProgress;
    }

    private DataBackListenerHelper mListener;

    private boolean m_IsLoadResource = false;
    /**
     * Wraps the fragment's root view and is created in initView, so it can only be used after
     * onActivityCreated.
     */
    private AQuery mQuery;
    
    private View mWapLoadFailedView;
    private TextView m_tvWapLoadFailedTip;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the XML root are not applied as
        // layout params.
        View root = View.inflate(getContext(), R.layout.service_edit_bespeak_fragment, null);
        // The Unbinder is kept so onDestroyView can release the bound fields.
        mUnbinder = ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset makes a repeated onDestroyView harmless, since a binding's
        // unbind throws when called twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setEvent, because setEvent uses the mQuery that initView
        // creates.
        initView();
        setEvent();
    }

    private void initView(){
        mQuery = new AQuery(getView());

        // With no service model, mProgress stays null and requestBespeak quietly sends nothing.
        if(mServiceModel != null){
            mProgress = mServiceModel.startBespeakProgress(mInitData);
        }

        // Only the success path is handled here: it shows a toast and finishes the screen.
        mListener = new DataBackListenerHelper<>(new DataBackListenerHelper.OnObjectDataBackListener() {

            @Override
            public void onSuccess(Object object) {
                showToast("预约成功！");
                finish();
            }

        });




        // 显示回退按钮和标题
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text(mInitData.getServiceName()).visibility(View.VISIBLE);


        // 添加客服图标
        mQuery.id(R.id.common_title_right_btn).text("客服").visibility(View.VISIBLE);


        m_tvWapLoadFailedTip = mQuery.id(R.id.common_emty_view_text).getTextView();
        mWapLoadFailedView = mQuery.id(R.id.include_failed_view).getView();
        String mUrl = mInitData.getmUrl();
        Glide.with(getActivity())
                .load(mUrl).into(mQuery.id(R.id.service_edit_bespeak_img).getImageView());
    }

    private void setEvent(){
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 提交预约数据按钮
        mQuery.id(R.id.edit_bespeak_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestBespeak();
            }
        });

        // 客服图标 dialog
        mQuery.id(R.id.common_title_right_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomServicUtil.showServiceDialog(getUsualFragment());
            }
        });


    }


    /**
     * 把服务id、Phone和Name保存到请求数据
     * */
    private void fillReqData(){
        if(mReqData == null){
            mReqData = new MReqAppointmentData();
        }

        String serviceId = mInitData.getServiceId();
        // Long.parseLong throws on a null or non-numeric id (for example "12" gives 12L). This
        // runs before checkReqData, so a bad id stops the submit before any validation toast.
        mReqData.setServiceId(Long.parseLong(serviceId));
        mReqData.setPhone(getPhone());
        mReqData.setUsername(getName());
    }

    private void requestBespeak(){
        fillReqData();
        // Fields are filled first and validated afterwards; the request goes out only when both
        // text fields are non-empty and a progress exists.
        if(checkReqData() && mProgress != null) {
            mProgress.requestBespeak(mReqData, mListener.createOnObjectDataBackListener(), getUsualFragment());
        }
    }

    private String getPhone(){
        return mPhoneLine.getText().toString();
    }
    private String getName(){
        return mNameLine.getText().toString();
    }

    /**
     * 检查预约数据
     */
    private boolean checkReqData(){
        boolean result = true;
        String errorStr = "";
        // Phone is checked before name, so when both are empty only the phone message appears. A
        // value made only of spaces counts as entered.
        if(TextUtils.isEmpty(getPhone())){
            result = false;
            errorStr = "预约电话未输入！";
        } else if(TextUtils.isEmpty(getName())){
            result = false;
            errorStr = "预约姓名未输入！";
        }

        if(!result){
            showToast(errorStr);
        }
        return result;
    }
}
