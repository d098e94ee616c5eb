/*
 * Shows the user's coupons in two tabs, usable and expired, each a pull-to-refresh list fetched
 * page by page from CouponBusiness. After the view is bound, onActivityCreated builds one list per
 * radio button through ViewFlipHelper and stores each list and its adapter in mHolders, keyed by
 * status. It then loads the first page for the checked tab. Every request reads the checked radio
 * button to pick the status, start offset and target holder, reuses one request object and
 * replaces the stored listener. Pull down, pull up and tab changes all go through
 * requestCouponList.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valrorio.app.module.common.adapter.EmptyViewAdapter;
import com.valrorio.app.module.mine.business.CouponBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserCouponListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserCouponListData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的——优惠券
 */
public class MineCouponFragment extends UsualFragment {

    @BindView(R.id.common_title) TitleView mTitleView;
    /**
     * Its checked button decides which tab every request and response targets, so it must hold one
     * of the two coupon radio ids.
     */
    @BindView(R.id.coupon_list_group) RadioGroup mRadioGroup;

    private AQuery mQuery;
    private CouponBusiness mCouponBusiness;
    //优惠券类型
    private enum CouponStatus{
        kUSEFUL,
        kINVALID
    }
    //viewflip helper
    private ViewFlipHelper mFlipHeper;
    //综合status view holder map
    private Map<CouponStatus, ViewHolder> mHolders = new HashMap<>();
    //每页获取条数
    private int mSize = 10;

    /**
     * Listener of the latest request. Each response goes to the tab that was checked when its
     * request was made.
     */
    private DataBackListenerHelper<List<MResUserCouponListData>> mCouponListListener;
    /**
     * Created on first use in fillCouponListData and then overwritten field by field for each
     * request, so only the latest request's parameters exist at a time.
     */
    private MReqUserCouponListData mReqCouponListData;


