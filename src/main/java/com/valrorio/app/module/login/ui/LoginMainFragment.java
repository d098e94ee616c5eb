/*
 * Drives the login screen, where a user signs in with phone and password, with phone and SMS code,
 * or with a QQ, WeChat or Weibo account obtained through UmengLoginUtil. The string mType carries
 * the chosen method ("1" SMS, "2" password, "3" to "5" third-party) from the tab or button that
 * set it into fillLoginData. That method copies the form and device details into one reused
 * MReqUserLoginData, which is sent through PwdLoginProgress. SMS codes are requested through
 * SmsLoginProgress, and a 60-second CountDownTimer then disables the send button and shows the
 * remaining seconds. The screen closes after a successful login, on result code 11002, or when a
 * DataEvent.OnLoginEvent reaches onEvent.
 */
package com.valrorio.app.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.business.process.PwdLoginProgress;
import com.valrorio.app.module.login.business.process.SmsLoginProgress;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.LoginJumpHelper;
import com.valrorio.app.util.RadioGroupLineHelper;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.UmengLoginUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.TitleView;

import org.greenrobot.eventbus.Subscribe;

public class LoginMainFragment extends UsualFragment {

    /**
     * Assigned by LoginMainFragment_ViewBinding when ButterKnife.bind runs in onActivityCreated,
     * so it must stay non-private and is null before that call.
     */
    @BindView(R.id.include1)
    TitleView mTitle;

    /**
     * Every getter and setter below looks up its view by id through this wrapper of the root view,
     * so initView must create it before setEvent or any of them runs.
     */
    private AQuery mQuery;
    private RadioGroupLineHelper mRadioGroupLineHelper;

    private PwdLoginProgress mPwdLoginProgress;
    private SmsLoginProgress mSmsLoginProgress;
    /**
     * Both request objects are created lazily on first use and then overwritten field by field on
     * each later attempt.
     */
    private MReqUserLoginData mReqLoginData;
    private MReqUserSendSmsData mReqSendSmsData;

    private UmengLoginUtil mLoginUtil;
    /**
     * Built in setEvent and passed to each third-party login call; on success it hands the account
     * to login(), which then skips form validation.
     */
    private UmengLoginUtil.OnLoginCompleteListener mThirdLoginListener;

    /**
     * True from a successful SMS send until the timer finishes, so switching back to the SMS tab
     * shows the running countdown again.
     */
    private boolean mIsOnCountDown;
    private CountDownTimer mTimer;
    /**
     * Defaults to "2" to match the password tab, which onStart checks.
     */
    private String mType = "2";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_main_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come first because setEvent uses mTitle, and initView must precede setEvent
        // because the listeners are attached through mQuery and mRadioGroupLineHelper.
        ButterKnife.bind(this, getView());
        initData();
        initView();
        setEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not a login succeeded; the timer is cancelled so its
        // callbacks stop updating views of a destroyed fragment.
        LoginJumpHelper.onLoginFinished();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to mLoginUtil, including results for requests this fragment
        // did not start.
        if (mLoginUtil != null) {
            mLoginUtil.onActivityResult(requestCode, resultCode, data);
        }

