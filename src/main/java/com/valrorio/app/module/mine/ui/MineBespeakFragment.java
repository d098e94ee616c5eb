/*
 * Shows appointments in a pull-to-refresh list that loads them in pages of mSize and lets each row
 * be cancelled after a confirm dialog. onActivityCreated builds the result helpers, the adapter
 * and the listeners, then asks for the first page from start 0. Pulling down reloads from 0 and
 * replaces the rows; pulling up asks from the current row count and appends. Each list response
 * passes from requestBespeakList's UsualDataBackListener into the helper callbacks made in
 * initData, and a successful cancel reloads the first page.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqAppointmentListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResAppointmnetData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.TitleView;

import java.util.List;

public class MineBespeakFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.mine_bespeak_list)
    PullToRefreshListView mBespeakPtrList;

    private AQuery mQuery;
    private DataBackListenerHelper mAppListListener;
    private DataBackListenerHelper mAppCancelListener;
    private MReqAppointmentListData mAppListReqData;
    /**
     * Page size sent with every list request. It is also the test for more data: a page shorter
     * than this means the last page has arrived.
     */
    private int mSize = 10;
    private BespeakAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_bespeak_fragment, container, false);
        // Fills the @BindView fields from the inflated root, so mTitleView and mBespeakPtrList can
        // be used from onActivityCreated on.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData creates mQuery, which initView uses, and initView creates
        // mAdapter, which fillAppListReqData reads when loading more pages.
        initData();
        initView();
        setEvent();
        fillAppListReqData(false);
        // False here and on pull-down, true on pull-up, matching the start offset
        // fillAppListReqData chose for the same request.
        requestBespeakList(mAppListReqData, mAppListListener.createOnListDataBackListener(false), getUsualFragment());
    }

    private void initData() {
        // getView() is the root returned by onCreateView, so it already exists at this point in
        // the lifecycle.
        mQuery = new AQuery(getView());

        mAppListListener = new DataBackListenerHelper<>(new DataBackListenerHelper.OnListDataBackListener<List<MResAppointmnetData>>() {
            @Override
            public void onRefreshData(List<MResAppointmnetData> datas) {
                // Stops the refresh spinner before the mode changes, since the list may leave its
                // refreshing state only after this call.
                mBespeakPtrList.onRefreshComplete();
                // Example with mSize 10: a page of 7 rows gives PULL_FROM_START, so pull-up is
                // turned off; 10 rows gives BOTH, so one more page can be asked for, even if that
                // page turns out empty.
                Mode mode = datas.size() < mSize ? Mode.PULL_FROM_START : Mode.BOTH;
                mBespeakPtrList.setMode(mode);
                // A refresh replaces every row, dropping any pages loaded before.
                mAdapter.setDatas(datas);
            }

            @Override
            public void onLoadMoreData(List<MResAppointmnetData> datas) {
                mBespeakPtrList.onRefreshComplete();
                Mode mode = datas.size() < mSize ? Mode.PULL_FROM_START : Mode.BOTH;
                mBespeakPtrList.setMode(mode);
                // Joins the rows already shown with the new page through ViewUtil.mergeList, then
                // hands the result back to the adapter.
                List<MResAppointmnetData> list = ViewUtil.mergeList(mAdapter.getDatas(), datas);
                mAdapter.setDatas(list);
            }
        });

        mAppCancelListener = new DataBackListenerHelper<>(new DataBackListenerHelper.OnObjectDataBackListener() {
            @Override
            public void onSuccess(Object data) {
                showToast("取消成功！");
                // Reloads from start 0 so the list shows the server's state after the cancel;
                // pages loaded past the first are dropped until the user pulls up again.
                fillAppListReqData(false);
                requestBespeakList(mAppListReqData, mAppListListener.createOnListDataBackListener(false), getUsualFragment());
            }
        });
    }

    private void initView() {
        // Shows the back button and sets the title; setEvent wires the back button to finish().
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("我的预约");

        mAdapter = new BespeakAdapter();
        // Gives the inner ListView its default empty view, which appears while the adapter has no
        // rows.
        ListViewUtils.setDefaultEmpty(mBespeakPtrList.getRefreshableView());
        mBespeakPtrList.setAdapter(mAdapter);
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBespeakPtrList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down asks again from the first row.
                fillAppListReqData(false);
                requestBespeakList(mAppListReqData, mAppListListener.createOnListDataBackListener(false), getUsualFragment());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks from the number of rows already shown, and the result is appended.
                fillAppListReqData(true);
                requestBespeakList(mAppListReqData, mAppListListener.createOnListDataBackListener(true), getUsualFragment());
            }
        });
    }

    /**
     * Reuses one request object for every list call and rewrites only size and start. Example:
     * with 20 rows shown and mSize 10, loading more sends start 20 and size 10.
     */
    private void fillAppListReqData(boolean needLoadMore) {
        if (mAppListReqData == null) {
            mAppListReqData = new MReqAppointmentListData();
        }

        mAppListReqData.setSize(mSize);
        mAppListReqData.setStart(needLoadMore ? mAdapter.getCount() : 0);
    }

    private void requestBespeakList(MReqAppointmentListData reqData, final OnDataBackListener<List<MResAppointmnetData>> listener,
                                    FragmentListener.UsualViewOperator operator) {
        // Start and size are sent as strings. ListenerAdapter.createArrayListener parses the
        // response into a list of MResAppointmnetData.
        Request.getAppointmentlist(reqData.getStart() + "", reqData.getSize() + "",
                ListenerAdapter.createArrayListener(MResAppointmnetData.class,
                        new UsualDataBackListener<List<MResAppointmnetData>>(operator) {
                            @Override
                            protected void onComplete(boolean isSuccess, List<MResAppointmnetData> data) {
                                // On success the given callback receives the list. On failure only
                                // the spinner stops, so the current rows and pull mode stay as
                                // they were.
                                if (isSuccess) {
                                    if (listener != null) {
                                        listener.onSuccess(data);
                                    }
                                } else {
                                    // Without this call the list would stay stuck in its
                                    // refreshing state after a failed request.
                                    mBespeakPtrList.onRefreshComplete();
                                }
                            }
                        }));
    }

    /**
     * Sends the appointment id to be cancelled. Only a success reaches the callback; nothing in
     * this method acts on a failure.
     */
    private void requestCancelBespeak(String aId, final OnDataBackListener<Object> listener, FragmentListener.UsualViewOperator operator) {
        Request.getAppointmentcancel(aId,
                ListenerAdapter.createObjectListener(Object.class,
                        new UsualDataBackListener<Object>(operator) {
                            @Override
                            protected void onComplete(boolean isSuccess, Object data) {
                                if (isSuccess) {
                                    if (listener != null) {
                                        listener.onSuccess(data);
                                    }
                                }
                            }
                        }));
    }

    /**
     * Keeps the list reference passed to setDatas; a null list counts as zero rows.
     */
    private class BespeakAdapter extends BaseAdapter {
        List<MResAppointmnetData> mDatas;

        @Override
        public int getCount() {
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public MResAppointmnetData getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position also serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the ListView has no recycled view to reuse.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.mine_bespeak_item, null);
            }

            final MResAppointmnetData data = getItem(position);
            AQuery query = new AQuery(convertView);
            query.id(R.id.mine_bespeak_service_name).text(data.getServiceName());
            query.id(R.id.mine_bespeak_phone).text(data.getPhone());
            query.id(R.id.mine_bespeak_name).text(data.getUsername());
            query.id(R.id.mine_bespeak_date).text(data.getAppointmentTime());
            // The click listener is set again on every bind, so a recycled row always cancels the
            // appointment it is showing now; data is captured as a final local for that reason.
            query.id(R.id.mine_bespeak_cancel).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tipText = "确定要取消预约吗？取消之后不可恢复！";
                    // The cancel request goes out only when the dialog's confirm action runs;
                    // dismissing the dialog sends nothing.
                    SelfAlertDialogHelper.showDialog(getChildFragmentManager(), tipText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is turned into a string by concatenation before it is sent.
                            requestCancelBespeak(data.getaId() + "",
                                    mAppCancelListener.createOnObjectDataBackListener(),
                                    getUsualFragment());
                        }
                    });
                }
            });
            return convertView;
        }

        public void setDatas(List<MResAppointmnetData> datas) {
            mDatas = datas;
            // Tells the ListView to redraw its rows from the new list.
            notifyDataSetChanged();
        }

        public List<MResAppointmnetData> getDatas() {
            return mDatas;
        }
    }
}
