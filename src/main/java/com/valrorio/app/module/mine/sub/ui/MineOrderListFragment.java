/*
 * Runs initData, initView and setEvent in that order from onActivityCreated, after onCreateView
 * has inflated and bound the root. onResume and both pull gestures call requestOrderList. It
 * refills one shared request object and gives OrdersBusiness a listener from the helper for either
 * a reload or a load-more. The helper's two callbacks end the pull, choose the pull mode from the
 * page size, and then replace or merge the adapter's rows. Each row carries its order as the view
 * tag, and a tap uses that tag to open the order.
 */
package com.valrorio.app.module.mine.sub.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.mine.business.OrdersBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderListData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;

import java.util.List;

/**
 * 说明：某一状态的订单列表，待支付、进行中、已完成三个页面共用。
 * Pages of mSize orders of getOrderType(), pull-down reloads and pull-up appends the next page.
 * The title bar is bound by each page's own _ViewBinding.
 */
public abstract class MineOrderListFragment extends UsualFragment {

    /**
     * Bound in onCreateView, so it is set before setEvent gives it the back action.
     */
    @BindView(R.id.common_title)
    TitleView mTitleView;

    private AQuery mQuery;
    private PullToRefreshListView mPtrListView;
    private OrderAdapter mAdapter;
    private OrdersBusiness mOrdersBusiness;
    private DataBackListenerHelper mListenerHelper;
    private MReqOrderListData mReqOrderListData;

    /**
     * Sent as the page size, and compared with each returned page to decide whether pull-up stays
     * on.
     */
    private int mSize = 10;

    /**
     * Server type code of the listed state: waiting for payment "1", ongoing "2", completed "3".
     */
    protected abstract String getOrderType();

