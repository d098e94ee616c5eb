/*
 * Lists the user's delivery addresses in a pull-to-refresh list, ten per page, and hands back the
 * one the user taps. onCreateView binds the title and roots an AQuery at the layout.
 * onActivityCreated then finds the list, creates the adapter, starts the first load, attaches the
 * adapter and the empty view, and wires the back button and both pull gestures. getAddress is the
 * only path to the server. The first load and pull-down replace the rows, pull-up appends the next
 * page, and each successful answer decides whether pull-up stays available. Tapping a row passes
 * its address to onAddressSelected.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserAddressData;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;

import java.util.List;

/**
 * 选择收货地址：列出用户的地址，选中的一条以JSON放在DATA_SELECTED_ADDRESS下随RESULT_OK返回
 */
public class ServiceSelectDeliveryAddressFragment extends UsualFragment {

    public static final int CODE_REQUEST = 1;
    /**
     * The key the order steps read the chosen address from, as for the address management screen.
     */
    public static final String DATA_SELECTED_ADDRESS = "MResUserAddressData";

    @BindView(R.id.common_title)
    TitleView mTitleView;

    /**
     * Found through mQuery in initData instead of by ButterKnife, so it stays null until
     * onActivityCreated runs.
     */
    private PullToRefreshListView mLvAddress;
    /**
     * Its row count is the offset for the next page, so it must hold exactly the rows loaded so
     * far.
     */
    private AddressAdapter mAdapter;
    private AQuery mQuery;
    /**
     * Page size sent to the server; a page this full means more may exist.
     */
    private final int pagesize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.service_select_delivery_address_fragment, container, false);
        ButterKnife.bind(this, root);
        // Created here because initData looks the list view up through it.
        mQuery = new AQuery(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mLvAddress = (PullToRefreshListView) mQuery.id(R.id.service_select_delivery_address_list).getView();
        mAdapter = new AddressAdapter();
        // Only this first load passes showloading true. Both pull gestures pass false.
        getAddress(false, true);
    }

    private void initView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
        // Applied to the inner ListView from getRefreshableView, not to the pull-to-refresh
        // wrapper.
        ListViewUtils.setDefaultEmpty(mLvAddress.getRefreshableView());
        mLvAddress.setAdapter(mAdapter);
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // OnRefreshListener2 gives each pull direction its own callback. Which directions can fire
        // depends on the mode that getAddress sets after each answer.
        mLvAddress.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks again from offset 0 and replaces every row.
                getAddress(false, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks from the current row count and appends the answer.
                getAddress(true, false);
            }
        });
    }

    /**
     * A refresh asks from offset 0 and replaces the rows; load more asks from the rows shown and
     * appends, so with 10 addresses shown the next page starts at 10.
     */
    private void getAddress(final boolean loadmore, boolean showloading) {
        // A refresh starts at 0 even when rows are shown. The old rows are swapped out only if the
        // request succeeds, so a failed refresh leaves them in place.
        int start = 0;
        if (loadmore) {
            start = mAdapter.getCount();
        }
        // Offset and size go to the server as decimal strings. For example, with 20 rows loaded, a
        // pull-up sends start "20" and size "10".
        Request.getUserlistUserAddress(start + "", pagesize + "", ListenerAdapter.createArrayListener(MResUserAddressData.class,
                new UsualDataBackListener<List<MResUserAddressData>>(this, true, true, showloading) {
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResUserAddressData> data) {
                        // Stopped on failure too, so the list never stays stuck refreshing.
                        mLvAddress.onRefreshComplete();
                        if (isSuccess) {
                            if (loadmore) {
                                // Appends after the rows already shown, which keeps the adapter
                                // count equal to the next offset.
                                mAdapter.addAll(data);
                            } else {
                                // Replaces all rows, so a pull-down after several pages shrinks
                                // the list back to one page.
                                mAdapter.setDatas(data);
                            }
                            // A short page is the last one: only pull-down is left.
                            mLvAddress.setMode(data.size() >= pagesize ? Mode.BOTH : Mode.PULL_FROM_START);
                        }
                    }
                }));
    }

    private void onAddressSelected(MResUserAddressData data) {
        Intent intent = new Intent();
        // Stored as a JSON string under DATA_SELECTED_ADDRESS, not as a Serializable or Parcelable
        // extra.
        intent.putExtra(DATA_SELECTED_ADDRESS, ParseUtil.toJsonString(data));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Adapter for the address rows. It uses one row layout and reuses each row's views through a
     * tag-cached holder.
     */
    private class AddressAdapter extends QuickAdapter<MResUserAddressData> {

        @Override
        protected int getLayoutRes(int type) {
            // Returns the same layout for every type, so all rows share one look.
            return R.layout.service_select_delivery_address_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final MResUserAddressData data) {
            // The holder is cached in the view tag, so a recycled row looks its views up once.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Rebound on every fill, so a recycled row picks the address it shows now.
            holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is the final parameter of this fill, so the tap returns the address
                    // this row shows now.
                    onAddressSelected(data);
                }
            });
            // Contact name, phone and detail address fill the row's three text views.
            holder.mTvName.setText(data.getContacter());
            holder.mTvPhone.setText(data.getPhone());
            holder.mTvAddr.setText(data.getAddrDetail());
        }

        /**
         * The four views of one row, looked up with findViewById once when the holder is created.
         */
        private class ViewHolder {
            ViewGroup mRootLayout;
            TextView mTvName;
            TextView mTvPhone;
            TextView mTvAddr;

            public ViewHolder(View v) {
                // The whole row is the click target, so a tap anywhere on it selects the address.
                mRootLayout = (ViewGroup) v.findViewById(R.id.service_select_delivery_address_item_layout);
                mTvName = (TextView) v.findViewById(R.id.service_select_delivery_address_item_name);
                mTvPhone = (TextView) v.findViewById(R.id.service_select_delivery_address_item_phone);
                mTvAddr = (TextView) v.findViewById(R.id.service_select_delivery_address_item_addr);
            }
        }
    }
}
