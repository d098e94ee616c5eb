/*
 * Lists an order's journal entries in a pull-to-refresh list, fetching ten entries per request
 * through Request. The base class calls getLogs on each start, and getLogs reloads from the first
 * entry; pulling down does the same. Pulling up asks for the next page, starting at the number of
 * rows already shown. Each response stops the refresh spinner, then either replaces or appends
 * rows, and enables pull-up only while a full page came back.
 */
package com.valrorio.app.module.order.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.adapter.LogAdapter;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderLogData;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.request.Request;

import java.util.List;

/**
 * 车辆违章订单订单流水
 */
public class OrderJournalFragment extends OrderLogFragment<MResOrderLogData> {

    /**
     * Extra key for the order id read in getIntentData.
     */
    public static final String DATA_ORDER_ID = "mOrderId";

    @BindView(R.id.order_journal_list)
    PullToRefreshListView ptrListView;

    private String mOrderId;

    /**
     * Page size; it is sent as a string with each request and compared against the length of each
     * response.
     */
    private static final int size = 10;

    @Override
    public int getLayoutId() {
        return R.layout.order_journal_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mOrderId = new IntentUtil(intent).getString(DATA_ORDER_ID);
    }

    @Override
    protected void initView() {
        // The base initView must run first, because it assigns mLvLogistics from getListView.
        super.initView();
        ListViewUtils.setDefaultEmpty(mLvLogistics);
    }

    @Override
    protected LogAdapter getListAdapter() {
        return new LogAdapter<MResOrderLogData>() {
            @Override
            protected void fillView(ViewHolder holder, int position, MResOrderLogData data) {
                super.fillView(holder, position, data);
                holder.mTvContent.setText(data.getContent());
                holder.mTvTime.setText(data.getCreatetime());
            }
        };
    }

    @Override
    protected void getLogs() {
        getJournalDatas(false);
    }

    private void getJournalDatas(final boolean loadmore) {
        // Request offset: with 10 rows shown, loading more asks for start 10 and size 10, while a
        // refresh always starts at 0.
        int start = loadmore ? getAdapterItemCount() : 0;
        Request.getOrderlistOrderLog(mOrderId, start + "", size + "",
                ListenerAdapter.createArrayListener(MResOrderLogData.class, new UsualDataBackListener<List<MResOrderLogData>>(this) {
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResOrderLogData> data) {
                        // Ends the pull animation whether or not the request succeeded.
                        ptrListView.onRefreshComplete();
                        if (loadmore) {
                            addAdapterDatas(data);
                        } else {
                            setAdapterDatas(data);
                        }
                        // A full page (10 or more rows) means more may follow, so pull-up is
                        // enabled; a short, empty or null page limits the list to pull-down
                        // refresh.
                        if (!ListUtils.isEmpty(data) && data.size() >= size) {
                            ptrListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }));
    }

    @NonNull
    @Override
    protected ListView getListView() {
        // The inner ListView is the view the base class attaches the adapter to.
        return ptrListView.getRefreshableView();
    }

    @Override
    protected void setEvent() {
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getJournalDatas(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getJournalDatas(true);
            }
        });
    }
}
