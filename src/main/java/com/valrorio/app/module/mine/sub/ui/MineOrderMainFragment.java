/*
 * Shows three order-state rows, each with its order count, and opens the matching list page when a
 * row is tapped. onActivityCreated runs initData, initView and setEvent in that order: initData
 * creates mQuery and the statistics listener, initView writes captions without counts, and
 * setEvent wires the rows. Because onResume follows onActivityCreated, the listener exists by the
 * time each onResume requests statistics. Its success callback rewrites all three rows through
 * refreshOrderCount. The pending, in-progress and completed rows start MineOrderPendingFragment,
 * MineOrderInProgressFragment and MineOrderICompletedFragment.
 */
package com.valrorio.app.module.mine.sub.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.mine.business.OrdersBusiness;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderStatisticsData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.widget.view.TitleView;

/**
 * 说明：我的订单入口，按状态（待支付、进行中、已完成）各一行，显示订单数，点击打开该状态的订单列表
 */
public class MineOrderMainFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    private AQuery mQuery;
    private OrdersBusiness mOrdersBusiness;
    /**
     * Built once in initData; each onResume asks it for a fresh callback to pass with the request.
     */
    private DataBackListenerHelper mOrderCountListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_order_main_fragment, container, false);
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
    public void onResume() {
        super.onResume();
        // Counts are fetched again each time the screen returns from one of the lists.
        mOrdersBusiness.requestOrderStatistics(mOrderCountListener.createOnObjectDataBackListener(), getUsualFragment());
    }

    private void initData() {
        // getView() is the root inflated in onCreateView, so ids are looked up within this
        // screen's layout.
        mQuery = new AQuery(getView());
        mOrdersBusiness = OrdersBusiness.getInsance();
        mOrderCountListener = new DataBackListenerHelper<>(new DataBackListenerHelper.OnObjectDataBackListener<MResOrderStatisticsData>() {
            @Override
            public void onSuccess(MResOrderStatisticsData data) {
                refreshOrderCount(data);
            }
        });
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("我的订单");
        // Null gives bare captions until the first statistics reply arrives.
        refreshOrderCount(null);
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQuery.id(R.id.mine_order_main_pending).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFrameActivity(MineOrderPendingFragment.class);
            }
        });
        mQuery.id(R.id.mine_order_main_in_progress).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFrameActivity(MineOrderInProgressFragment.class);
            }
        });
        mQuery.id(R.id.mine_order_main_completed).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFrameActivity(MineOrderICompletedFragment.class);
            }
        });
    }

    /**
     * With null statistics, each line shows only its caption with no count.
     */
    private void refreshOrderCount(MResOrderStatisticsData data) {
        // For example, waitPayNum 2 with the other two counts at 0 gives "（2）", "" and "".
        String payCount = data != null ? getOrderCountStr(data.getWaitPayNum()) : "";
        String ongoingCount = data != null ? getOrderCountStr(data.getProgressingNum()) : "";
        String completeCount = data != null ? getOrderCountStr(data.getFinishedNum()) : "";
        // The clickable row views hold the text themselves, so each refresh rewrites the caption
        // and the count together, e.g. "待支付（2）".
        mQuery.id(R.id.mine_order_main_pending).text("待支付" + payCount);
        mQuery.id(R.id.mine_order_main_in_progress).text("进行中" + ongoingCount);
        mQuery.id(R.id.mine_order_main_completed).text("已完成" + completeCount);
    }

    /**
     * Zero gives an empty string; 3 gives "（3）".
     */
    private String getOrderCountStr(int count) {
        // Only zero is blanked; any other int, a negative one included, is shown inside the
        // full-width brackets.
        return count == 0 ? "" : String.format("（%d）", count);
    }
}