        // Result code 11002 closes this screen as well, after mLoginUtil has already seen the
        // result.
        if (resultCode == 11002) {
            finish();
        }
    }

    private void initData() {
        // Both progress objects are fetched once per view creation from the LoginModel singleton
        // and reused for every request.
        mPwdLoginProgress = LoginModel.getInstance().startLoginByPwd();
        mSmsLoginProgress = LoginModel.getInstance().startLoginBySms();

        mLoginUtil = new UmengLoginUtil(getUsualFragment());
    }

    private void initView() {
        mQuery = new AQuery(getView());
        mRadioGroupLineHelper = new RadioGroupLineHelper();
        mRadioGroupLineHelper.bindRadioGroup(getView(), R.id.login_main_login_type, R.id.login_main_login_type_bottom_line);

        // Prefills the phone field from the last stored login; it stays empty when nothing was
        // stored.
        UserLoginData loginData = StorageUtil.getLastLoginInfo();
        if (loginData != null) {
            mQuery.id(R.id.login_main_edt_phone).text(loginData.getMobile());
        }
    }

    private void setEvent() {
        mQuery.id(R.id.common_title_left_btn_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 11003 is set before closing; onKeyDown sets the same code for the
                // hardware back key.
                if (getActivity() != null) getActivity().setResult(11003);
                finish();
            }
        });

        mRadioGroupLineHelper.wrapListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchLoginMode(checkedId);
            }
        });

        mQuery.id(R.id.login_main_btn_login).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType is recomputed from the checked tab at click time, which also replaces any
                // "3" to "5" left by an earlier third-party attempt; login(null, null) then goes
                // through form validation.
                if(isPwdLogin()){
                    mType = "2";
                }else{
                    mType = "1";
                }
                login(null,null);
            }
        });

        mQuery.id(R.id.login_main_btn_send_sms).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });

        mQuery.id(R.id.login_main_find_pwd).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFindPwd();
            }
        });

        mQuery.id(R.id.login_with_qq).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toQQlogin();
            }
        });

        mQuery.id(R.id.login_with_weixin).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWeixinLogin();
            }
        });

        mQuery.id(R.id.login_with_weibo).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWeiboLogin();
            }
        });

        mTitle.getRightTextBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRegist();
            }
        });

        // toQQlogin, toWeixinLogin and toWeiboLogin set mType before starting the SDK login, so
        // login() sees the matching third-party type here.
        mThirdLoginListener = new UmengLoginUtil.OnLoginCompleteListener() {
            @Override
            public void onLoginSuccess(String account, String nickName) {
                login(account, nickName);
            }

            @Override
            public void onLoginFailed() {
                showToast("登录失败！");
            }
        };
    }

    private boolean isPwdLogin(){
        // Assumes the view with this id is a RadioButton; the cast fails otherwise.
        RadioButton pwdRbtn = (RadioButton) mQuery.id(R.id.login_main_login_type_pwd).getView();
        return pwdRbtn.isChecked();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getActivity() != null) getActivity().setResult(11003);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The SMS request always carries type "1", whatever mType currently holds.
     */
    private void fillReqSmsData() {
        if (mReqSendSmsData == null) {
            mReqSendSmsData = new MReqUserSendSmsData();
        }

        mReqSendSmsData.setType("1");
        mReqSendSmsData.setMobile(getPhone());
    }

    /**
     * Any id other than the password button, including the SMS button, selects SMS mode.
     */
    private void switchLoginMode(final int checkedId) {
        switch (checkedId) {
            case R.id.login_main_login_type_pwd:
                setLoginMode(true);
                break;

            default:
                setLoginMode(false);
                break;
        }
    }

    private void login(final String account, final String nickName) {
        fillLoginData(account, nickName);
        // A non-null account (third-party login) bypasses validation; a form login sends nothing
        // when validation fails, for example when the phone field is empty.
        if (account != null || chekPwdLoginReqData()) {
            mPwdLoginProgress.requestLogin(mReqLoginData, new UsualDataBackListener<UserLoginData>(getUsualFragment()) {
                @Override
                protected void onComplete(boolean isSuccess, UserLoginData data) {
                    // A false result does nothing here; error handling happens in onFailed.
                    if (isSuccess) {
                        showToast("登录成功！");
                        finish();
                    }
                }

                @Override
                public void onFailed(NetData result) {
                    // The base handling runs first, then error 108 (marked in the code as no bound
                    // phone number) opens the bind screen with mType and the account, which is
                    // null for form logins.
                    super.onFailed(result);
                    if (result.getErrCode() == 108) {//未绑定手机号
                        FragmentJumpUtil.toBindMobile(getUsualFragment(), mType, account);
                    }
                }
            });
        }
    }

    /**
     * Checks run in order and only the first failure's message is shown: phone "1381234" (7
     * characters) fails the length check regardless of the password, while password "12345" with a
     * valid phone fails the 6-character minimum. Types other than "1" and "2" pass every
     * type-specific check.
     */
    private boolean chekPwdLoginReqData() {
        boolean isAvailable = true;
        String tipText = "";
        if (TextUtils.isEmpty(getPhone())) {
            isAvailable = false;
            tipText = "手机号未输入！";
        } else if (getPhone().length() != 11) {
            isAvailable = false;
            tipText = "手机号错误！";
        } else if (TextUtils.equals("1", mType) && TextUtils.isEmpty(getSms())) {
            isAvailable = false;
            tipText = "验证码未输入！";
        } else if (TextUtils.equals("2", mType) && TextUtils.isEmpty(getPwd())) {
            isAvailable = false;
            tipText = "密码未输入！";
        } else if (TextUtils.equals("2", mType) && getPwd().length() < 6) {
            isAvailable = false;
            tipText = "密码不足6位！";
        }
        if (!isAvailable) {
            showToast(tipText);
        }
        return isAvailable;
    }

    private void sendSms() {
        // Only emptiness is checked before sending, not the 11-digit length that login requires.
        if (TextUtils.isEmpty(getPhone())) {
            showToast("手机号未输入！");
        } else {
            fillReqSmsData();
            mSmsLoginProgress.requestSms(mReqSendSmsData, new UsualDataBackListener<Void>(getUsualFragment()) {

                @Override
                protected void onComplete(boolean isSuccess, Void data) {
                    if (isSuccess) {
                        showToast("已向手机号发送短信，请注意查收！");
                        // On success the send button stays disabled until the timer's onFinish
                        // re-enables it.
                        startCountTimeDown();
                        setBtnSendSmsEnable(false);
                    }
                }
            });
        }
    }

    private void fillLoginData(String account, String nickName) {
        if (null == mReqLoginData) {
            mReqLoginData = new MReqUserLoginData();
        }
        // Mobile, password, SMS code, model and MAC are filled on every call, even for third-party
        // logins; only the account field matching mType is then set.
        mReqLoginData.setMobile(getPhone());
        mReqLoginData.setLoginPwd(getPwd());
        mReqLoginData.setType(mType);
        mReqLoginData.setSmsCode(getSms());
        mReqLoginData.setModel(PhoneInfo.getAndroidModel());
        mReqLoginData.setMac(PhoneInfo.getAndroidMac());
        if (TextUtils.equals("3", mType)) {
            mReqLoginData.setQqAccount(account);
        } else if (TextUtils.equals("4", mType)) {
            mReqLoginData.setWechatAccount(account);
        } else if (TextUtils.equals("5", mType)) {
            mReqLoginData.setBlogAccount(account);
        }
    }

    private void toFindPwd() {
        FragmentJumpUtil.toFindPwdFragment(getUsualFragment(), true);
    }

    private void toRegist() {
        startFrameActivity(LoginRegistFragment.class);
    }

    private void toQQlogin() {
        mType = "3";
        mLoginUtil.loginQQ(mThirdLoginListener);
    }

    private void toWeixinLogin() {
        mType = "4";
        mLoginUtil.loginWeixin(mThirdLoginListener);
    }

    private void toWeiboLogin() {
        mType = "5";
        mLoginUtil.loginSina(mThirdLoginListener);
    }

    /**
     * Each call creates a new timer and keeps only the latest in mTimer.
     */
    private void startCountTimeDown() {
        setCountTimeDownVisible(true);
        mIsOnCountDown = true;

        //设置倒计时时间为60秒，每1秒响应一次
        mTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms remaining shows as "59S".
                int second = (int) (millisUntilFinished / 1000);
                setCountTimeDownText(second + "S");
            }

            @Override
            public void onFinish() {
                setBtnSendSmsEnable(true);
                setCountTimeDownVisible(false);
                // The text is reset to "60S" so the next countdown starts from a full label.
                setCountTimeDownText("60S");
                mIsOnCountDown = false;
            }
        };
        mTimer.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the password tab is checked again when the fragment becomes
        // visible, even if SMS was picked before.
        mQuery.id(R.id.login_main_login_type_pwd).checked(true);
    }

    //----------------------------------------------------------------------------------------------
    private boolean isLoginPwdChecked() {
        return mQuery.id(R.id.login_main_login_type_pwd).isChecked();
    }

    private String getPhone() {
        // Reads the current text each time; an empty field gives an empty string.
        return mQuery.id(R.id.login_main_edt_phone).getText().toString();
    }

    private String getPwd() {
        return mQuery.id(R.id.login_main_edt_pwd).getText().toString();
    }

    private String getSms() {
        return mQuery.id(R.id.login_main_edt_sms).getText().toString();
    }

    private void setLoginMode(boolean isPwd) {
        if (isPwd) {
            setLoginPwd();
        } else {
            setLoginSms();
        }
    }

    private void setLoginPwd() {
        mType = "2";
        setCountTimeDownVisible(false);
        setSendSmsBtnVisiable(false);
        setSmsInputVisiable(false);
        setPwdInputVisiable(true);
    }

    private void setLoginSms() {
        mType = "1";
        // Keeps the countdown label visible when the user returns to SMS mode mid-countdown.
        if (mIsOnCountDown) {
            setCountTimeDownVisible(true);
        } else {
            setCountTimeDownVisible(false);
        }

        setSendSmsBtnVisiable(true);
        setSmsInputVisiable(true);
        setPwdInputVisiable(false);
    }

    private void setSendSmsBtnVisiable(boolean visiable) {
        setViewVisiable(R.id.login_main_btn_send_sms, visiable);
    }

    private void setPwdInputVisiable(boolean visiable) {
        setViewVisiable(R.id.login_main_layout_pwd, visiable);
    }

    private void setSmsInputVisiable(boolean visiable) {
        setViewVisiable(R.id.login_main_layout_sms, visiable);
    }

    private void setViewVisiable(int id, boolean visiable) {
        mQuery.id(id).visibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setCountTimeDownText(String text) {
        mQuery.id(R.id.login_main_tv_counttimedown).text(text);
    }

    private void setCountTimeDownVisible(boolean visible) {
        // Shown means VISIBLE; when hidden, SMS mode uses INVISIBLE so the row keeps its space,
        // password mode uses GONE, and any other mType stays INVISIBLE. setLoginPwd sets mType to
        // "2" before calling this, so it gets GONE.
        int realVisible = View.INVISIBLE;
        if (visible) {
            realVisible = View.VISIBLE;
        } else {
            if (TextUtils.equals("1", mType)) {
                realVisible = View.INVISIBLE;
            } else if (TextUtils.equals("2", mType)) {
                realVisible = View.GONE;
            }
        }
        mQuery.id(R.id.login_main_tv_counttimedown).visibility(realVisible);
    }

    private void setBtnSendSmsEnable(boolean enable) {
        mQuery.id(R.id.login_main_btn_send_sms).enabled(enable);
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginEvent event) {
        if (getActivity() != null) {
            finish();
        }
    }
}
