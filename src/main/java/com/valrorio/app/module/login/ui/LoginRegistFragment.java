/*
 * Registration screen that reads the phone, SMS code, password, confirmation and invite code from
 * its layout, checks them locally and submits them through a RegisterProgress taken from
 * LoginModel. onActivityCreated binds views and then runs initData, initView and setEvent in that
 * order, because the click handlers and text getters need mRegisterProgress and mQuery to be set
 * first. A successful SMS request disables the send button and starts a 60-second CountDownTimer
 * that enables it again, and onDestroyView cancels that timer. A successful registration stores
 * the returned UserLoginData as the logged-in user and as the last login info, posts a login event
 * on EventBus and closes the screen.
 */
package com.valrorio.app.module.login.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.business.process.RegisterProgress;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserRegisterData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面
 */
public class LoginRegistFragment extends UsualFragment{

    /**
     * Set by ButterKnife.bind in onActivityCreated, so it is null before that call.
     */
    @BindView(R.id.include1)
    TitleView mTitle;

    // 核心业务
    private RegisterProgress mRegisterProgress;

    // 快速操作
    private AQuery mQuery;

    // 数据传输
    private MReqUserSendSmsData mReqSendSmsData;
    /**
     * Both request objects are created on first use and then reused, and each fill call overwrites
     * their fields with the current input.
     */
    private MReqUserRegisterData mReqRegisterData;

    // 界面回调
    private DataBackListenerHelper<UserLoginData> mRegistListener;

