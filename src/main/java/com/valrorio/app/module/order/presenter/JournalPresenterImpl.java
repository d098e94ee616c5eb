/*
 * Fetches an order's log entries and hands them to the journal view. getJournal sends the order id
 * as a string to the order-log request together with two fixed arguments. The reply is parsed as a
 * list of MResOrderLogData, and the view receives it only on success.
 */
package com.valrorio.app.module.order.presenter;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.view.OrderJournalView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderLogData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class JournalPresenterImpl implements JournalPresenter {
    private OrderJournalView mJournalView;
    public JournalPresenterImpl(OrderJournalView view) {mJournalView = view;}

    @Override
    public void getJournal(long pOrderId) {
        Request.getOrderlistOrderLog(String.valueOf(pOrderId), "0", "1",
                ListenerAdapter.createArrayListener(MResOrderLogData.class, new UsualDataBackListener<List<MResOrderLogData>>(mJournalView) {
                    @Override
                    protected void onComplete(boolean pSuccess, List<MResOrderLogData> pBackData) {
                        // On failure nothing is passed to the view, so any earlier journal stays
                        // displayed.
                        if (pSuccess) {
                            mJournalView.setJournal(pBackData);
                        }
                    }
                })
        );
    }
}
