/*
 * Drives a two-step form: a send button requests an SMS code for the typed phone number, and a
 * commit button sends a bind request built from the phone, the code, the device model and MAC, and
 * the third-party account read from the intent. Both requests go through one
 * ThirdpartLoginProgress, and their request objects are kept in fields and refilled on each click.
 * onActivityCreated runs initData, initView and setEvent in that order, since the later two use
 * the AQuery and intent values the first sets up. After a code is sent, a 60-second CountDownTimer
 * keeps the send button disabled, and onDestroyView cancels it.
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
import com.valrorio.app.module.login.business.process.ThirdpartLoginProgress;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.widget.view.TitleView;

/**
 * Binds a phone number to a third-party account (type and account arrive in the intent) by SMS
 * code, and closes with result code 11002 once the bind succeeds.
 */
public class LoginAnotherWayFragment extends UsualFragment
{
    /**
     * Filled by ButterKnife.bind in onCreateView; setEvent attaches the back handler to it, so it
     * must be bound before onActivityCreated runs.
     */
    @BindView(R.id.common_title) TitleView mTitleView;

    private AQuery mQuery;
    private ThirdpartLoginProgress mThirdpartLoginProgress;

    /**
     * Matched against "3", "4" and "5" in fillLoginData to pick the account field that receives
     * mAccount; any other value sets none of them.
     */
    private String mType;   // 分享类型：QQ,微信,微博
    private String mAccount;    // 账号

    /**
     * Created on the first commit and reused, with its fields overwritten on each later commit.
     */
    MReqUserLoginData mReqLoginData;
    private MReqUserSendSmsData mSendSmsData;
    /**
     * Holds the running countdown so onDestroyView can cancel it; otherwise ticks would keep
     * writing to views of a destroyed layout.
     */
    private CountDownTimer mTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_another_way_fragment, container, false);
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
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
    }

    private void initData()
    {
        // AQuery is rooted at this fragment's view, so every id lookup below resolves inside this
        // layout.
        mQuery = new AQuery(getView());
        mThirdpartLoginProgress = new ThirdpartLoginProgress();
        IntentUtil intentUtil = new IntentUtil(getIntent());
        mType = intentUtil.getString("Type");
        mAccount = intentUtil.getString("Account");
    }

    private void initView()
    {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("登录");
        mQuery.id(R.id.third_login_tip_text).text(
                HtmlBuilder.newInstance().appendNormal("轻触“完成按钮，即表示你同意").appendBlue("《软件许可及服务协议》").create());
    }

    private void setEvent()
    {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mQuery.id(R.id.third_login_btn_send_sms).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the number is sent as typed.
                if (TextUtils.isEmpty(getPhone())) {
                    showToast("请输入手机号！");
                } else {
                    sendSms();
                }
            }
        });

        mQuery.id(R.id.third_login_btn_commit).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code is checked before committing; the phone field is read again and
                // sent as it stands.
                if (TextUtils.isEmpty(getSms()))
                {
                    showToast("请输入验证码！");
                }
                else {

                    fillLoginData();
                    // The caller receives result code 11002 once this request succeeds.
                    mThirdpartLoginProgress.requestBindPhone(mReqLoginData, new UsualDataBackListener<UserLoginData>(getUsualFragment()) {
                        @Override
                        protected void onComplete(boolean isSuccess, UserLoginData data) {
                            // On failure the form stays open with its input intact, so the user
                            // can retry.
                            if (isSuccess) {
                                getActivity().setResult(11002);
                                finish();
                            }
                        }
                    });
                }
            }
        });

        mQuery.id(R.id.third_login_tip_text).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement URL comes from the loaded config and is an empty string when no
                // config is present.
                FragmentJumpUtil.toWeb(getUsualFragment(), "软件许可及服务协议", getProtocolWebUrl());
            }
        });
    }

    private void sendSms()
    {
        fillSendSmsData();
        mThirdpartLoginProgress.requestSms(mSendSmsData, new UsualDataBackListener<String>(getUsualFragment()) {
            @Override
            protected void onComplete(boolean isSuccess, String data) {
                // The button is disabled only after the request succeeds, and stays disabled until
                // the countdown's onFinish.
                if (isSuccess) {
                    startCountTimeDown();
                    setBtnSendSmsEnable(false);
                }
            }
        });
    }

    private void fillSendSmsData() {
        if (mSendSmsData == null) {
            mSendSmsData = new MReqUserSendSmsData();
        }
        mSendSmsData.setMobile(getPhone());
        // SMS type for this screen; the password screen sends "3" instead.
        mSendSmsData.setType("2");
    }

    private void fillLoginData() {
        if (mReqLoginData == null) {
            mReqLoginData = new MReqUserLoginData();
        }
        mReqLoginData.setMobile(getPhone());
        mReqLoginData.setType("1");
        mReqLoginData.setSmsCode(getSms());
        // Device model and MAC from PhoneInfo go with every bind request.
        mReqLoginData.setModel(PhoneInfo.getAndroidModel());
        mReqLoginData.setMac(PhoneInfo.getAndroidMac());
        if (TextUtils.equals("3", mType))
        {
            mReqLoginData.setQqAccount(mAccount);
        }
        else if (TextUtils.equals("4", mType)) {
            mReqLoginData.setWechatAccount(mAccount);
        }
        else if (TextUtils.equals("5", mType)) {
            mReqLoginData.setBlogAccount(mAccount);
        }
    }

    private void startCountTimeDown()
    {
        setCountdownTextVisible(true);
        // 60 s total, one tick per second; integer division truncates, e.g. 59,600 ms left gives
        // 59 and shows "59S".
        mTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                setCountTimeDownText(second + "S");
            }

            @Override
            public void onFinish() {
                // Restores the idle state: button enabled, countdown hidden and its text reset to
                // "60S" for the next run.
                setBtnSendSmsEnable(true);
                setCountdownTextVisible(false);
                setCountTimeDownText("60S");
            }
        };
        mTimer.start();
    }

    private String getPhone()
    {
        return getTextViewText(R.id.third_login_edt_phone);
    }

    private String getSms()
    {
        return getTextViewText(R.id.third_login_edt_sms);
    }

    private String getTextViewText(int id)
    {
        return mQuery.id(id).getText().toString();
    }

    private void setCountTimeDownText(String text)
    {
        mQuery.id(R.id.third_login_tv_counttimedown).text(text);
    }

    private void setBtnSendSmsEnable(boolean enable)
    {
        mQuery.id(R.id.third_login_btn_send_sms).enabled(enable);
    }

    private void setCountdownTextVisible(boolean visible)
    {
        // INVISIBLE rather than GONE keeps the countdown's space in the layout, so nearby views do
        // not shift.
        mQuery.id(R.id.third_login_tv_counttimedown).visibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private String getProtocolWebUrl() {
        MResConfigData configData = ApplicationData.getInstance().getConfigData();
        String serviceUrl = "";
        if (configData != null) {
            serviceUrl = configData.getServiceAgreement();
        }
        return serviceUrl;
    }
}
