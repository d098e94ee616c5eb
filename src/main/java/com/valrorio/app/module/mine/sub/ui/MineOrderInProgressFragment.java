/*
 * Feeds the shared order-list page with server type "2" and its title; paging and rows come from
 * MineOrderListFragment.
 */
package com.valrorio.app.module.mine.sub.ui;

/**
 * 说明：进行中订单列表
 */
public class MineOrderInProgressFragment extends MineOrderListFragment {

    @Override
    protected String getOrderType() {
        return "2";
    }

    @Override
    protected String getTitleText() {
        return "进行中订单";
    }
}
