/*
 * Contract for the refund request screen: the presenter supplies reason options, checks the
 * selection, reads the custom reason and reports success.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.config.data.DictData;

import java.util.List;

public interface OrderRefundView extends FragmentListener.UsualViewOperator {
    /**
     * Options arrive as DictData entries.
     */
    void setRefundReason(List<DictData> reasons);

    /**
     * 验证输入
     */
    boolean checkSelected();

    /**
     * 自定义退单原因
     */
    String getReason();

    /**
     * 成功
     */
    void success();
}
