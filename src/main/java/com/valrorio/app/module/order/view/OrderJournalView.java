/*
 * Contract for a screen that receives an order's log entries as a list of MResOrderLogData to
 * display.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderLogData;

import java.util.List;

public interface OrderJournalView extends FragmentListener.UsualViewOperator {
    //日志信息
    void setJournal(List<MResOrderLogData> serviceLogListBean);
}