    // 短信倒计时
    private CountDownTimer mCountDownTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.login_regist_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from updating views after the view hierarchy is
        // gone; nulling lets a later view start fresh.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        ButterKnife.bind(this,getView());
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        // Registration object that both regist() and sendSms() send their requests through.
        mRegisterProgress = LoginModel.getInstance().startRegister();
        // Only the success path is handled here; regist() turns this helper into the callback
        // passed to requestRegister.
        mRegistListener = new DataBackListenerHelper<>(new DataBackListenerHelper.OnObjectDataBackListener<UserLoginData>() {
            @Override
            public void onSuccess(UserLoginData data) {
                // 存储返回的数据
                showToast("注册成功！");
                // The user is stored before the login event is posted, so subscribers that react
                // to the event already see the new login state.
                LoginModel.getInstance().setUserLogin(data);
                StorageUtil.saveLastLoginInfo(data);
                EventBus.getDefault().post(new DataEvent.OnLoginEvent(true));
                finish();
            }
        });
    }
    private void initView() {
        // AQuery over the fragment root, used by every text getter and setter below.
        mQuery = new AQuery(getView());
        mTitle.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
    }

    private void setEvent() {

        // This replaces the AQuery made in initView with a new one over the same root view.
        mQuery = new AQuery(getView());
        mTitle.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mQuery.id(R.id.regist_btn_commit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regist();
            }
        });

        mQuery.id(R.id.regist_btn_send_sms).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });

        mQuery.id(R.id.regist_service_protocol).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the loaded config and is an empty string when no config has
                // been stored yet.
                FragmentJumpUtil.toWeb(getUsualFragment(),"软件许可及服务协议",getServiceProtocolUrl());
            }
        });
    }


    private void regist(){
        // The request is filled on every tap but sent only when the checks pass; the checks read
        // the input fields again rather than the request.
        fillReqRegisterData();

        if(checkReistReqData()){
            mRegisterProgress.requestRegister(mReqRegisterData,mRegistListener.createOnObjectDataBackListener(), getUsualFragment());
        }
    }

    private void sendSms() {
        // When the phone field is empty, fillReqSmsData shows the "not entered" toast and this
        // method then returns without a request.
        fillReqSmsData();
        // 手机号未输入时不发送请求
        if(TextUtils.isEmpty(getPhone())){
            return;
        }
        // Nothing happens here on failure, so the button stays enabled and the user can retry at
        // once.
        mRegisterProgress.requestSms(mReqSendSmsData, new UsualDataBackListener<Void>(getUsualFragment()){

            @Override
            protected void onComplete(boolean isSuccess, Void data) {
                if(isSuccess){
                    showToast("已向手机号发送短信，请注意查收！");
                    startCountTimeDown();
                    setBtnSendSmsEnable(false);
                }
            }
        });
    }

    /**
     * The checks run in order and only the first failing one produces the toast. For example, a
     * phone value of "1380013800" (10 characters) shows "手机号错误！" even if the password is also
     * empty. The phone check counts characters only, not whether they are digits.
     */
    private boolean checkReistReqData(){
        boolean isAvailable = true;
        String tipText = "";

        if(TextUtils.isEmpty(getPhone())){
            isAvailable = false;
            tipText = "手机号未输入！";
        }

        else if(getPhone().length() != 11){
            isAvailable = false;
            tipText = "手机号错误！";
        }

        else if(TextUtils.isEmpty(getSms())){
            isAvailable = false;
            tipText = "验证码未输入！";
        }

        else if(TextUtils.isEmpty(getPwd())){
            isAvailable = false;
            tipText = "密码未输入！";
        }

        else if(getPwd().length() < 6){
            isAvailable = false;
            tipText = "密码不足6位";
        }

        else if(TextUtils.isEmpty(getCPwd())){
            isAvailable = false;
            tipText = "确认密码未输入！";
        }

        else if(getCPwd().length() < 6){
            isAvailable = false;
            tipText = "确认密码不足6位！";
        }

        else if(!TextUtils.equals(getPwd(),getCPwd())){
            isAvailable = false;
            tipText = "密码和确认密码不一致，请重新输入！";
        }

        // 未通过检测，直接提示
        if(!isAvailable){
            showToast(tipText);
        }

        return isAvailable;
    }

    private void  startCountTimeDown(){

        setCountTimeDownVisible(true);

        // Runs for 60000 ms with a tick every 1000 ms. Integer division truncates, so a tick at
        // 59870 ms remaining shows "59S".
        mCountDownTimer = new CountDownTimer(60 * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                int second = (int) (millisUntilFinished / 1000);
                setCountTimeDownText( second + "S");
            }

            @Override
            public void onFinish() {

                // 启用按钮操作
                setBtnSendSmsEnable(true);
                setCountTimeDownVisible(false);
                // The text is reset while the label is hidden, so the next countdown starts from
                // "60S".
                setCountTimeDownText( "60S" );
            }
        };

        mCountDownTimer.start();
    }

    private void fillReqSmsData() {
        if(mReqSendSmsData == null){
            mReqSendSmsData = new MReqUserSendSmsData();
        }

        if(TextUtils.isEmpty(getPhone())){
            showToast("手机号未输入！");
        }else {
            mReqSendSmsData.setType("5");
            mReqSendSmsData.setMobile(getPhone());
        }
    }

    private void fillReqRegisterData() {

        if(mReqRegisterData == null){
            mReqRegisterData = new MReqUserRegisterData();
        }

        // Raw field text is sent as entered, without trimming.
        mReqRegisterData.setMobile(getPhone());

        mReqRegisterData.setLoginPwd(getPwd());
        mReqRegisterData.setInviteCode(getInvite());
        // Device MAC and model from PhoneInfo go along with the user's input.
        mReqRegisterData.setMac(PhoneInfo.getAndroidMac());
        mReqRegisterData.setModel(PhoneInfo.getAndroidModel());
        mReqRegisterData.setSmsCode(getSms());

    }

    private String getPhone(){
        return getTextViewText(R.id.regist_edt_phone);
    }

    private String getSms(){
        return getTextViewText(R.id.regist_edt_sms);
    }

    private String getPwd(){
        return getTextViewText(R.id.regist_edt_pwd);
    }

    private String getCPwd(){
        return getTextViewText(R.id.regist_edt_cpwd);
    }

    private String getInvite(){
        return getTextViewText(R.id.regist_edt_invitecode);
    }

    private String getTextViewText(int id){
        // Relies on mQuery being set, so none of the getters may be called before initView.
        return mQuery.id(id).getText().toString();
    }


    private void setCountTimeDownText(String text){
        mQuery.id(R.id.regist_tv_counttimedown).text(text);
    }

    private void setCountTimeDownVisible(boolean visible){
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // the countdown shows or hides.
        mQuery.id(R.id.regist_tv_counttimedown).visibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setBtnSendSmsEnable(boolean enable){
        mQuery.id(R.id.regist_btn_send_sms).enabled(enable);
    }

    /**
     * Returns an empty string when ApplicationData holds no config, for example before
     * WelcomeFragment's loadConfig has succeeded.
     */
    private String getServiceProtocolUrl(){
        String url = "";
        MResConfigData config = ApplicationData.getInstance().getConfigData();

        if(config != null){
            url = config.getServiceAgreement();
        }
        return  url;
    }
}
