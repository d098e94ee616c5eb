/*
 * Shows an order's details in a paging view whose pages are rebuilt from the order status the
 * presenter reports. In initData, intent extras supply the order id and a payment-origin flag, and
 * the presenter is created there. The presenter queries the order on the first start, and again on
 * a later start once a reload event has marked the screen stale. It then calls back setOrderStatus
 * and setServiceName. A helper flag records while this screen exists, so the back path can decide
 * whether to open the order list first, and bus events can close the screen or force an immediate
 * requery.
 */
package com.valrorio.app.module.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.view.CustomViewPager;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.mine.ui.MineOrdersFragment;
import com.valrorio.app.module.order.presenter.OrderInfoPresenter;
import com.valrorio.app.module.order.view.OrderInfoView;
import com.valrorio.app.util.CustomServicUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.OrderUiHelper;
import com.valrorio.app.util.event.UiEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情的fragment
 */
public class OrderInformationFragment extends BaseFragment implements OrderInfoView {

    /**
     * Intent extra key; any non-empty value marks the screen as opened straight after payment.
     */
    public static final String DATA_START_FROM_PAYMENT = "startFromPayment";
    public static final String DATA_ORDER_ID = "orderId";

    /**
     * 标识是否直接从支付页面跳转过来的
     */
    private boolean isFromPayment = false;
    private String mOrderId = "";

    private OrderInfoPresenter mInfoPresenter;

    private OrderStatus mOrderStatus;

    private InfoPagerAdapter mAdapter;

    @BindView(R.id.order_information_viewpager)
    CustomViewPager mViewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the reset in onDestroy, so the flag reads true exactly while this fragment
        // lies between create and destroy.
        OrderUiHelper.setIsOrderDetailExist(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_information_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        setTitleRightTextColor(R.color.text_blue);
        setTitleBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOrderList();
            }
        });
        getTitleView().setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomServicUtil.showServiceDialog(getUsualFragment());
            }
        });
    }

    /**
     * A new orders screen is started only when the helper reports that none exists; this screen
     * then finishes in either case.
     */
    private void toOrderList() {
        if (!OrderUiHelper.isOrderListExist()) {
            startFrameActivity(MineOrdersFragment.class);
        }
        finish();
    }

    @Override
    protected void initData() {
        IntentUtil intentUtils = new IntentUtil(getIntent());
        mOrderId = intentUtils.getString(DATA_ORDER_ID);

        String fromData = intentUtils.getString(DATA_START_FROM_PAYMENT);
        // Only presence matters here: any non-empty value sets the flag, whatever its content.
        if (!TextUtils.isEmpty(fromData)) {
            this.isFromPayment = true;
        }

        mInfoPresenter = new OrderInfoPresenter(this);
        // The adapter starts empty; pages arrive later through setOrderStatus.
        mAdapter = new InfoPagerAdapter(getFragmentManager());

    }

    @Override
    protected void initView() {
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScanScroll(true);
    }

    @Override
    protected void setEvent() {

    }

    /**
     * True until the first query runs in onStart; OrderDetailReloadEvent sets it again, so the
     * next query waits for the next onStart.
     */
    private boolean reload = true;

    @Override
    public void onStart() {
        super.onStart();
        if (reload) {
            mInfoPresenter.queryOrderInfo();
            reload = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderUiHelper.setIsOrderDetailExist(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The back key is consumed (returns true) and routed through toOrderList, like the title
        // back button; all other keys go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                toOrderList();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public void setOrderStatus(OrderStatus status) {
        this.mOrderStatus = status;
        // Pages are rebuilt from scratch on every status report.
        mAdapter.setDatas(createFragmentsBuOrderStatus(mOrderStatus));
        // Asks for the position equal to the page count, which ViewPager clamps to the last page;
        // for example, one page gives position 1, which is shown as page 0.
        mViewPager.setCurrentItem(mAdapter.getCount());
    }

    /**
     * Builds the page list for a status: one payment fragment whose progress step and title depend
     * on the status. For example, kRefund gives step 2 with the refund title, kClose gives step 3,
     * and kWaitPay keeps step 1 with an empty title.
     */
    private List<UsualFragment> createFragmentsBuOrderStatus(OrderStatus status) {
        List<UsualFragment> fragments = new ArrayList<>();

        OrderPayFragment orderPayFragment = new OrderPayFragment();
        fragments.add(orderPayFragment);

        String title = "";
        int inProgressNo = 1;

        switch (status) {
            case kWaitPay:
                inProgressNo = 1;
                break;
            case kInProgress:
            case kReupload:
                inProgressNo = 2;
                break;
            case kRefund:
                inProgressNo = 2;
                title = "退款中";
                break;
            case kComplete:
            case kClose:
            case kRefundSuccess:
            case kFailure:
                inProgressNo = 3;
                break;
        }
        orderPayFragment.setInProgressNo(inProgressNo, title);

        return fragments;
    }

    @Override
    public void setServiceName(String serviceName) {
        // The order's service name replaces the screen title.
        mTitleView.setTitleText(serviceName);
    }

    @Subscribe
    public void onEvent(UiEvent.OrderCanceledEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(UiEvent.OrderDetailReloadEvent event) {
        // Only marks the data stale; the query itself waits for the next onStart.
        reload = true;
    }

    @Subscribe
    public void onEvent(UiEvent.OrderDetailReloadNowEvent event) {
        // Requeries at once and leaves the reload flag unchanged.
        mInfoPresenter.queryOrderInfo();
    }

    @Subscribe
    public void onEvent(UiEvent.OrderDeleteEvent event) {
        finish();
    }

    /**
     * Order states, each with a code string; createFragmentsBuOrderStatus maps every state to a
     * progress step.
     */
    public enum OrderStatus {
        kWaitPay("10"),//待付款
        kInProgress("20"),//进行中
        kReupload("30"),//需要重新上传材料
        kRefund("40"), //退款中
        kComplete("50"),//已完成
        kClose("60"),//已关闭
        kRefundSuccess("70"), //退款成功
        kFailure("80"); //服务失败

        OrderStatus(String value) {}
    }

    /**
     * Pager adapter over a replaceable list of fragments.
     */
    private class InfoPagerAdapter extends FragmentStatePagerAdapter {

        private List<UsualFragment> mFragments = new ArrayList<>();

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Replaces the list; a null or empty input leaves it cleared without a change
         * notification.
         */
        public void setDatas(List<? extends UsualFragment> fragments) {
            mFragments.clear();
            if (!ListUtils.isEmpty(fragments)) {
                mFragments.addAll(fragments);
                notifyDataSetChanged();
            }
        }

        @Override
        public UsualFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every old page as gone, so notifyDataSetChanged destroys and recreates all
            // pages rather than keeping stale fragments.
            return POSITION_NONE;
        }
    }
}