    /**
     * Text put in the title bar by initView.
     */
    protected abstract String getTitleText();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_order_list_fragment, container, false);
        // Binding here, before onActivityCreated, means mTitleView is ready when setEvent runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData builds mQuery and the listener, which initView and setEvent use.
        initData();
        initView();
        setEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the screen returns, e.g. after paying an order.
        requestOrderList(false);
    }

    private void initData() {
        // getView() is the root returned by onCreateView, so the query reaches every view of this
        // screen.
        mQuery = new AQuery(getView());
        mOrdersBusiness = OrdersBusiness.getInsance();
        // requestOrderList passes isLoadingMore to the helper, whose callbacks are these two. Both
        // run only after a successful answer reaches the helper.
        mListenerHelper = new DataBackListenerHelper<>(new DataBackListenerHelper.OnListDataBackListener<List<MResOrderListData>>() {
            @Override
            public void onRefreshData(List<MResOrderListData> data) {
                // A short page means there is nothing more to load, so pull-up is turned off.
                PullToRefreshBase.Mode mode = data.size() < mSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
                mPtrListView.onRefreshComplete();
                mPtrListView.setMode(mode);
                mAdapter.setDatas(data);
            }

            @Override
            public void onLoadMoreData(List<MResOrderListData> data) {
                // Same rule as a reload. With mSize 10, a page of 4 rows gives PULL_FROM_START and
                // turns pull-up off; a full page of 10 gives BOTH.
                PullToRefreshBase.Mode mode = data.size() < mSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
                mPtrListView.onRefreshComplete();
                mPtrListView.setMode(mode);
                // The new list is built from the rows already shown and the new page, then set as
                // a whole.
                List<MResOrderListData> newData = ViewUtil.mergeList(mAdapter.getDatas(), data);
                mAdapter.setDatas(newData);
            }
        });
    }

    private void initView() {
        // Shows the back button and the subclass's title in the included title bar.
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text(getTitleText());

        mPtrListView = (PullToRefreshListView) mQuery.id(R.id.mine_order_list).getView();
        mAdapter = new OrderAdapter();
        // The empty view goes on the inner ListView, so it shows whenever the adapter has no rows.
        ListViewUtils.setDefaultEmpty(mPtrListView.getRefreshableView());
        mPtrListView.setAdapter(mAdapter);
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes this screen.
                finish();
            }
        });

        mPtrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A reload asks from row 0 and replaces every row.
                requestOrderList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A load-more asks from the current row count.
                requestOrderList(true);
            }
        });

        mPtrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order comes from the row's tag, set in getView, so no position mapping is
                // needed. A row without a tag does nothing.
                MResOrderListData order = (MResOrderListData) view.getTag();
                if (order != null) {
                    // The numeric order id is passed on as a string.
                    FragmentJumpUtil.toOrderInformationFragment(getUsualFragment(), order.getOrderId() + "");
                }
            }
        });
    }

    /**
     * One request object is reused. Loading more starts at the current row count, e.g. 20 rows
     * shown gives start=20, size=10.
     */
    private void fillReqOrderListData(boolean isLoadingMore) {
        // Created on first use and kept. Every field below is overwritten on each call, so no
        // value from an earlier request is sent again.
        if (mReqOrderListData == null) {
            mReqOrderListData = new MReqOrderListData();
        }
        mReqOrderListData.setType(getOrderType());
        mReqOrderListData.setStart(isLoadingMore ? mAdapter.getCount() : 0);
        mReqOrderListData.setSize(mSize);
    }

    private void requestOrderList(boolean isLoadingMore) {
        fillReqOrderListData(isLoadingMore);
        // Each request gets a new listener from the helper, tied to whether it reloads or loads
        // more.
        mOrdersBusiness.requestOrderList(mReqOrderListData, mListenerHelper.createOnListDataBackListener(isLoadingMore), getUsualFragment());
    }

    /**
     * The plate number wins over the driver name. With an empty plate and a name, the driver label
     * is used; with both empty, the label is empty.
     */
    private String getTitle(String plateNumber, String driveName) {
        String title = "";
        if (!TextUtils.isEmpty(plateNumber)) {
            title = "车牌号码：";
        } else if (!TextUtils.isEmpty(driveName)) {
            title = "驾驶人姓名：";
        }
        return title;
    }

    private String getContent(String plateNumber, String driveName) {
        // Uses the same priority as getTitle, so the label and the value always match. A null name
        // with no plate gives an empty text.
        return !TextUtils.isEmpty(plateNumber) ? plateNumber : (driveName == null ? "" : driveName);
    }

    private class OrderAdapter extends BaseAdapter {

        /**
         * Null until the first answer arrives. getCount treats null as no rows.
         */
        private List<MResOrderListData> mDatas;

        @Override
        public int getCount() {
            // A null list counts as empty, so the list renders with no rows before its first load.
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public MResOrderListData getItem(int position) {
            // Called only for positions below getCount, so the list is never null here.
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent, so the row uses the list's default layout size.
                convertView = View.inflate(getContext(), R.layout.mine_orders_item, null);
            }
            // Rows are recycled, so every field, visibility and listener is set again on each bind.
            AQuery query = new AQuery(convertView);
            final MResOrderListData order = getItem(position);
            query.id(R.id.item_orders_sn).text("订单编号：" + order.getOrderSn());
            query.id(R.id.item_orders_status).text(order.getStatusDesc());
            query.id(R.id.item_orders_program).text(order.getServiceName());
            query.id(R.id.item_orders_count).text(order.getDealNum() + "");
            query.id(R.id.item_orders_title).text(getTitle(order.getPlateNumber(), order.getDriveName()));
            query.id(R.id.item_orders_name).text(getContent(order.getPlateNumber(), order.getDriveName()));
            query.id(R.id.item_orders_add_time).text(order.getAddTime());
            query.id(R.id.item_orders_total).text(order.getAmount() + "元");
            query.id(R.id.item_orders_wait_pay_total).text(order.getAmount() + "元");
            // The name line is hidden only when both the plate and the driver name are empty.
            boolean hasName = !(TextUtils.isEmpty(order.getPlateNumber()) && TextUtils.isEmpty(order.getDriveName()));
            query.id(R.id.item_orders_name_line).visibility(hasName ? View.VISIBLE : View.GONE);

            // 状态 "10" 为待支付订单
            boolean isWaitPayOrder = TextUtils.equals("10", order.getStatus());
            // An unpaid order hides the total and shows the line with the pay button; any other
            // status shows the reverse. Both amounts are still filled on every bind.
            query.id(R.id.item_orders_total_layout).visibility(isWaitPayOrder ? View.GONE : View.VISIBLE);
            query.id(R.id.item_orders_opt_line).visibility(isWaitPayOrder ? View.VISIBLE : View.GONE);
            // The click handler captures this row's order, so a recycled row always pays the order
            // it is showing now.
            query.id(R.id.item_orders_pay_btn).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentJumpUtil.toSelectPayment(getUsualFragment(), order.getOrderId() + "");
                }
            });
            // The item click handler reads this tag.
            convertView.setTag(order);
            return convertView;
        }

        public List<MResOrderListData> getDatas() {
            return mDatas;
        }

        public void setDatas(List<MResOrderListData> datas) {
            // The given list is kept as it is, not copied. getDatas returns this same list to
            // onLoadMoreData for merging.
            this.mDatas = datas;
            notifyDataSetChanged();
        }
    }
}
