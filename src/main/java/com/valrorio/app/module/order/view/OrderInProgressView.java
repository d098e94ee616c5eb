/*
 * View contract for an order in progress: a presenter reports re-upload and platform-address
 * results and pushes visit address, outgoing logistics, serial number, status and finish time into
 * the screen.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.order.ui.OrderInformationFragment;

/**
 * 进行中
 */

public interface OrderInProgressView extends FragmentListener.UsualViewOperator {
    /**
     * 文件重传
     */
    void setReuploadFile(boolean isSuccess);

    /**
     * 上门地址
     */
    void setVisitAddress(String provice, String city, String address);

    /**
     * 选择邮寄地址
     */
    void setPlatformAddress(boolean isSuccess);

    /**
     * 发送物流
     */
    void setSendLogisticsId(long id);
    /**
     * Logistics text for the success path.
     */
    void setSendProfile(String content);
    /**
     * Error text for the outgoing logistics, set through a separate call from the normal text.
     */
    void setSendProfileError(String errorContent);

    /**
     * Serial number passed as a string.
     */
    void setOrderSerialNumber(String orderSerialNumber);

    /**
     * Same status enum used by the other order views.
     */
    void setOrderStatus(OrderInformationFragment.OrderStatus status);

    /**
     * Finish time delivered together with its status.
     */
    void setOrderFinishTime(String realityComplete, OrderInformationFragment.OrderStatus status);
}
