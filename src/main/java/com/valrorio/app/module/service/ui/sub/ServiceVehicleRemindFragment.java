/*
 * Serves as an abstract base for reminder editor screens opened from the reminder tabs.
 * handleIntentData turns the passed notice, or the bare id when none exists, into an edit request
 * that initView hands to the subclass to display. The title's right button submits the request
 * after the subclass fills in its input and validates it. A successful response closes the screen.
 */
package com.valrorio.app.module.service.ui.sub;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleLicenseNoticeEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleLicenseNoticeData;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.request.Request;

/*
 *<p/>
 *<ul>
 * <li>1 参数解析
 *     <pre>
 *     从Intent中读取参数，保存在{@link #mReqNoticeData}中</pre></li>
 * <li>2 初始化页面
 *     <pre>
 *     {@link #initView()} </pre></li>
 * <li>3 顶部提交
 *     {@link #requestEditNotice()}
 *     <pre>
 *     {@link #fillReqNoticeDatas()} 完善数据
 *     {@link #canContinue()} 校验数据完整
 *     </pre>
 *     <pre>
 *     提交数据</pre></li>
 *</ul>
 */
public abstract class ServiceVehicleRemindFragment extends BaseFragment {

    public static final String REMIND_TYPE_DETECTION = "1";
    public static final String REMIND_TYPE_MAINTAIN = "2";
    public static final String REMIND_TYPE_CLEAR = "3";
    public static final String REMIND_TYPE_INSURANCE = "4";
    public static final String REMIND_TYPE_CHANGE = "5";

    /**
     * Stays -1 when the intent carries no "vid" extra.
     */
    protected long vid = -1;
    protected MReqVehicleLicenseNoticeEditData mReqNoticeData;

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);

        IntentUtil intentUtil = new IntentUtil(intent);
        MResVehicleLicenseNoticeData noticeData = intentUtil.getObject("MResVehicleLicenseNoticeData", MResVehicleLicenseNoticeData.class);

        // Assigned before wrapToReqNoticeData runs, because the new-notice branch copies vid into
        // the request.
        vid = getIntent().getLongExtra("vid", -1);
        mReqNoticeData = wrapToReqNoticeData(noticeData);
    }

    /*将获取到的提醒信息转换为请求数据*/
    protected MReqVehicleLicenseNoticeEditData wrapToReqNoticeData(MResVehicleLicenseNoticeData noticeData) {
        MReqVehicleLicenseNoticeEditData reuslt = new MReqVehicleLicenseNoticeEditData();

        if (noticeData == null) {
            reuslt.setNoticeFlag("1");
            reuslt.setNoticeType(getNoticeType());
            reuslt.setVdId(vid);

            setDefaultNoticeTime(reuslt);
        } else {
            reuslt.setnId(noticeData.getnId());
            reuslt.setNoticeType(noticeData.getNoticeType());
            reuslt.setVdId(noticeData.getVdId());
            reuslt.setNoticeFlag(noticeData.getNoticeFlag());
            reuslt.setSelectNoticeDate(noticeData.getSelectNoticeDate());
            reuslt.setSelectNoticeTime(noticeData.getSelectNoticeTime());
            reuslt.setPreInspectionDate(noticeData.getPreInspectionDate());
            reuslt.setTraffic(noticeData.getTraffic());
            reuslt.setNextRepairDate(noticeData.getNextRepairDate());
            reuslt.setRepairMileage(noticeData.getRepairMileage());
            reuslt.setRepairInterval(noticeData.getRepairInterval());
            reuslt.setLastBuySafeDate(noticeData.getVehicleBuySafeLastBuyDate());
        }

        reuslt.setType(MReqVehicleLicenseNoticeEditData.TYPE_EDIT);

        return reuslt;
    }

    protected abstract void setDefaultNoticeTime(MReqVehicleLicenseNoticeEditData reuslt);

    protected abstract String getNoticeType();

    protected abstract void setNoticeDataToView(MReqVehicleLicenseNoticeEditData mReqNoticeData);

    protected abstract boolean isOpenNotice();

    @Override
    protected void initView() {
        setNoticeDataToView(mReqNoticeData);
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();

        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEditNotice();
            }
        });
    }

    protected void requestEditNotice() {
        // Subclasses copy view input into mReqNoticeData first. The flag becomes "1" or "0" from
        // isOpenNotice before validation, so checkDataComplete sees the final state.
        fillReqNoticeDatas();

        if (isOpenNotice()) {
            mReqNoticeData.setNoticeFlag("1");
        } else {
            mReqNoticeData.setNoticeFlag("0");
        }

        if (canContinue()) {
            Request.getNoticeeditNotice(mReqNoticeData,
                    ListenerAdapter.createObjectListener(MResVehicleLicenseNoticeData.class,
                            new UsualDataBackListener<MResVehicleLicenseNoticeData>(getUsualFragment()) {
                                @Override
                                protected void onComplete(boolean isSuccess, MResVehicleLicenseNoticeData data) {
                                    // Only a successful response closes the screen; on failure it
                                    // stays open with the entered data.
                                    if (isSuccess) {
                                        finish();
                                    }
                                }
                            }));
        }
    }

    protected void fillReqNoticeDatas() {
    }

    /**
     * A null or empty message from checkDataComplete means the data is complete. Any other message
     * is shown as a toast and blocks the request.
     */
    protected boolean canContinue() {

        boolean result = true;

        String msg = checkDataComplete();

        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
            result = false;
        }

        return result;
    }

    /**
     * Returns the message to show when a required value is missing, or empty/null when the request
     * may be sent.
     */
    protected abstract String checkDataComplete();
}
