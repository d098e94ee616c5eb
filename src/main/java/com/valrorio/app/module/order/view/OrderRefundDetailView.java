/*
 * Shows the outcome of a refund request: its reason and a result text.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;

/**
 * 退单成功／退单驳回详情
 */

public interface OrderRefundDetailView extends FragmentListener.UsualViewOperator {

    /**
     * Reason text supplied by the presenter.
     */
    void setRefundReason(String reason);

    /**
     * Result given as display text.
     */
    void setRefundResult(String result);
}
