/*
 * Base for order log screens that show entries through a LogAdapter. Subclasses supply the intent
 * data, the ListView, the adapter and the fetch, and the list reloads via getLogs on every start.
 * The data helpers pass straight through to the adapter.
 */
package com.valrorio.app.module.order.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.order.adapter.LogAdapter;

import java.util.List;

/**
 * 订单流程的公共类
 */
public abstract class OrderLogFragment<T> extends BaseFragment {

    /**
     * Assigned in initView from getListView; package-visible so subclasses in this package can use
     * it.
     */
    ListView mLvLogistics;

    private LogAdapter mAdapter;

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initData() {
        // Intent data is read before the adapter is built; initData must run before initView,
        // because initView attaches this adapter.
        getIntentData(getIntent());
        mAdapter = getListAdapter();
    }

    @Override
    protected void initView() {
        mLvLogistics = getListView();
        mLvLogistics.setAdapter(mAdapter);
    }

    @Override
    protected void setEvent() {

    }

    protected void setAdapterDatas(List datas) {
        mAdapter.setDatas(datas);
    }

    protected void addAdapterDatas(List datas) {
        mAdapter.addAll(datas);
    }

    protected int getAdapterItemCount() {
        return mAdapter.getCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen fetches the logs again.
        getLogs();
    }

    protected abstract void getIntentData(Intent intent);

    @NonNull
    protected abstract ListView getListView();

    protected abstract LogAdapter getListAdapter();

    /**
     * 获取数据
     */
    protected abstract void getLogs();
}
