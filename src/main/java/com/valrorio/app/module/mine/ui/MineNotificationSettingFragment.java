package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.mine.business.NotifyBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqMessageDeleteData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqMessageSettingEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageSettingData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.widget.dialog.TakeTimeDialog2;
import com.valrorio.app.widget.dialog.TimeDialog;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewMine;

/**
 * 通知消息设置页面
 */

public class MineNotificationSettingFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.notification_setting_no_disturbe_time)
    LineViewMine mNoDisturbeLine;
    @BindView(R.id.notification_setting_no_disturbe)
    CheckBox mNoDisturbeCheck;

    private AQuery mQuery;
    private NotifyBusiness mNotifyBusiness;
    /**
     * Loads the current settings. mEditMsgSettingListener only confirms a saved edit with a toast.
     */
    private DataBackListenerHelper<MResMessageSettingData> mMsgSettingListener;
    private DataBackListenerHelper<MResMessageSettingData> mEditMsgSettingListener;
    private DataBackListenerHelper mDeleteMsgListener;
    private MReqMessageDeleteData mReqDeleteMsgData;
    /**
     * Request object that is reused for every edit. Its times are set from the loaded settings and
     * by the time dialog callback.
     */
    private MReqMessageSettingEditData mReqMsgSettingData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_notification_setting_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        // The checkbox listener is registered before the settings response arrives. When refresUI
        // changes the checked state, the listener also runs, and a change to unchecked submits an
        // edit.
        setEvent();
        mNotifyBusiness.getMessageSetting(mMsgSettingListener.createOnObjectDataBackListener(), getUsualFragment());
    }

    private void initData() {
        mNotifyBusiness = NotifyBusiness.getInstace();
        mQuery = new AQuery(getView());
        mReqMsgSettingData = new MReqMessageSettingEditData();
        mMsgSettingListener = new DataBackListenerHelper<>(new DataBackListenerHelper.
                OnObjectDataBackListener<MResMessageSettingData>() {
            @Override
            public void onSuccess(MResMessageSettingData data) {
                refresUI(data);
            }
        });
        mEditMsgSettingListener = new DataBackListenerHelper<>(new DataBackListenerHelper.
                OnObjectDataBackListener<MResMessageSettingData>() {
            @Override
            public void onSuccess(MResMessageSettingData data) {
                showToast("设置成功！");
            }
        });
        mDeleteMsgListener = new DataBackListenerHelper<>(new DataBackListenerHelper.
                OnObjectDataBackListener() {
            @Override
            public void onSuccess(Object data) {
                showToast("清空消息成功！");
            }
        });
    }

    private void initView() {
        AQuery query = new AQuery(getView());
        query.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        query.id(R.id.common_title_text).text("通知设置");
    }

    private void refresUI(MResMessageSettingData data) {
        // The server sends times in minutes and they are shown as whole hours. For example, 1320
        // and 480 become 22 and 8, which reads as "每日22:00-次日08:00". Any leftover minutes are
        // dropped.
        boolean isDisturbe = TextUtils.equals("1", data.getInterferenceFreeFlag());
        mReqMsgSettingData.setBeginTime(data.getBeginTime());
        mReqMsgSettingData.setEndTime(data.getEndTime());
        mNoDisturbeCheck.setChecked(isDisturbe);
        int beginTime = data.getBeginTime() / 60;
        int endTime = data.getEndTime() / 60;
        // 如果是前置时间 小于后置时间 就显示为同一天，反之则显示次日
        String temp = beginTime < endTime ? "每日" : "次日";
        String time = String.format("每日%02d:00-%s%02d:00", beginTime, temp, endTime);
        mNoDisturbeLine.setContentText(time);
        // The time line is shown only when do-not-disturb is on.
        mNoDisturbeLine.setVisibility(!isDisturbe ? View.GONE : View.VISIBLE);
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNoDisturbeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mNoDisturbeLine.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // 关闭免打扰时自动提交设置
                if (!isChecked) {
                    // Turning the option on does not submit by itself. The edit is sent once a
                    // time range is picked.
                    requestEditMsgSetting();
                }
            }
        });
        mNoDisturbeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeTimeDialog2 dialog = new TakeTimeDialog2();
                // The dialog opens with the range loaded from the server, or the last one picked
                // on this page.
                dialog.setDefaultValue(mReqMsgSettingData.getBeginTime() / 60,
                        mReqMsgSettingData.getEndTime() / 60);
                dialog.setListener(new TimeDialog.OnTakeTimeListener() {
                    @Override
                    public void getSelectedTime(int first, int second) {
                        // An end hour of 24 wraps to 0. For example, 23 to 24 is stored as 1380
                        // and 0 and shown as "每日23:00-次日00:00".
                        second %= 24;
                        String time = String.format("每日%02d:00-%s%02d:00", first,
                                (first < second ? "每日" : "次日"), second);
                        mNoDisturbeLine.setContentText(time);
                        // Hours are converted back to minutes, the unit the server uses. For
                        // example, 22 becomes 1320.
                        mReqMsgSettingData.setBeginTime(first * 60);
                        mReqMsgSettingData.setEndTime(second * 60);
                        requestEditMsgSetting();
                    }
                });
                dialog.show(getChildFragmentManager(), "选择时间段");
            }
        });
        mQuery.id(R.id.motification_setting_clear_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestClearMsg();
            }
        });
    }

    private void fillMsgSettingData() {
        // The flag is read from the checkbox right before sending, so the request always matches
        // what is on screen.
        mReqMsgSettingData.setInterferenceFreeFlag(mNoDisturbeCheck.isChecked() ? "1" : "0");
    }

    private void requestEditMsgSetting() {
        fillMsgSettingData();
        mNotifyBusiness.editMessageSetting(mReqMsgSettingData, mEditMsgSettingListener.
                createOnObjectDataBackListener(), getUsualFragment());
    }

    private void fillDeleteMsgData() {
        // The delete request object is created once and reused. Option type 1 is sent for the
        // clear button.
        if (mReqDeleteMsgData == null) {
            mReqDeleteMsgData = new MReqMessageDeleteData();
        }
        mReqDeleteMsgData.setOptType(1);
    }

    private void requestClearMsg() {
        fillDeleteMsgData();
        mNotifyBusiness.getDeleteMessage(mReqDeleteMsgData,
                mDeleteMsgListener.createOnObjectDataBackListener(), getUsualFragment());
    }
}
