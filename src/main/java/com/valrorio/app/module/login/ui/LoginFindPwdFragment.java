/*
 * Lets a user reset or change a password by phone number, SMS code, new password and its
 * confirmation, all sent through a FindPwdProgress taken from the LoginModel singleton. The intent
 * flag IsFindPwd, default false, only chooses the title text. onActivityCreated binds views, then
 * runs initData, initView and setEvent; setEvent needs the AQuery that initView creates. onStart,
 * which runs after that, fills and locks the phone field from the last stored login when a user is
 * logged in. Sending a code starts a 60-second countdown that disables the send button until it
 * ends, and onDestroyView cancels it.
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
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.business.process.FindPwdProgress;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserSendSmsData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserLoginData;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.widget.view.TitleView;

/**
 * 找回&&修改密码
 */
public class LoginFindPwdFragment extends UsualFragment {
	@BindView(R.id.include1)
	TitleView mTitle;

	private FindPwdProgress mFindPwdProgress;
	private AQuery mQuery;
	private MReqUserSendSmsData mReqSendSmsData;
	private boolean mIsFindPwd;
	private CountDownTimer mCountDownTimer;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.login_find_pwd_fragment, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are bound here rather than in onCreateView, and before initView, which reads
		// mTitle.
		ButterKnife.bind(this, getView());
		initData();
		initView();
		setEvent();
	}

	private void initData() {
		mFindPwdProgress = LoginModel.getInstance().startFindPwd();
		IntentUtil intentUtil = new IntentUtil(getIntent());
		mIsFindPwd = intentUtil.getBoolean("IsFindPwd", false);
	}

	private void initView() {
		mQuery = new AQuery(getView());
		mTitle.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
		mQuery.id(R.id.common_title_text).text(mIsFindPwd ? "找回密码" : "修改密码");
		if (!mIsFindPwd) {
		}
	}

	private void setEvent() {
		mTitle.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mQuery.id(R.id.find_pwd_btn_commit).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findPwd();
			}
		});

		mQuery.id(R.id.find_pwd_btn_send_sms).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendSms();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start after onActivityCreated, so mQuery exists; if no stored login is
		// found, the phone field stays editable.
		if (ApplicationData.getInstance().isLogin()) {
			UserLoginData userLoginData = StorageUtil.getLastLoginInfo();
			if (userLoginData != null) {
				String account = userLoginData.getMobile();
				// Disabling the field keeps the request tied to the stored account's mobile.
				mQuery.id(R.id.find_pwd_edt_phone).text(account).enabled(false);
			}
		}
	}

	/**
	 * 找回密码
	 */
	private void findPwd() {
		// checkReqData shows its own toast when input is rejected, so nothing else happens here.
		if (checkReqData()) {
			mFindPwdProgress.requestFindPwd(getPhone(), getSms(), getPwd(), new UsualDataBackListener<MResUserLoginData>(this) {
				@Override
				protected void onComplete(boolean isSuccess, MResUserLoginData data) {
					if (isSuccess) {
						showToast("密码修改成功！");
						finish();
					}
				}
			}, this);
		}

	}

	private void fillReqSmsData() {
		if (mReqSendSmsData == null) {
			mReqSendSmsData = new MReqUserSendSmsData();
		}
		// SMS type for this screen; the third-party bind screen sends "2".
		mReqSendSmsData.setType("3");
		mReqSendSmsData.setMobile(getPhone());
	}

	/**
	 * Checks run in order and the first failure sets the toast text; e.g. phone and code filled,
	 * password "abc12" has 5 characters and fails the 6-character rule, so the confirmation is
	 * never examined.
	 */
	private boolean checkReqData() {
		boolean isAvailable = true;
		String msg = "";
		if (TextUtils.isEmpty(getPhone())) {
			isAvailable = false;
			msg = "手机号未输入！";
		} else if (TextUtils.isEmpty(getSms())) {
			isAvailable = false;
			msg = "验证码未输入！";
		} else if (TextUtils.isEmpty(getPwd())) {
			isAvailable = false;
			msg = "密码未输入！";
		} else if (getPwd().length() < 6) {
			isAvailable = false;
			msg = "密码不足6位！";
		} else if (TextUtils.isEmpty(getCPwd())) {
			isAvailable = false;
			msg = "确认密码未输入！";
		} else if (getCPwd().length() < 6) {
			isAvailable = false;
			msg = "确认密码不足6位！";
		} else if (!TextUtils.equals(getPwd(), getCPwd())) {
			isAvailable = false;
			msg = "密码和确认密码不一致，请重新输入！";
		}

		if (!isAvailable) {
			showToast(msg);
		}

		return isAvailable;
	}

	private void sendSms() {
		// Only the phone is needed to request a code; the other fields are not checked.
		if (TextUtils.isEmpty(getPhone())) {
			showToast("手机号未输入！");
		} else {
			fillReqSmsData();
			mFindPwdProgress.requestSms(mReqSendSmsData, new UsualDataBackListener<Void>(getUsualFragment()) {
				@Override
				protected void onComplete(boolean isSuccess, Void data) {
					if (isSuccess) {
						showToast("已向手机号发送短信，请注意查收！");
						// The countdown starts only after a successful send, so a failed request
						// leaves the button usable.
						startCountTimeDown();
						setBtnSendSmsEnable(false);
					}
				}
			}, this);
		}
	}

	private void startCountTimeDown() {
		setCountdownTextVisible(true);
		// 60-second countdown ticking once a second; 1,400 ms left shows "1S" because the division
		// truncates.
		mCountDownTimer = new CountDownTimer(60000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				int second = (int) (millisUntilFinished / 1000);
				setCountTimeDownText(second + "S");
			}

			@Override
			public void onFinish() {
				setBtnSendSmsEnable(true);
				setCountdownTextVisible(false);
				setCountTimeDownText("60S");
			}
		};
		mCountDownTimer.start();
	}

	@Override
	public void onDestroyView() {
		// Cancels a running countdown so its callbacks do not touch views after this layout is
		// gone.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		super.onDestroyView();
	}

	private String getPhone() {
		return getTextViewText(R.id.find_pwd_edt_phone);
	}

	private String getSms() {
		return getTextViewText(R.id.find_pwd_edt_sms);
	}

	private String getPwd() {
		return getTextViewText(R.id.find_pwd_edt_pwd);
	}

	private String getCPwd() {
		return getTextViewText(R.id.find_pwd_edt_cpwd);
	}

	private String getTextViewText(int id) {
		return mQuery.id(id).getText().toString();
	}

	private void setCountTimeDownText(String text) {
		mQuery.id(R.id.find_pwd_tv_counttimedown).text(text);
	}

	private void setBtnSendSmsEnable(boolean enable) {
		mQuery.id(R.id.find_pwd_btn_send_sms).enabled(enable);
	}

	private void setCountdownTextVisible(boolean visible) {
		// INVISIBLE keeps the countdown's slot in the layout when hidden.
		mQuery.id(R.id.find_pwd_tv_counttimedown).visibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
