/*
 * Provides one shared instance, created when the class loads and returned by getInstance.
 */
package com.valrorio.app.module.order.business;

// 获取订单信息数据
public class OrderInfoModel {

    private static OrderInfoModel mOrderModel = new OrderInfoModel();

    private OrderInfoModel(){}

    public static OrderInfoModel getInstance() {
        return mOrderModel;
    }

    public void getOrderList() {

    }

    public void getOrderDetail() {

    }
}
