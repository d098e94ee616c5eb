/*
 * Feeds the shared order-list page with server type "3" and its title; paging and rows come from
 * MineOrderListFragment.
 */
package com.valrorio.app.module.mine.sub.ui;

/**
 * 说明：已完成订单列表
 */
public class MineOrderICompletedFragment extends MineOrderListFragment {

    @Override
    protected String getOrderType() {
        return "3";
    }

    @Override
    protected String getTitleText() {
        return "已完成订单";
    }
}
