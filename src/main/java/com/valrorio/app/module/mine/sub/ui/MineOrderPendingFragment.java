/*
 * Feeds the shared order-list page with server type "1" and its title; paging and rows come from
 * MineOrderListFragment.
 */
package com.valrorio.app.module.mine.sub.ui;

/**
 * 说明：待支付订单列表
 */
public class MineOrderPendingFragment extends MineOrderListFragment {

    @Override
    protected String getOrderType() {
        return "1";
    }

    @Override
    protected String getTitleText() {
        return "待支付订单";
    }
}
