/*
 * Shows the user's coupons in a pull-to-refresh list and returns the tapped coupon to the calling
 * activity as JSON under "selectedCoupon" with RESULT_OK. initData uses the coupons passed in the
 * intent under "coupons" when there are any. Otherwise it fetches the first page from the server
 * with a loading dialog. Pulling down reloads from offset 0, and pulling up appends the next page,
 * starting at the adapter's current count. Each response then decides through setHasMore whether
 * pulling up stays enabled. Rows are filled through a ViewHolder cached in each row view's tag.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserCouponListData;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class ServiceSelectCouponFragment extends BaseFragment{
    
    public static final int CODE_REQUEST = 1;
    public static final String DATA_COUPONS = "coupons";
    public static final String DATA_SELECTED_COUPON = "selectedCoupon";
    @BindView(R.id.service_coupon_list)
    PullToRefreshListView mLvCoupon;
    private CouponAdpater mAdapter;
    private List<MResUserCouponListData> mDatas;
    /**
     * Page size is sent to the server as a string. Any page shorter than this ends further paging.
     */
    private final int pagesize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.service_coupon_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initData() {
        // The adapter is created here because initView, which runs later, attaches it to the list.
        mAdapter = new CouponAdpater();
        IntentUtil intentUtil = new IntentUtil(getIntent());
        mDatas = intentUtil.getList(DATA_COUPONS, MResUserCouponListData.class);
        if(ListUtils.isEmpty(mDatas)){
            getCoupon(false,true);
        }else{
            // When coupons come from the intent, no request is made and setHasMore is not called,
            // so the list's refresh mode is left unchanged.
            mAdapter.setDatas(mDatas);
        }
    }
    private void getCoupon(final boolean loadmore , boolean showloading){
        int start = 0;
        if(loadmore){
            // The offset is the number of coupons already shown. For example, with 20 rows shown
            // the next request starts at "20".
            start = mAdapter.getCount();
        }
        Request.getUserlistUserCoupon("3", start+"", pagesize+"", ListenerAdapter.createArrayListener(MResUserCouponListData.class, new UsualDataBackListener<List<MResUserCouponListData>>(this, true, true, showloading) {
            @Override
            protected void onComplete(boolean isSuccess, List<MResUserCouponListData> data) {
                // The refresh indicator is stopped on both success and failure, so the list never
                // stays stuck in its refreshing state.
                mLvCoupon.onRefreshComplete();
                if(isSuccess){
                    if(loadmore){
                        mAdapter.addAll(data);
                    }else{
                        mAdapter.setDatas(data);
                    }
                    // A full page means more may exist. For example, 10 returned gives Mode.BOTH,
                    // while 7 returned leaves only pull-down refresh.
                    setHasMore(data.size()>=pagesize);
                }
                // The loading dialog is dismissed on every completion, whether the request
                // succeeded or failed.
                ServiceSelectCouponFragment.this.dismissLoadingDialog();
            }
        }));
    }
    private void setHasMore(boolean hasmore){
        // Mode.BOTH allows pull-down refresh and pull-up load-more, and PULL_FROM_START allows
        // only refresh.
        mLvCoupon.setMode(hasmore ? Mode.BOTH : Mode.PULL_FROM_START);
    }

    @Override
    protected void initView() {
        ListViewUtils.setDefaultEmpty(mLvCoupon.getRefreshableView());
        mLvCoupon.setAdapter(mAdapter);
    }
    protected void setEvent() {
        mLvCoupon.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Gesture-driven loads pass showloading as false, because the pull indicator
                // already shows progress.
                getCoupon(false,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getCoupon(true,false);
            }
        });
    };
    
    private class CouponAdpater extends QuickAdapter<MResUserCouponListData>{

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.mine_coupon_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final MResUserCouponListData data) {
            ViewHolder holder = getViewHolder(convertView);
            // The listener is set again on each fill, because recycled row views must point at the
            // coupon they currently show.
            holder.mRootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(data);
                }
            });
            holder.mTvName.setText(data.getName());
            holder.mTvOutDate.setText(data.getEndDate());
            // The price is shown with the 元 (yuan) currency suffix appended.
            holder.mTvMoney.setText(data.getPrice()+"元");
            holder.mTvDetail.setText(data.getDescription());
        }
        private ViewHolder getViewHolder(View view) {
            // Rows are found once per view and cached in its tag, so recycled views skip the
            // findViewById lookups.
            ViewHolder holder = (ViewHolder) view.getTag();
            if(holder == null){
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
        private void onItemClick(MResUserCouponListData data) {
            Intent intent = new Intent();
            // The coupon is serialized to JSON so it can travel as a string extra. The caller
            // parses it back from DATA_SELECTED_COUPON.
            intent.putExtra(DATA_SELECTED_COUPON, ParseUtil.toJsonString(data));
            getActivity().setResult(Activity.RESULT_OK, intent);
            finish();
        }
        
        private class ViewHolder {
            ViewGroup mRootLayout;
            TextView mTvName;
            TextView mTvOutDate;
            TextView mTvMoney;
            TextView mTvDetail;

            public ViewHolder(View v) {
                mRootLayout = (ViewGroup) v.findViewById(R.id.coupon_list_item_layout);
                mTvName = (TextView) v.findViewById(R.id.coupon_direction_text);
                mTvOutDate = (TextView) v.findViewById(R.id.coupon_useful_date_text);
                mTvMoney = (TextView) v.findViewById(R.id.coupon_money_text);
                mTvDetail = (TextView) v.findViewById(R.id.coupon_instruction_text);
            }
        }
    }
}
