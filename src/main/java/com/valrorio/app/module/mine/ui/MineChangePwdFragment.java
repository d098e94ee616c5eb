/*
 * Changes the logged-in account's password through the find-password process. First a code is sent
 * by SMS to the account's stored mobile number; then that number, the code and the new password go
 * to requestFindPwd. The phone number is never typed in: getPhone reads it from LoginModel on
 * every call. onActivityCreated runs initData, initView and setEvent in order. A successful code
 * send starts a 60-second CountDownTimer held in mTimer, which onDestroyView cancels. A successful
 * change shows a toast and closes the screen.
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
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.business.process.FindPwdProgress;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserLoginData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.widget.view.TitleView;

/**
 * 修改登录密码：向当前登录手机号发送验证码，再用验证码提交新密码。
 */
public class MineChangePwdFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    private AQuery mQuery;
    private FindPwdProgress mFindPwdProgress;
    /**
     * Null until the first successful code send, and set back to null in onDestroyView.
     */
    private CountDownTimer mTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_change_pwd_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its callbacks no longer write to this screen's views once they
        // are torn down.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData creates mQuery, which initView and setEvent use.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mQuery = new AQuery(getView());
        // Both the code send and the password change go through this single process object taken
        // from LoginModel.
        mFindPwdProgress = LoginModel.getInstance().startFindPwd();
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("修改密码");
        // With no one logged in, this shows the caption followed by nothing.
        mQuery.id(R.id.change_pwd_curr_number).text("当前手机号：" + getPhone());
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mQuery.id(R.id.change_pwd_btn_send_sms).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSendSms();
            }
        });

        mQuery.id(R.id.change_pwd_btn_commit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestModifyPwd();
            }
        });
    }

    /**
     * The code is sent with type "3", the type the password reset checks. The send button is
     * disabled only after a successful response, so a failed request can be retried at once.
     */
    private void requestSendSms() {
        // getPhone returns "" only when no one is logged in, so this check covers the logged-out
        // case, not user input.
        if (TextUtils.isEmpty(getPhone())) {
            showToast("手机号未输入！");
            return;
        }
        MReqUserSendSmsData reqData = new MReqUserSendSmsData();
        reqData.setType("3");
        reqData.setMobile(getPhone());
        mFindPwdProgress.requestSms(reqData, new DataBackListenerHelper<>(
                new DataBackListenerHelper.OnObjectDataBackListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        showToast("已向手机号发送短信，请注意查收！");
                        startCountTimeDown();
                    }
                }).createOnObjectDataBackListener(), getUsualFragment());
    }

    /**
     * Nothing is sent unless every field passes checkReqData.
     */
    private void requestModifyPwd() {
        if (!checkReqData()) {
            return;
        }
        mFindPwdProgress.requestFindPwd(getPhone(), getSms(), getPwd(), new DataBackListenerHelper<>(
                new DataBackListenerHelper.OnObjectDataBackListener<MResUserLoginData>() {
                    @Override
                    public void onSuccess(MResUserLoginData data) {
                        showToast("密码修改成功！");
                        // The screen closes only once the server accepts the change; nothing here
                        // clears the typed fields.
                        finish();
                    }
                }).createOnObjectDataBackListener(), getUsualFragment());
    }

    /**
     * Checks run in order and only the first failure is shown. Six characters pass.
     */
    private boolean checkReqData() {
        boolean isAvailable = true;
        String msg = "";
        // The phone is checked again here because the commit button can be pressed without ever
        // sending a code.
        if (TextUtils.isEmpty(getPhone())) {
            isAvailable = false;
            msg = "手机号未输入！";
        } else if (TextUtils.isEmpty(getSms())) {
            isAvailable = false;
            msg = "验证码未输入！";
        } else if (TextUtils.isEmpty(getPwd())) {
            isAvailable = false;
            msg = "新密码未输入！";
        } else if (getPwd().length() < 6) {
            isAvailable = false;
            msg = "新密码不足6位！";
        } else if (!TextUtils.equals(getPwd(), getCPwd())) {
            isAvailable = false;
            msg = "新密码和确认密码不一致，请重新输入！";
        }

        if (!isAvailable) {
            showToast(msg);
        }
        return isAvailable;
    }

    /**
     * 60-second countdown ticking once per second; the send button stays disabled until it ends.
     */
    private void startCountTimeDown() {
        setCountdownTextVisible(true);
        // Disabled here and enabled again only in onFinish, so the button cannot be used during
        // the countdown.
        setBtnSendSmsEnable(false);
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59,400 ms left gives 59 and the label "59S".
                int second = (int) (millisUntilFinished / 1000);
                setCountTimeDownText(second + "S");
            }

            @Override
            public void onFinish() {
                setBtnSendSmsEnable(true);
                setCountdownTextVisible(false);
                // Resets the label while it is hidden, so the next countdown shows "60S" until its
                // first tick.
                setCountTimeDownText("60S");
            }
        };
        mTimer.start();
    }

    private void setCountdownTextVisible(boolean isVisible) {
        // INVISIBLE keeps the label's space, so the row does not shift when it hides.
        mQuery.id(R.id.change_pwd_tv_counttimedown).visibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCountTimeDownText(String time) {
        mQuery.id(R.id.change_pwd_tv_counttimedown).text(time);
    }

    private void setBtnSendSmsEnable(boolean enable) {
        mQuery.id(R.id.change_pwd_btn_send_sms).enabled(enable);
    }

    /**
     * The account's own number from the login data; "" when no one is logged in.
     */
    private String getPhone() {
        UserLoginData loginData = LoginModel.getInstance().getUserLogin();
        return loginData == null ? "" : loginData.getMobile();
    }

    private String getSms() {
        // Read untrimmed, so a field holding only spaces passes the empty check and counts toward
        // length.
        return mQuery.id(R.id.change_pwd_edt_sms).getText().toString();
    }

    private String getPwd() {
        return mQuery.id(R.id.change_pwd_edt_pwd).getText().toString();
    }

    private String getCPwd() {
        return mQuery.id(R.id.change_pwd_edt_cpwd).getText().toString();
    }
}