    /**
     * Life Cycle methods
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //填充视图
        View rootView = inflater.inflate(R.layout.mine_coupon_fragment, container, false);
        //绑定视图
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化数据
        initData();
        //初始化视图
        initView();
        //设置事件
        setEvent();

        // Runs after initData, initView and setEvent because it needs mCouponBusiness and the
        // holders that initView creates. Loads the first page of the checked tab; a load-more flag
        // of false makes the start offset 0.
        requestCouponList(false);
    }


    private void initData() {
        // Wraps the fragment's root view, so it only works after onCreateView has returned that
        // view.
        mQuery = new AQuery(getView());
        mCouponBusiness = CouponBusiness.getInstance();
    }

    /**
     * Builds a listener tied to one holder, so a response fills the list it was requested for even
     * if the user switches tabs before it arrives. Both callbacks end the refresh animation and
     * choose the pull mode from the page size.
     */
    private DataBackListenerHelper<List<MResUserCouponListData>> createCouponListListener(final ViewHolder currHolder) {
        //设置列表控件监听器
        return new DataBackListenerHelper<List<MResUserCouponListData>>(new DataBackListenerHelper.OnListDataBackListener<List<MResUserCouponListData>>() {
            @Override
            public void onRefreshData(List<MResUserCouponListData> datas) {
                //结束刷新
                currHolder.mPtrListView.onRefreshComplete();
                //根据请求回数据大小，设置上拉或下拉刷新
                PullToRefreshBase.Mode mode = (datas.size() < mSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                currHolder.mPtrListView.setMode(mode);
                //刷新界面
                currHolder.mAdapter.setDatas(datas);
            }

            @Override
            public void onLoadMoreData(List<MResUserCouponListData> datas) {
                //结束刷新
                currHolder.mPtrListView.onRefreshComplete();
                //根据请求回数据大小，设置上拉或下拉刷新
                PullToRefreshBase.Mode mode = (datas.size() < mSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                currHolder.mPtrListView.setMode(mode);
                //刷新界面
                List<MResUserCouponListData> allDatas = ViewUtil.mergeList(currHolder.mAdapter.getDatas(), datas);
                currHolder.mAdapter.setDatas(allDatas);
            }
        });
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visible();
        mQuery.id(R.id.common_title_text).text("我的优惠券");

        mFlipHeper = new ViewFlipHelper(getActivity(), R.id.coupon_list_pager, R.id.coupon_list_group,
                R.id.coupon_list_slide_view, 0);
        //设置创建视图方法
        mFlipHeper.setViewGetter(new ViewFlipHelper.ViewGetter() {
            @Override
            public int[] getRadioIds() {
                // Each id returned here must also be mapped in radioToOrderStatus, or its list
                // gets a null status and a null holder key.
                return new int[]{
                        R.id.coupon_list_useful_radio,
                        R.id.coupon_list_invalid_radio
                };
            }
            @Override
            public View getView(int radioId) {
                return createFlipView(radioId);
            }
        });
        //开始创建
        mFlipHeper.createViews();
    }

    private void setEvent() {
        //标题左侧监听器
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Private methods
     */
    private CouponStatus radioToOrderStatus(int radioID) {
        // The map is rebuilt on every call. An id not in the map, such as -1 when no button is
        // checked, yields null.
        SparseArray<CouponStatus> radioMap = new SparseArray<>();
        radioMap.put(R.id.coupon_list_useful_radio, CouponStatus.kUSEFUL);
        radioMap.put(R.id.coupon_list_invalid_radio, CouponStatus.kINVALID);

        return radioMap.get(radioID);
    }

    /**
     * 填充用户优惠券数据
     */
    private void fillCouponListData(String couponType, boolean isLoadMore) {
        if (mReqCouponListData == null) {
            mReqCouponListData = new MReqUserCouponListData();
        }

        // The holder of the checked tab supplies the current row count used for paging.
        ViewHolder holder = getCurrHolder();
        //根据类型设置优惠券状态
        mReqCouponListData.setIsOutDate(couponType);
        //设置开始
        mReqCouponListData.setStart(isLoadMore ? holder.mAdapter.getCount() : 0);
        //设置每页条数
        mReqCouponListData.setSize(mSize);
    }

    private ViewHolder getCurrHolder() {
        // Maps the checked radio id to a status and then to its holder. It gives null if no tab is
        // checked or that tab's list was never created.
        return mHolders.get(radioToOrderStatus(mRadioGroup.getCheckedRadioButtonId()));
    }


    /**
     * 优惠券类型字符串
     */
    private String getCouponType(CouponStatus status) {
        //未过期：0	过期：1
        return status == CouponStatus.kUSEFUL ? "0" : "1";
    }


    /***************优惠券列表代码　＊start＊***************/
    /**
     * 创建优惠券ListView
     */
    private View createFlipView(int radioId) {
        //根据单选按钮ID获取优惠券状态
        CouponStatus status = radioToOrderStatus(radioId);
        //创建优惠券Adapter
        CouponAdapter adapter = new CouponAdapter(status);

        //创建可刷新ListView
        PullToRefreshListView ptrListView = new PullToRefreshListView(getContext(), PullToRefreshBase.Mode.BOTH, PullToRefreshBase.AnimationStyle.FLIP);
        // Divider and selector are cleared so rows are drawn with no separators and no press
        // highlight.
        ptrListView.setDividerDrawable(null);
        ptrListView.getRefreshableView().setSelector(R.color.transparent);
        ptrListView.getRefreshableView().setDividerHeight(0);
        //设置Adapter
        ptrListView.setAdapter(new EmptyViewAdapter(adapter));

        //创建优惠券ListView Holder
        ViewHolder holder = new ViewHolder();
        // The holder pairs the list with its adapter, so callbacks and paging can reach both by
        // status.
        holder.mAdapter = adapter;
        holder.mPtrListView = ptrListView;
        //设置优惠券状态view holder
        mHolders.put(status, holder);

        //设置刷新监听
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads the first page; pull-up asks for the next page.
                requestCouponList(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestCouponList(true);
            }
        });

        //切换标签时刷新列表
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Each tab's list sets this listener again, replacing the previous one with the same
            // behaviour. Switching tabs reloads the first page of the newly checked tab.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                requestCouponList(false);
            }
        });
        return ptrListView;
    }
    /**
     * 请求优惠券列表
     */
    private void requestCouponList(boolean isLoadMore){
        //填充数据
        fillCouponListData(getCouponType(radioToOrderStatus(mRadioGroup.getCheckedRadioButtonId())), isLoadMore);
        // A fresh listener is bound to the current holder before the request is sent, so its
        // response lands in that tab's list.
        mCouponListListener = createCouponListListener(getCurrHolder());
        //发起网络请求
        mCouponBusiness.requestCouponList(mReqCouponListData, mCouponListListener.createOnListDataBackListener(isLoadMore), getUsualFragment());
    }
    /***************优惠券列表代码　*end****************/


    /**
     * 优惠券Adapter
     */
    private class CouponAdapter extends BaseAdapter {
        //数据列表
        private List<MResUserCouponListData> mDatas;
        //优惠券类型
        private CouponStatus mStatus;

        public CouponAdapter(CouponStatus status) {
            mStatus = status;
        }

        @Override
        public int getCount() {
            // Reports zero rows until data is set, which keeps getItem from being called on a null
            // list.
            return null != mDatas ? mDatas.size() : 0;
        }
        @Override
        public MResUserCouponListData getItem(int position) {
            return mDatas.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //第一次时，填充视图
            if(convertView == null){
                // A row is inflated only when no recycled one is offered; recycled rows are
                // refilled below.
                convertView = View.inflate(getContext(), R.layout.mine_coupon_list_item, null);
            }

            //创建AQuery操作convertView
            AQuery query = new AQuery(convertView);
            //获取优惠券信息对象
            MResUserCouponListData coupon = getItem(position);

            //根据优惠券状态设置背景
            if (mStatus == CouponStatus.kUSEFUL) {
                // Usable and expired coupons use different backgrounds. A null status sets
                // neither, leaving whatever background the layout or the recycled row already has.
                query.id(R.id.coupon_list_item_layout).background(R.drawable.pecc_service_coupon_word);
            } else if (mStatus == CouponStatus.kINVALID) {
                query.id(R.id.coupon_list_item_layout).background(R.drawable.pecc_service_coupon_not_word);
            }
            //设置优惠券名称
            query.id(R.id.coupon_direction_text).text(coupon.getName());
            //设置优惠券有效日期
            query.id(R.id.coupon_useful_date_text).text(coupon.getEndDate());
            //设置优惠券金额
            query.id(R.id.coupon_money_text).text("￥"+coupon.getPrice());
            //设置优惠券说明
            query.id(R.id.coupon_instruction_text).text(coupon.getDescription());

            return convertView;
        }

        public List<MResUserCouponListData> getDatas() {
            return mDatas;
        }
        public void setDatas(List<MResUserCouponListData> datas) {
            // Stores the given list itself, not a copy, then redraws the list.
            mDatas = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * The per-tab pair of list view and adapter, stored in mHolders by coupon status.
     */
    private class ViewHolder {
        PullToRefreshListView mPtrListView;
        CouponAdapter mAdapter;
    }
}
