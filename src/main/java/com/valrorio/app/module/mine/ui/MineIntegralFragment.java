/*
 * Shows the user's points page: usable score, check-ins this month and in total, a sign-in button,
 * and a list of tasks built as IntegralItem views. On every onStart it requests the page data from
 * ScoreBusiness, and that callback fills the counters and rebuilds the task rows. A successful
 * sign-in triggers the same page request again, so the counters and button state come from the
 * response rather than being changed locally. The listeners are built in initView during
 * onActivityCreated, which runs before onStart uses them.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.mine.business.ScoreBusiness;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResTaskInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserMyScoreData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserSignInData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.widget.view.IntegralItem;
import com.valrorio.app.widget.view.TitleView;

import java.util.List;

public class MineIntegralFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    // 业务类
    private ScoreBusiness mScoreBusiness;
    // 监听类
    private DataBackListenerHelper<MResUserMyScoreData> mScoreDataListener;
    private DataBackListenerHelper<MResUserSignInData> mSignDataListener;
    // AQ
    private AQuery mQuery;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view group. The back button is wired through AQuery in
        // setEvent.
        return View.inflate(getContext(), R.layout.mine_integral_fragment, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mQuery = new AQuery(getView());
        mScoreBusiness = ScoreBusiness.getInstace();
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("我的积分");

        mScoreDataListener = new DataBackListenerHelper<MResUserMyScoreData>(
                new DataBackListenerHelper.OnObjectDataBackListener<MResUserMyScoreData>() {
                    @Override
                    public void onSuccess(MResUserMyScoreData data) {
                        // Counters and task rows are refreshed together from one response.
                        refreshUI(data.getUserSignInData());
                        initAllIntegralItems(data.getTaskList());
                    }
                }
        );

        mSignDataListener = new DataBackListenerHelper<MResUserSignInData>(
                new DataBackListenerHelper.OnObjectDataBackListener<MResUserSignInData>() {
                    @Override
                    public void onSuccess(MResUserSignInData data) {
                        // After signing in, the whole page is fetched again, which redraws the
                        // counters and disables the button.
                        mScoreBusiness.getScorePageInfo(
                                mScoreDataListener.createOnObjectDataBackListener(),
                                getUsualFragment()
                        );
                    }
                }
        );
    }

    // 刷新UI
    private void refreshUI(MResUserSignInData data) {
        // 有用的积分
        mQuery.id(R.id.mine_integral_useful_score).text("" + data.getScore());
        // 这月已经签到的
        mQuery.id(R.id.mine_integral_month_regist_count).text("" + data.getSignInTotalMonth());
        // 累计签到的
        mQuery.id(R.id.mine_integral_total_regist_count).text("" + data.getSignInTotal());
        // 根据是否签到，判断按钮可用
        mQuery.id(R.id.mine_integral_sign_in).enabled(!isSign(data.getTodaySignIn()));
        // Enabled state and label both follow getTodaySignIn. A value of "1" disables the button
        // and shows the signed label; any other value, null included, leaves it enabled with the
        // sign-in label.
        mQuery.id(R.id.mine_integral_sign_in).text(getSignInBtnTitle(isSign(data.getTodaySignIn())));
    }

    // 其它任务
    private void initAllIntegralItems(List<MResTaskInfoData> allTaskDatas) {
        // 清空所有任务
        ViewGroup getIntegralLayout = (ViewGroup) mQuery.id(R.id.mine_integral_get_layout).getView();
        // Rows are cleared first, so each response replaces the list instead of appending, and a
        // null or empty list leaves the area blank.
        getIntegralLayout.removeAllViews();

        if(allTaskDatas == null || allTaskDatas.size() == 0) {
            // 没有数据
            return;
        }
        for(MResTaskInfoData task: allTaskDatas) {
            // 名称
            String itemName = task.getName();
            // 积分描述
            String integralCount = task.getScoreDesc();
            // 按钮文字
            String btnTitle = "5".equals(task.getType()) ? "做任务" : "";

            // 创建一个任务
            IntegralItem item = createIntegralItem(
                    itemName,
                    integralCount,
                    btnTitle
            );
            // Only type "5" tasks get a button label; the rest get an empty one. Each row gets its
            // own listener holding its own task.
            getIntegralLayout.addView(item);
            item.setOptListener(new OnOptButtonClickListener(task));
        }
    }

    // 创建一个IntegralItem
    private IntegralItem createIntegralItem(String itemName, String integralCount, String btnTitle) {
        IntegralItem item = new IntegralItem(getContext());
        item.setItemName(itemName);
        item.setIntegralCount(integralCount);
        item.setOptBtnTitle(btnTitle);
        return item;
    }

    private void setEvent() {
        mQuery.id(R.id.common_title_left_btn_back).clicked(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mQuery.id(R.id.mine_integral_sign_in).clicked(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mScoreBusiness.requestSignIn(mSignDataListener.createOnObjectDataBackListener(),
                        getUsualFragment()
                );
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the page is fetched again each time the
        // fragment becomes visible.
        mScoreBusiness.getScorePageInfo(
                mScoreDataListener.createOnObjectDataBackListener(), getUsualFragment()
        );
    }

    private String getSignInBtnTitle(boolean isSignIn) {
        return isSignIn ? "今日已签" : "签到";
    }

    private void setSignBtnEnable(boolean isSignIn){
        mQuery.id(R.id.mine_integral_sign_in).enabled(isSignIn);
    }

    // 是否签到
    private boolean isSign(String todaySignIn) {
        // TextUtils.equals accepts null, so a missing flag counts as not signed in.
        return TextUtils.equals("1", todaySignIn);
    }

    private class OnOptButtonClickListener implements View.OnClickListener{

        private MResTaskInfoData mTask = null;

        public OnOptButtonClickListener(MResTaskInfoData task) {
            mTask = task;
        }

        @Override
        public void onClick(View view) {
            // Only type "5" does something, opening MineShareFragment through startFrameActivity.
            // Types 1 to 4, type 6 and any other value do nothing.
            if(TextUtils.equals("1", mTask.getType())
                    || TextUtils.equals("2", mTask.getType())
                    || TextUtils.equals("3", mTask.getType())
                    || TextUtils.equals("4", mTask.getType())) {
            }
            // 分享类型
            else if(TextUtils.equals("5", mTask.getType())) {
                startFrameActivity(MineShareFragment.class);
            }
            else if(TextUtils.equals("6", mTask.getType())) {

            }

        }
    }
}
