/*
 * Keeps the order being viewed in detail (its id, detail data and status) in a static slot shared
 * between screens. Each value is set by a caller and returned unchanged.
 */
package com.valrorio.app.module.order.business;

import com.valrorio.app.module.order.ui.OrderInformationFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailData;

// 订单详情信息管理类
public class OrderInfoDetailModel {

    private static OrderInfoDetailModel mInstance;

    private long mOrderId;
    private MResOrderDetailData mOrderDetailData;
    private OrderInformationFragment.OrderStatus mOrderStatus;

    private OrderInfoDetailModel(){};

    public static OrderInfoDetailModel newInstance() {
        // Each call replaces the shared instance with an empty one, so the previous order's id,
        // detail and status are no longer reachable through getInstance.
        mInstance = new OrderInfoDetailModel();
        return mInstance;
    }

    public static OrderInfoDetailModel getInstance() {
        return mInstance;
    }

    public void setOrderId(long mOrderId) {
        this.mOrderId = mOrderId;
    }

    public long getOrderId() {
        return mOrderId;
    }

    /**
     * Null until setOrderDetailData has stored a detail.
     */
    public String getOrderSn() {
        return mOrderDetailData == null ? null : mOrderDetailData.getOrderSn();
    }

    public void setOrderStatus(OrderInformationFragment.OrderStatus orderStatus) {
        mOrderStatus = orderStatus;
    }

    public OrderInformationFragment.OrderStatus getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderDetailData(MResOrderDetailData mOrderDetailData) {
        this.mOrderDetailData = mOrderDetailData;
    }

    public MResOrderDetailData getOrderDetailData() {
        return mOrderDetailData;
    }
}
