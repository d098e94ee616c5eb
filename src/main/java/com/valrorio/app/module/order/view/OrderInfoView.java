/*
 * Contract for the order-information screen: the presenter sets the service name and status, and
 * reads the order id back from the view.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.order.ui.OrderInformationFragment;

public interface OrderInfoView extends FragmentListener.UsualViewOperator {
    /**
     * 服务类型
     */
    void setServiceName(String serviceName);

    void setOrderStatus(OrderInformationFragment.OrderStatus status);

    /**
     * The only getter here; the presenter pulls the order id from the view.
     */
    String getOrderId();

}
