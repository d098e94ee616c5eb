/*
 * Shows the user's orders in three tabs (awaiting payment, in progress, completed), each a
 * pull-to-refresh list held by a ViewFlipHelper and switched by a radio group. createFlipView
 * builds one list per radio and records a ViewHolder per status in mHolders, and requestOrderList
 * fills one shared request from the checked tab and sends it through OrdersBusiness. Each response
 * lands in a listener bound to the tab it was requested for; it updates that tab's adapter and
 * paging mode and then asks for order statistics, whose result rewrites the tab labels with
 * counts. A reload flag per holder decides whether switching to a tab triggers a fresh request.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.ViewFlipHelper;
import com.valrorio.app.module.mine.business.OrdersBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderStatisticsData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.OrderUiHelper;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.TitleView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：我的订单列表 Fragment
 */

public class MineOrdersFragment extends UsualFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stays set from creation until onDestroy clears it.
        OrderUiHelper.setIsOrderListExist(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderUiHelper.setIsOrderListExist(false);
    }

    /**
     * One status per tab; the values key mHolders, map to request type codes in getOrderTypeString
     * and map from radio ids in radioToOrderStatus.
     */
    private enum OrderStatus {
        kWaitPay,
        kOngoing,
        kComplete,
    }

    private AQuery mQuery;
    private OrdersBusiness mOrdersBusiness;
    /**
     * Replaced on every list request, so each reply is routed to the tab that was current when it
     * was sent.
     */
    private DataBackListenerHelper mListenerHelper;
    private DataBackListenerHelper mOrderCountListener;
    /**
     * A single request object reused across calls; fillReqOrderListData overwrites type, start and
     * size each time.
     */
    private MReqOrderListData mReqOrderListData;
    /**
     * Read from the intent key IsToComplete; when true, initView opens on the completed tab.
     */
    private boolean mIsToComplete;

    /**
     * Filled by createFlipView, one holder per tab; delayRequest waits until it is non-empty.
     */
    private Map<OrderStatus, ViewHolder> mHolders = new HashMap<OrderStatus, ViewHolder>();

    private ViewFlipHelper mFlipHeper;

    /**
     * Page size: a page shorter than this means there is no more data, so pull-up loading is
     * switched off.
     */
    private int mSize = 10;

    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.mine_orders_radio_group)
    RadioGroup mRadioGroup;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_orders_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData creates mQuery and the listeners that initView and setEvent use,
        // and initView builds the flip helper that setEvent attaches to.
        initData();
        initView();
        setEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the current tab, deferred until the tab lists exist.
        delayRequest();
    }

    private void initData(){
        // AQuery over the root view, used for the title text and the tab labels.
        mQuery = new AQuery(getView());
        mOrdersBusiness = OrdersBusiness.getInsance();
        mIsToComplete = new IntentUtil(getIntent()).getBoolean("IsToComplete", false);
        // Statistics results only ever update the tab labels.
        mOrderCountListener = new DataBackListenerHelper<>(new DataBackListenerHelper.OnObjectDataBackListener<MResOrderStatisticsData>() {
            @Override
            public void onSuccess(MResOrderStatisticsData data) {
                refreshOrderCount(data);
            }
        });
    }

    /**
     * Builds a list listener bound to the tab the request was made for.
     */
    private DataBackListenerHelper createOrderListHelper(final OrderStatus status) {
        return new DataBackListenerHelper<>(new DataBackListenerHelper.OnListDataBackListener<List<MResOrderListData>>() {
            @Override
            public void onRefreshData(List<MResOrderListData> data) {
                ViewHolder holder = mHolders.get(status);
                // Example: with mSize 10, a refresh returning 7 orders sets PULL_FROM_START and so
                // disables pull-up; 10 orders keep BOTH so another page can be pulled.
                PullToRefreshBase.Mode mode = data.size() < mSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
                // Stops the refresh animation before the mode and data change.
                holder.mPtrListView.onRefreshComplete();
                holder.mPtrListView.setMode(mode);
                holder.mAdapter.setDatas(data);
                // The tab has fresh data, so switching back to it will not request again.
                holder.mNeedReload = false;
                // Each successful page also refreshes the counts shown in the tab labels.
                mOrdersBusiness.requestOrderStatistics(mOrderCountListener.createOnObjectDataBackListener(), null);
            }

            @Override
            public void onLoadMoreData(List<MResOrderListData> data) {
                ViewHolder holder = mHolders.get(status);
                PullToRefreshBase.Mode mode = data.size() < mSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
                holder.mPtrListView.onRefreshComplete();
                holder.mPtrListView.setMode(mode);
                // Appends the new page to the rows already shown, then hands the merged list to
                // the adapter.
                List newData = ViewUtil.mergeList(holder.mAdapter.getDatas(), data);
                holder.mAdapter.setDatas(newData);
                holder.mNeedReload = false;
                mOrdersBusiness.requestOrderStatistics(mOrderCountListener.createOnObjectDataBackListener(), null);
            }
        });
    }

    private void refreshOrderCount(MResOrderStatisticsData data){
        // With no data every count becomes empty, leaving only the label text.
        String payCount = data != null ? getOrderCountStr(data.getWaitPayNum()) : "";
        String ongoingCount = data != null ? getOrderCountStr(data.getProgressingNum()) : "";
        String onCompenleCount = data != null ? getOrderCountStr(data.getFinishedNum()) : "";
        mQuery.id(R.id.mine_orders_wait_pay_radio).text(String.format("待支付\n%s", payCount));
        mQuery.id(R.id.mine_orders_ongoing_radio).text(String.format("进行中\n%s", ongoingCount));
        mQuery.id(R.id.mine_orders_complete_radio).text(String.format("已完成\n%s", onCompenleCount));
    }

    private String getOrderCountStr(int count) {
        // Zero gives an empty suffix; 3 gives （3）, shown on the second line of the radio text.
        return count == 0 ? "" : String.format("（%d）", count);
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("我的订单");

        // Ties the pager, the radio group and the slide indicator together.
        mFlipHeper = new ViewFlipHelper(getActivity(), R.id.mine_orders_pager, R.id.mine_orders_radio_group, R.id.mine_orders_slide_view, 0);
        mFlipHeper.setViewGetter(new ViewFlipHelper.ViewGetter() {
            @Override
            public int[] getRadioIds() {
                // The three radios that back the tabs; getView below builds the page for a given
                // radio id.
                return new int[]{R.id.mine_orders_wait_pay_radio, R.id.mine_orders_ongoing_radio, R.id.mine_orders_complete_radio};
            }

            @Override
            public View getView(int radioId) {
                return createFlipView(radioId);
            }
        });
        mFlipHeper.createViews();
        // Selecting the completed radio makes it the current tab, so the first delayed request
        // loads completed orders.
        if (mIsToComplete){
            mRadioGroup.check(R.id.mine_orders_complete_radio);
        }
    }

    private void setEvent(){
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFlipHeper.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tabs start flagged and are flagged again when another tab is pulled down; a
                // successful load clears the flag, so a loaded tab keeps its rows on switch.
                if (getCurrViewHolder().mNeedReload){
                    requestOrderList(false);
                }
            }
        });
    }

    private void fillReqOrderListData(boolean isLoadingMore){
        if (mReqOrderListData == null){
            mReqOrderListData = new MReqOrderListData();
        }
        ViewHolder holder = getCurrViewHolder();
        // Loading more continues after the rows already shown: with 20 rows the request asks from
        // start 20 for mSize rows; a refresh always starts at 0.
        int start = isLoadingMore ? holder.mAdapter.getCount() : 0;
        mReqOrderListData.setType(getOrderTypeString(getCurrStatus()));
        mReqOrderListData.setStart(start);
        mReqOrderListData.setSize(mSize);
    }

    private String getOrderTypeString(OrderStatus status){
        Map<OrderStatus, String> maps = new HashMap<OrderStatus, String>();
        maps.put(OrderStatus.kWaitPay, "1");
        maps.put(OrderStatus.kOngoing, "2");
        maps.put(OrderStatus.kComplete, "3");
        return maps.get(status);
    }

    /**
     * Returns null for an id that is not one of the three tab radios, such as -1 when nothing is
     * checked.
     */
    public OrderStatus radioToOrderStatus(int radioId) {
        SparseArray<OrderStatus> array = new SparseArray<OrderStatus>();
        array.put(R.id.mine_orders_wait_pay_radio, OrderStatus.kWaitPay);
        array.put(R.id.mine_orders_ongoing_radio, OrderStatus.kOngoing);
        array.put(R.id.mine_orders_complete_radio, OrderStatus.kComplete);
        return array.get(radioId);
    }

    private void delayRequest(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms until createFlipView has registered the tab lists, then loads
                // the current tab.
                if (mHolders == null || mHolders.size() == 0){
                    getView().postDelayed(this, 100);
                } else {
                    requestOrderList(false);
                }
            }
        };
        // post defers the first check to the view's message queue.
        getView().post(runnable);
    }

    private void requestOrderList(boolean isLoadingMore){
        fillReqOrderListData(isLoadingMore);
        // A fresh listener captures the tab status now, so a reply arriving after the user
        // switches tabs still fills the tab it was requested for.
        mListenerHelper = createOrderListHelper(getCurrStatus());
        mOrdersBusiness.requestOrderList(mReqOrderListData, mListenerHelper.createOnListDataBackListener(isLoadingMore), getUsualFragment());
    }

    private  View createFlipView(int radioId) {
        final OrderStatus type = radioToOrderStatus(radioId);
        final OrderAdapter adapter = new OrderAdapter();
        // Starts with both pull directions; the first response narrows it to pull-down only when
        // the page is short.
        PullToRefreshListView ptrListView = new PullToRefreshListView(getContext(), PullToRefreshBase.Mode.BOTH, PullToRefreshBase.AnimationStyle.FLIP);
        ptrListView.setDividerDrawable(null);
        ptrListView.getRefreshableView().setSelector(R.color.transparent);
        ptrListView.getRefreshableView().setDividerHeight(0);
        ListViewUtils.setDefaultEmpty(ptrListView.getRefreshableView());
        ptrListView.setAdapter(adapter);

        final ViewHolder holder = new ViewHolder();
        holder.mPtrListView = ptrListView;
        holder.mAdapter = adapter;
        // New tabs start flagged so the first switch to them loads data.
        holder.mNeedReload = true;

        // Registering the holder is what lets delayRequest stop polling and lets responses find
        // this tab's list.
        mHolders.put(type, holder);

        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestOrderList(false);
                // Flags every tab except the current one, so each reloads when next selected.
                setNeedReload(getCurrStatus());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the next page, starting after the rows already shown.
                requestOrderList(true);
            }
        });

        ptrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row views carry their order as the tag, set at the end of getView.
                MResOrderListData order = (MResOrderListData) view.getTag();
                FragmentJumpUtil.toOrderInformationFragment(getUsualFragment(), order.getOrderId() + "");
            }
        });

        return ptrListView;
    }

    /**
     * Per-tab state: its list view, its adapter and whether the next switch to the tab should
     * reload it.
     */
    public class ViewHolder {
        PullToRefreshListView mPtrListView;
        OrderAdapter mAdapter;
        boolean mNeedReload;
    }



    /**
     * The parameter names the one tab left unflagged; every other holder gets mNeedReload true.
     */
    private void setNeedReload(OrderStatus noNeedReload){
        Iterator<OrderStatus> iter = mHolders.keySet().iterator();
        while (iter.hasNext()) {
            OrderStatus key = iter.next();
            ViewHolder holder = mHolders.get(key);
            holder.mNeedReload = key != noNeedReload;
        }
    }

    private class OrderAdapter extends BaseAdapter {

        /**
         * Null until the first response arrives; getCount treats null as an empty list.
         */
        private List<MResOrderListData> mDatas;

        @Override
        public int getCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public MResOrderListData getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view and inflates only when none is offered.
            if (convertView == null){
                convertView = View.inflate(getContext(), R.layout.mine_orders_item, null);
            }
            AQuery query = new AQuery(convertView);
            final MResOrderListData order = getItem(position);
            query.id(R.id.item_orders_sn).text("订单编号：" + order.getOrderSn());
            query.id(R.id.item_orders_status).text(order.getStatusDesc());
            query.id(R.id.item_orders_program).text(order.getServiceName());
            query.id(R.id.item_orders_count).text(order.getDealNum() + "");
            // Title and value show the plate number when present, else the driver name, else empty
            // text.
            query.id(R.id.item_orders_title).text(getTitle(order.getPlateNumber(), order.getDriveName()));
            query.id(R.id.item_orders_name).text(getContent(order.getPlateNumber(), order.getDriveName()));
            query.id(R.id.item_orders_add_time).text(order.getAddTime());
            query.id(R.id.item_orders_total).text(order.getAmount() + "元");
            query.id(R.id.item_orders_wait_pay_total).text(order.getAmount() + "元");
            // Hides the name line when both plate number and driver name are empty.
            setDriveNameLineVisible(convertView, order);

            // 状态 "10" 为待支付订单
            boolean isWaitPayOrder = TextUtils.equals("10", order.getStatus());
            // Wait-pay orders swap the total block for the line with the pay button; other orders
            // show only the total.
            query.id(R.id.item_orders_total_layout).visibility(isWaitPayOrder ? View.GONE : View.VISIBLE);
            query.id(R.id.item_orders_opt_line).visibility(isWaitPayOrder ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, so a recycled row always pays for the order
            // it now shows.
            query.id(R.id.item_orders_pay_btn).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentJumpUtil.toSelectPayment(getUsualFragment(), order.getOrderId() + "");
                }
            });
            // The tag is what the item click handler reads to find the order.
            convertView.setTag(order);
            return convertView;
        }

        public List<MResOrderListData> getDatas() {
            return mDatas;
        }

        /**
         * Stores the list as given and redraws; onLoadMoreData passes the merged list here.
         */
        public void setDatas(List<MResOrderListData> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }
    }


    private boolean isContainsElement(int[] lists, int element){
        boolean isContains = false;
        for (int j : lists){
            if (j == element){
                isContains = true;
            }
        }
        return isContains;
    }

    private boolean hasVisibleChild(ViewGroup v){
        boolean isVisible = false;
        int count = v.getChildCount();

        for (int i = 0; i < count; ++i){
            View child = v.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE){
                isVisible = true;
            }
        }
        return isVisible;
    }

    private OrderStatus getCurrStatus(){
        return radioToOrderStatus(mRadioGroup.getCheckedRadioButtonId());
    }

    /**
     * Holder for the checked tab; null when no tab radio is checked.
     */
    private ViewHolder getCurrViewHolder(){
        return mHolders.get(getCurrStatus());
    }

    /**
     * Gives the label for whichever value getContent shows, checking the plate number before the
     * driver name.
     */
    private String getTitle(String plateNumber, String driveName){
        String title = "";
        if (!TextUtils.isEmpty(plateNumber)){
            title = "车牌号码：";
        } else if (!TextUtils.isEmpty(driveName)){
            title = "驾驶人姓名：";
        }
        return title;
    }

    private String getContent(String plateNumber, String driveName){
        String content = "";
        if (!TextUtils.isEmpty(plateNumber)){
            content = plateNumber;
        } else if (!TextUtils.isEmpty(driveName)){
            content = driveName;
        }
        return content;
    }

    private void setDriveNameLineVisible(View convertView, MResOrderListData order){
        // Visible unless both values are empty, which is exactly when getTitle returns an empty
        // label.
        boolean visible  = !(TextUtils.isEmpty(order.getPlateNumber()) && TextUtils.isEmpty(order.getDriveName()));
        new AQuery(convertView).id(R.id.item_orders_name_line).visibility(visible ?  View.VISIBLE : View.GONE);
    }

    /**
     * On a login event the first page of the current tab is requested again.
     */
    @Subscribe
    public void onEvent(DataEvent.OnLoginEvent event){
        requestOrderList(false);
    }
}
