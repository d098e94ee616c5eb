/*
 * Contract for asking for the log entries of one order by its numeric id.
 */
package com.valrorio.app.module.order.presenter;

public interface JournalPresenter {
    void getJournal(long pOrderId);
}
