package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.mine.business.NotifyBusiness;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageTotalData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.widget.view.NotificationItem;
import com.valrorio.app.widget.view.TitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：我的通知 Fragment
 */

public class MineNotificationsFragment extends UsualFragment {
    private AQuery mQuery;
    private DataBackListenerHelper mListenerHelper;
    private NotifyBusiness mNotifyBusiness;

    // 标题栏
    @BindView(R.id.common_title)
    TitleView mTitleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_notifications_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Order matters: initData creates the AQuery that initView uses, and initView creates the
     * listener helper that onResume needs. Both run after the root view exists, because AQuery
     * wraps getView().
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
    }

    /**
     * Reloads the summary every time the page comes back to the front, so unread dots follow what
     * was read in the detail list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // false selects the refresh callback, so the list is rebuilt rather than appended to.
        mNotifyBusiness.getAllTypesMessagePre(mListenerHelper.createOnListDataBackListener(false), getUsualFragment());
    }

    /**
     * mQuery must be set before initView and setEvent run.
     */
    private void initData() {
        mQuery = new AQuery(getView());
        mNotifyBusiness = NotifyBusiness.getInstace();
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("通知");
        mQuery.id(R.id.common_title_right_btn_img).image(R.drawable.pecc_mine_icon_set_up).visible();

        // Only onRefreshData does any work. A notification summary has no paging, so load-more
        // results are ignored.
        mListenerHelper = new DataBackListenerHelper<>(
                new DataBackListenerHelper.OnListDataBackListener<List<MResMessageTotalData>>() {
                    @Override
                    public void onRefreshData(final List<MResMessageTotalData> data) {
                        initAllNotificationItem(data);
                    }

                    @Override
                    public void onLoadMoreData(List<MResMessageTotalData> data) {
                    }
                });
    }

    /**
     * Rebuilds the summary rows from scratch, one row per message type, in the order the server
     * returns them.
     */
    private void initAllNotificationItem(final List<MResMessageTotalData> datas) {
        final ViewGroup parentView = (ViewGroup) mQuery.id(R.id.mine_notification_content_layout).getView();

        // 先全部清除，再逐个添加
        parentView.removeAllViews();

        // Clearing comes first, so an empty or null result leaves an empty list instead of stale
        // rows.
        if(datas == null || datas.size() == 0){
            return;
        }

        for(MResMessageTotalData data: datas){
            String type = data.getType();
            int iconId = getMessageIconResource(type);
            parentView.addView(createNotificationItem(iconId, data));
        }
    }

    /**
     * Maps the message type code to its icon: "1" system, "2" order, "3" activity, "4"
     * information, "5" schedule.
     */
    private int getMessageIconResource(String type){
        Map<String, Integer> iconResourceMap = new HashMap<>();

        iconResourceMap.put("1", R.drawable.pecc_mine_icon_notice_system);
        iconResourceMap.put("2", R.drawable.pecc_mine_icon_notice_order);
        iconResourceMap.put("3", R.drawable.pecc_mine_icon_notice_activity);
        iconResourceMap.put("4", R.drawable.pecc_mine_icon_notice_information);
        iconResourceMap.put("5", R.drawable.pecc_mine_icon_notice_notice_schedule);

        Integer res = iconResourceMap.get(type);
        return res != null ? res : 0;
    }

    /**
     * Builds one summary row. Tapping it opens the message list for that type, with the row's data
     * passed along.
     */
    private NotificationItem createNotificationItem(final int iconId, final MResMessageTotalData data){
        NotificationItem item = new NotificationItem(getContext());
        item.setLeftIcon(iconId);
        item.setNotificationType(data.getTypeDesc());
        item.setNotificationDate(data.getCreatetime());
        item.setNotificationContent(data.getContent());
        // The red dot shows only when the type has at least one unread message.
        item.setRedDotVisiable(data.getUnreadCount() > 0);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentJumpUtil.toInfomationList(getUsualFragment(), data);
            }
        });

        return item;
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title button was made visible in initView and opens notification settings.
        mQuery.id(R.id.common_title_right_btn_img).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFrameActivity(MineNotificationSettingFragment.class);
            }
        });
    }
}
