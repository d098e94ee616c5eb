/*
 * initData asks the subclass for an adapter, initView fills it with the first data and attaches it
 * to the ListView, and setEvent turns a row tap into onListItemClick with the tapped item.
 */
package com.valrorio.app.module.common.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.base.BaseFragment;

import java.util.List;

/**
 * 列表选择：从列表中选一项。子类给出列表的适配器、数据和点击后的处理
 */
public abstract class CommonListSelectFragment<T> extends BaseFragment {

    @BindView(R.id.service_select_payment_list)
    ListView mLvCorp;

    private QuickAdapter<T> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_list_select_fragment;
    }

    @Override
    protected void initData() {
        // The adapter is made here, before initView uses it, so setAdapterDatas needs initData to
        // have run first.
        mAdapter = createListAdapter();
    }

    /**
     * The first rows come from getAdapterDatas; setAdapterDatas replaces them later.
     */
    @Override
    protected void initView() {
        mAdapter.setDatas(getAdapterDatas());
        mLvCorp.setAdapter(mAdapter);
    }

    @Override
    protected void setEvent() {
        mLvCorp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up in the adapter's current list, so after setAdapterDatas a
                // tap reports the new item at that position.
                onListItemClick(mAdapter.getItem(position), position);
            }
        });
    }

    protected void setAdapterDatas(List<T> datas) {
        mAdapter.setDatas(datas);
    }

    protected abstract QuickAdapter<T> createListAdapter();

    protected abstract List<T> getAdapterDatas();

    protected abstract void onListItemClick(T data, int position);
}
