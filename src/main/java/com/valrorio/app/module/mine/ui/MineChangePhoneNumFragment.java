/*
 * Screen for changing the account's phone number. It shows the current number from the login
 * record, sends an SMS code to the number typed in, and submits that number with the login
 * password, device MAC and model, and the typed code. Sending a code starts a 60-second countdown
 * that disables the send button. onDestroyView cancels the timer so its ticks stop touching views
 * after the view is destroyed. Both requests run through the shared SettingBusiness, and a
 * successful change updates the login record.
 */
package com.valrorio.app.module.mine.ui;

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
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.mine.business.SettingBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserChangeMobileData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserChangeMobileSendSmsData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserLoginData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.widget.view.TitleView;

public class MineChangePhoneNumFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    private AQuery mQuery;
    private SettingBusiness mSettingBusiness;
    private DataBackListenerHelper mSendSmsListener;
    private DataBackListenerHelper mChangeMobileListener;
    private MReqUserChangeMobileSendSmsData mReqSendSmsData;
    private MReqUserChangeMobileData mReqChangeMobileData;
    /**
     * Holds the running countdown so onDestroyView can cancel it; it stays null until the first
     * code is sent.
     */
    private CountDownTimer mTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_change_phone_number_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
    }

    @Override
    public void onDestroyView() {
        // Cancels before super.onDestroyView so no tick or finish callback writes to views that
        // are being torn down.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
    }

    private void initData() {
        mQuery = new AQuery(getView());

        mSettingBusiness = SettingBusiness.getInstance();

        mSendSmsListener = new DataBackListenerHelper<>(new DataBackListenerHelper.OnObjectDataBackListener() {
            @Override
            public void onSuccess(Object data) {
                showToast("短信已发送！");
            }
        });

        mChangeMobileListener = new DataBackListenerHelper<>(new DataBackListenerHelper.OnObjectDataBackListener() {
            @Override
            public void onSuccess(Object data) {
                // The screen stays open. The login held and stored takes the new number.
                UserLoginData loginData = LoginModel.getInstance().getUserLogin();
                loginData.setMobile(((MResUserLoginData) data).getMobile());
                StorageUtil.saveLastLoginInfo(loginData);
                showToast("更换手机号成功！");
            }
        });
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("更换手机号");
        // Shows an empty number when no login record exists, since getCurrPhone returns "" then.
        mQuery.id(R.id.change_phone_curr_number).text("当前手机号：" + getCurrPhone());
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mQuery.id(R.id.change_phone_btn_send_sms).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSendSms();
            }
        });

        mQuery.id(R.id.change_phone_btn_commit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestChangeMobile();
            }
        });
    }

    private void startCountTimeDown() {
        setCountdownTextVisible(true);
        setBtnSendSmsEnable(false);
        // Runs for 60000 ms and ticks every 1000 ms. A tick with 59500 ms left shows "59S",
        // because integer division drops the fraction.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                setCountTimeDownText(second + "S");
            }

            @Override
            public void onFinish() {
                // Re-enables sending, hides the countdown and resets its text so the next run
                // starts from "60S".
                setBtnSendSmsEnable(true);
                setCountdownTextVisible(false);
                setCountTimeDownText("60S");
            }
        };
        mTimer.start();
    }

    private void fillSmsSendData() {
        // Reuses one request object and refreshes only the mobile from the phone input on each
        // send.
        if (mReqSendSmsData == null) {
            mReqSendSmsData = new MReqUserChangeMobileSendSmsData();
        }
        mReqSendSmsData.setMobile(getPhone());
    }

    private void requestSendSms() {
        fillSmsSendData();

        // An empty number sends nothing and starts no countdown.
        if (TextUtils.isEmpty(mReqSendSmsData.getMobile())) {
            showToast("请输入电话号码！");
        } else {
            // The countdown starts before the request, so the button is disabled at once. It keeps
            // running even if the request fails, since only success is handled here.
            startCountTimeDown();
            mSettingBusiness.changeMobileSendSms(mReqSendSmsData, mSendSmsListener.createOnObjectDataBackListener(), getUsualFragment());
        }
    }

    /**
     * Copies the inputs as typed, with no empty checks, so blank fields are sent to the server
     * unchanged.
     */
    private void fillChangeMobileData() {
        if (mReqChangeMobileData == null) {
            mReqChangeMobileData = new MReqUserChangeMobileData();
        }

        mReqChangeMobileData.setMobile(getPhone());
        mReqChangeMobileData.setLoginPwd(getLoginPwd());
        // Device MAC and model come from PhoneInfo and go with every change request.
        mReqChangeMobileData.setMac(PhoneInfo.getAndroidMac());
        mReqChangeMobileData.setModel(PhoneInfo.getAndroidModel());
        mReqChangeMobileData.setSmsCode(getSmsCode());
    }

    private void requestChangeMobile() {
        fillChangeMobileData();
        mSettingBusiness.changeMobile(mReqChangeMobileData, mChangeMobileListener.createOnObjectDataBackListener(), getUsualFragment());
    }

    private void setCountdownTextVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the countdown's space in the layout, so nearby views
        // don't shift when it appears.
        mQuery.id(R.id.change_phone_tv_counttimedown).visibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCountTimeDownText(String time) {
        mQuery.id(R.id.change_phone_tv_counttimedown).text(time);
    }

    private void setBtnSendSmsEnable(boolean enable) {
        mQuery.id(R.id.change_phone_btn_send_sms).enabled(enable);
    }

    private String getPhone() {
        return mQuery.id(R.id.change_phone_edt_phone).getText().toString();
    }

    private String getSmsCode() {
        return mQuery.id(R.id.change_phone_edt_sms).getText().toString();
    }

    /**
     * Returns "" when no login record exists, so the label never shows "null".
     */
    private String getCurrPhone() {
        UserLoginData loginData = LoginModel.getInstance().getUserLogin();
        return loginData == null ? "" : loginData.getMobile();
    }

    /**
     * Returns "" without a login record; that blank value then goes out as the change request's
     * password.
     */
    private String getLoginPwd() {
        UserLoginData loginData = LoginModel.getInstance().getUserLogin();
        return loginData == null ? "" : loginData.getLoginPwd();
    }
}
