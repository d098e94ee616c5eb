/*
 * Shows a paged, pull-to-refresh list of messages for one category. The category's type and title
 * come from a MResMessageTotalData that arrives as JSON in the intent. Pulling down asks
 * NotifyBusiness for the first page and replaces the adapter's list. Pulling up asks for the page
 * that starts at the current item count and merges it in. Tapping a row opens an order page or a
 * web page by the message's type code, then sends a read request; on success the row is marked
 * read and finish later posts an OnReadMsgEvent on the default EventBus.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.mine.business.NotifyBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqMessageListData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqMessageReadData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageTotalData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineInformationsFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.mine_infomation_list)
    PullToRefreshListView mInfomationPtr;

    // 消息节点数据
    private MResMessageTotalData mMessageTotalData;
    // 是否点击已读过消息
    private boolean mIsReadMsg = false;

    /**
     * Page size sent with every list request. A returned page shorter than this is taken as the
     * last one, and pull-up loading is switched off.
     */
    private int mSize = 10;

    // 业务类
    private NotifyBusiness mNotifyBusiness;
    // 请求数据
    private MReqMessageListData mReqMsgListData;
    /**
     * Created lazily by fillReqReadMsgData and reused for later read requests, with its id list
     * replaced each time.
     */
    private MReqMessageReadData mReqReadMsgData;
    // 请求监听类
    private DataBackListenerHelper mMsgListListener;
    private DataBackListenerHelper mReadMsgListener;
    // 适配器
    private InfomationAdapter mAdapter;
    // AQUERY
    private AQuery mQuery;

    /** Web */
    // 1、3、4：使用Web打开
    String[] msgTypeWeb = new String[]{
            "1",
            "3",
            "4"
    };

    /** 订单详情 */
    // 2：跳转到订单详情页面
    String[] msgTypeOrder = new String[]{
            "2"
    };

    /**
     * Inflates without attaching to the container, then lets ButterKnife fill mTitleView and
     * mInfomationPtr; both stay null until this runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.mine_informations_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * The order matters: initView reads mQuery and mMessageTotalData set in initData, and the
     * first request needs mMsgListListener from initView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
        requestMessageList(false);
    }

    private void initData() {
        mQuery = new AQuery(getView());
        // The intent must carry this extra. Both initView and every list request read its type
        // description and type.
        mMessageTotalData =  ParseUtil.parseObject(
                new IntentUtil(getIntent()).getString("MResMessageTotalData"), MResMessageTotalData.class);
        mNotifyBusiness = NotifyBusiness.getInstace();
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text(mMessageTotalData.getTypeDesc());

        mAdapter = new InfomationAdapter();
        // Gives the inner ListView the app's default empty view, which shows while the adapter has
        // no rows.
        ListViewUtils.setDefaultEmpty(mInfomationPtr.getRefreshableView());

        mInfomationPtr.setAdapter(mAdapter);

        // 消息列表
        mMsgListListener = new DataBackListenerHelper<List<MResMessageListData>>(
                new DataBackListenerHelper.OnListDataBackListener<List<MResMessageListData>>(){
                    @Override
                    public void onRefreshData(List<MResMessageListData> datas) {
                        mInfomationPtr.onRefreshComplete();

                        // With mSize 10, a page of 7 items leaves only pull-down enabled. A full
                        // page of 10 keeps pull-up on for another request.
                        PullToRefreshBase.Mode mode = datas.size() < mSize ?
                                PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
                        mInfomationPtr.setMode(mode);

                        mAdapter.setDatas(datas);
                    }

                    @Override
                    public void onLoadMoreData(List<MResMessageListData> datas) {
                        mInfomationPtr.onRefreshComplete();

                        PullToRefreshBase.Mode mode = datas.size() < mSize ?
                                PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
                        mInfomationPtr.setMode(mode);

                        // The current rows and the new page are merged into one list, which
                        // replaces the adapter data.
                        List<MResMessageListData> mergeDatas = ViewUtil.mergeList(mAdapter.getDatas(), datas);
                        mAdapter.setDatas(mergeDatas);
                    }
                }
        );

        // 读消息
        mReadMsgListener = new DataBackListenerHelper<Object>(
                new DataBackListenerHelper.OnObjectDataBackListener(){
                    @Override
                    public void onSuccess(Object data) {

                    }
                }
        );
    }

    private void setEvent() {
        // Going back goes through the overridden finish, so the read event is still posted when
        // leaving this way.
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pull-down always restarts at the first page; pull-up continues from the number of rows
        // already shown.
        mInfomationPtr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉
                requestMessageList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载更多
                requestMessageList(true);
            }
        });
        mInfomationPtr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, int i, long id) {
                // 因为错了一位所以多个-1
                final MResMessageListData msgData = mAdapter.getItem(i - 1);
                // Navigation runs first. The read request is sent whether or not the type matched
                // and whether or not the row was already read.
                msgClicked(msgData);
                    // 读消息
                    MReqMessageReadData reqMessageReadData = new MReqMessageReadData();
                    List<Long> msgIds = new ArrayList<>();
                    msgIds.add(Long.valueOf(msgData.getMessageId()));
                    reqMessageReadData.setMessageIdList(msgIds);
                    Request.getMessagereadMessage(
                            ParseUtil.toJsonString(reqMessageReadData),
                            ListenerAdapter.createObjectListener(Object.class,
                                    new UsualDataBackListener<Object>(getUsualFragment(), false, true, false) {
                                        @Override
                                        protected void onComplete(boolean isSuccess, Object object) {
                                            // Only a successful response changes local state.
                                            // Setting isRead to "1" hides the row's unread dot
                                            // once getView runs again, and mIsReadMsg makes finish
                                            // post the read event.
                                            if(isSuccess) {
                                                mIsReadMsg = true;
                                                msgData.setIsRead("1");
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    })
                    );
            }
        });
    }

    // 消息被点击
    private void msgClicked(MResMessageListData msg){
        // Order types are checked before web types. For example, "2" opens the order page with the
        // expand data, "3" opens a web page titled with typeDesc, and "5", in neither array, does
        // nothing here.
        for(String type: msgTypeOrder){
            if(type.equals(msg.getType())) {
                FragmentJumpUtil.toOrderInformationFragment(getUsualFragment(), msg.getExpandData());
                return;
            }
        }
        for(String type: msgTypeWeb){
            if(type.equals(msg.getType())) {
                FragmentJumpUtil.toWeb(getUsualFragment(), msg.getTypeDesc(), msg.getUrl());
                return;
            }
        }
    }

    /**
     * Sends a read request for one id through NotifyBusiness, reusing mReqReadMsgData. The success
     * callback of mReadMsgListener does nothing.
     */
    private void requestReadMessage(long msgId) {
        fillReqReadMsgData(Arrays.asList(msgId));
        mNotifyBusiness.getReadMessage(
                mReqReadMsgData, mReadMsgListener.createOnObjectDataBackListener(), getUsualFragment());
    }

    private void fillReqReadMsgData(List<Long> msgId) {
        if(mReqReadMsgData == null) {
            mReqReadMsgData = new MReqMessageReadData();
        }
        mReqReadMsgData.setMessageIdList(msgId);
    }

    /**
     * Each call refills the shared request object, so its start value always matches this call's
     * mode.
     */
    private void requestMessageList(boolean isloadMore) {
        fillReqMsgListData(isloadMore);
        mNotifyBusiness.getMessageList(mReqMsgListData,
                mMsgListListener.createOnListDataBackListener(isloadMore), getUsualFragment());
    }

    private void fillReqMsgListData(boolean isLoadMore) {
        if(mReqMsgListData == null) {
            mReqMsgListData = new MReqMessageListData();
        }
        mReqMsgListData.setType(mMessageTotalData.getType());
        // Load-more offsets by the rows already shown. With 10 rows the next request is start 10,
        // size 10; a refresh always uses start 0.
        mReqMsgListData.setStart(isLoadMore ? mAdapter.getCount() : 0);
        mReqMsgListData.setSize(mSize);
    }

    /** 装入ICON */
    private int getMessageIconResource(String msgType){
        // 保存图标对应的Map
        Map<String, Integer> iconRes = new HashMap<>();
        // 放入
        iconRes.put("1", R.drawable.pecc_mine_icon_notice_system);
        // The map is rebuilt on every call, so once for each row that getView draws.
        iconRes.put("2", R.drawable.pecc_mine_icon_notice_order);
        iconRes.put("3", R.drawable.pecc_mine_icon_notice_activity);
        iconRes.put("4", R.drawable.pecc_mine_icon_notice_information);
        iconRes.put("5", R.drawable.pecc_mine_icon_notice_notice_schedule);
        // 取出
        Integer res = iconRes.get(msgType);
        // An unknown or null type gives 0, and that 0 is what getView passes to AQuery as the
        // image resource.
        return res != null ? res : 0;
    }

    /**
     * The event is posted only if at least one read request succeeded while this screen was open,
     * and before the fragment finishes.
     */
    @Override
    public void finish() {
        // 如果读过了消息
        if(mIsReadMsg) {
            // 发送读消息
            EventBus.getDefault().post(new DataEvent.OnReadMsgEvent());
        }
        super.finish();
    }

    // 列表适配器
    private class InfomationAdapter extends BaseAdapter {

        /**
         * Null until the first page arrives; getCount reports 0 while null. setDatas stores the
         * given list itself rather than a copy.
         */
        private List<MResMessageListData> mDatas;

        @Override
        public int getCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public MResMessageListData getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled; an existing view is refilled with this position's data rather
            // than inflated again.
            if(view == null) {
                view = View.inflate(getContext(), R.layout.mine_infomations_item, null);
            }

            AQuery aq = new AQuery(view);
            MResMessageListData messageData = getItem(i);

            aq.id(R.id.infomation_item_left_icon).image(getMessageIconResource(messageData.getType()));
            aq.id(R.id.infomation_item_date).text(messageData.getCreatetime());
            aq.id(R.id.infomation_item_content).text(messageData.getContent());
            // The unread dot shows unless isRead is exactly "1", so a null or any other value
            // counts as unread.
            aq.id(R.id.infomation_item_left_icon_dot).visibility("1".equals(messageData.getIsRead())
                ?   View.GONE
                :   View.VISIBLE
            );

            view.setTag(messageData);
            return view;
        }

        public List<MResMessageListData> getDatas() {
            return mDatas;
        }

        /**
         * Replacing the list and notifying together keeps getCount and the drawn rows in step.
         */
        public void setDatas(List<MResMessageListData> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }
    }
}
