/*
 * View contract for a completed order: a presenter pushes status, serial number, times, processing
 * documents, return logistics, close reason and refund breakdown into the screen through these
 * setters.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.order.ui.OrderInformationFragment;

import java.util.List;

/**
 * 已完成
 */

public interface OrderCompleteView extends FragmentListener.UsualViewOperator{
    /**
     * Receives the enum status; the finish-time setter below takes the same enum as well.
     */
    void setOrderStatus(OrderInformationFragment.OrderStatus status);
    //订单编号
    void setSerialNumber(String serialNumber);

    //创建时间
    void setOrderTime(String createTime);

    /**
     * 委托材料
     * @param filePaths 委托材料
     */
    void setProcessingDocument(List<String> filePaths);

    /**
     * 退回物流
     */
    void setBackProfile(String content);
    /**
     * Return logistics as a numeric id, separate from the text given to setBackProfile.
     */
    void setBackLogisticsId(long id);

    /**
     * The finish time arrives with the status, so one call carries both values the view needs.
     */
    void setOrderFinishTime(String realityComplete, OrderInformationFragment.OrderStatus status);

    /**
     * 设置退单原因
     */
    void setOrderCloseReason(String reason);

    /**
     * 退款明细
     */
    void setRefundDetail(double bPayAmount, double bServiceFee, double bDepositPay, double bPeccancyPay);
}
