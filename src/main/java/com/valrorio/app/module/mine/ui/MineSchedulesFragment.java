/*
 * Shows the user's schedule list with pull-to-refresh, paging, swipe-to-delete, a sort toggle and
 * a filter panel. Setup runs in onActivityCreated and builds the adapters and result listeners,
 * then the title bar, list and filter grid, then the click and check handlers; onResume makes the
 * first load. Every load goes through refreshScheduleList, which fills one shared list request
 * from the sort checkbox, the current row count and the page size, then hands it to
 * ScheduleBusiness. The filter panel and the date picker write into that same request before
 * reloading, and a swipe delete sends an edit request and reloads on success.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.swu.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;
import cn.swu.swipemenulistview.SwipeMenu;
import cn.swu.swipemenulistview.SwipeMenuCreator;
import cn.swu.swipemenulistview.SwipeMenuItem;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.EmptyViewAdapter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.ConfigData;
import com.valrorio.app.module.mine.business.ScheduleBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserScheduleEditData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserScheduleListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserScheduleListData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MineSchedulesFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    @BindView(R.id.schedule_list_slide_view)
    ImageView mSlidView;

    @BindView(R.id.schedule_list)
    PullToRefreshSwipeMenuListView mScheduleSmlv;

    @BindView(R.id.schedule_filter_items_grid)
    GridView mFilterGrid;

    @BindView(R.id.schedule_list_filter_layout)
    LinearLayout mFilterLayout;

    @BindView(R.id.schedules_order_by_time_check)
    CheckBox mOrderCheck;

    @BindView(R.id.schedules_filter_check)
    CheckBox mFilterCheck;

    private AQuery mQuery;

    private ScheduleAdapter mAdapter;
    private FilterAdapter mFilterAdapter;

    private ScheduleBusiness mScheduleBusiness;

    /**
     * Created lazily on the first load with an empty filter and reused for every later load, so a
     * filter or date written by the handlers stays in effect across refreshes and paging until
     * replaced.
     */
    private MReqUserScheduleListData mReqScheduleListData;
    /**
     * Created lazily on the first delete and reused; each delete overwrites its operation type and
     * schedule id.
     */
    private MReqUserScheduleEditData mReqScheduleEditData;

    private DataBackListenerHelper mListListenerHelper;
    private DataBackListenerHelper mDeleteListenerHelper;

    /**
     * Page size for every list request; a returned page smaller than this turns pull-to-load off
     * because no further page is expected.
     */
    private int mSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_schedules_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: initView and setEvent use the AQuery instance and the schedule
        // adapter that initData creates.
        initData();
        initView();
        setEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, including on return from the
        // screen opened by the add button or an item click; this is also the first load, and it
        // creates the list request that the filter handlers later write into.
        refreshScheduleList(false);
    }

    private void initData() {
        mQuery = new AQuery(getView());
        mAdapter = new ScheduleAdapter();
        mListListenerHelper = new DataBackListenerHelper<>(
                new DataBackListenerHelper.OnListDataBackListener<List<MResUserScheduleListData>>() {
                    @Override
                    public void onRefreshData(List<MResUserScheduleListData> datas) {
                        mScheduleSmlv.stopRefresh();
                        mScheduleSmlv.setRefreshTime();
                        // A full page keeps load-more on: with mSize 10, a page of 10 keeps it
                        // enabled, a page of 9 disables it.
                        boolean changeable = datas.size() >= mSize;
                        mScheduleSmlv.setPullLoadEnable(changeable);
                        mAdapter.setDatas(datas);

                    }

                    @Override
                    public void onLoadMoreData(List<MResUserScheduleListData> datas) {
                        mScheduleSmlv.stopLoadMore();
                        mScheduleSmlv.setRefreshTime();
                        boolean changeable = datas.size() >= mSize;
                        mScheduleSmlv.setPullLoadEnable(changeable);
                        // Appends the new page to the rows already shown instead of replacing
                        // them, so the list keeps its earlier pages.
                        List<MResUserScheduleListData> futureDatas
                                = ViewUtil.mergeList(mAdapter.getDatas(), datas);
                        mAdapter.setDatas(futureDatas);
                    }
                });
        mDeleteListenerHelper = new DataBackListenerHelper<>(
                new DataBackListenerHelper.OnObjectDataBackListener<MResUserScheduleListData>() {
                    @Override
                    public void onSuccess(MResUserScheduleListData data) {
                        showToast("操作成功！");
                        // Reloads from offset 0 so the deleted row disappears and paging restarts.
                        refreshScheduleList(false);
                    }
                });

    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("日程");
        mQuery.id(R.id.common_title_right_btn_img)
                .image(R.drawable.pecc_public_icon_add_to)
                .visible();

        initScheduleList();

        mFilterAdapter = new FilterAdapter();
        List<ConfigData> filters = ConfigModel.getInstace().getFilterList();
        // The options come from ConfigModel, and initStatus must run after setDatas because it
        // sizes the selection list from getCount, selecting only the first option.
        mFilterAdapter.setDatas(filters);
        mFilterAdapter.initStatus();
        mFilterGrid.setAdapter(mFilterAdapter);

        mScheduleBusiness = ScheduleBusiness.getInstance();
    }

    private void initScheduleList() {
        mScheduleSmlv.setPullRefreshEnable(true);
        mScheduleSmlv.setPullLoadEnable(true);
        // The list view receives the schedule adapter wrapped in EmptyViewAdapter, while all data
        // changes go straight to mAdapter.
        mScheduleSmlv.setAdapter(new EmptyViewAdapter(mAdapter));

        mScheduleSmlv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setTitle("删除");
                deleteItem.setWidth(dp2px(70));

                TypedValue tv = new TypedValue();
                // The text_26 dimension is read as its raw value and converted with
                // complexToFloat, giving the number stored in the resource without scaling it to
                // pixels.
                getContext().getResources().getValue(R.dimen.text_26, tv, true);
                int defaultSize = (int) TypedValue.complexToFloat(tv.data);
                deleteItem.setTitleSize(defaultSize);
                deleteItem.setTitleColor(getResources().getColor(R.color.text_white));

                deleteItem.setBackground(getResources().getDrawable(R.color.text_red));
                menu.addMenuItem(deleteItem);
            }
        });

        mScheduleSmlv.setOnMenuItemClickListener(
                new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                        if (index == 0) {
                            deleteSchedule(position);
                        }
                    }
                });
    }

    /**
     * Scales by the screen density, e.g. 70dp at density 2.0 gives 140 pixels.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleView.setOnRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the schedule screen with true and an empty id, whereas an item click
                // passes false and the chosen schedule id.
                FragmentJumpUtil.toAddSchedule(getUsualFragment(), true, "");
            }
        });

        mScheduleSmlv.setXListViewListener(
                new PullToRefreshSwipeMenuListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        refreshScheduleList(false);
                    }

                    @Override
                    public void onLoadMore() {
                        // Load more requests the next page, starting at the number of rows already
                        // shown.
                        refreshScheduleList(true);
                    }
                });

        // 时间排序&&筛选
        mOrderCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the sort reloads from the first page; fillListReqData reads the
                // checkbox on every load, sending 2 when checked and 1 when not.
                refreshScheduleList(false);
            }
        });

        mFilterCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This checkbox only shows or hides the panel; a filter takes effect when the
                // complete button is pressed or a date is picked.
                mFilterLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        mScheduleSmlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 暂无日程
                if (mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
                    return;
                }

                // The schedule id is sent as text, and stays an empty string if no item is found.
                String sid = "";
                MResUserScheduleListData scheduleItem = mAdapter.getItem(position - 1);
                if (scheduleItem != null) {
                    sid = scheduleItem.getScheduleId() + "";
                }
                FragmentJumpUtil.toAddSchedule(getUsualFragment(), false, sid);
            }
        });

        mQuery.id(R.id.schedule_filter_select_date).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeDateDialog dialog = new TakeDateDialog();
                dialog.setListener(new TakeDateDialog.OnTakeDateListener() {
                    @Override
                    public void takeTime(int year, int month, int day) {
                        // Month and day are zero-padded to two digits and the year is four
                        // characters wide, joined with hyphens.
                        String minTime = String.format("%4d-%02d-%02d",
                                year,
                                month,
                                day);

                        // Picking a date sets the date filter, keeps the current category filter,
                        // closes the panel and reloads from the first page.
                        mReqScheduleListData.setFilterDate(minTime);
                        mFilterCheck.setChecked(false);
                        refreshScheduleList(false);
                    }
                });
                dialog.show(getChildFragmentManager(), "选择某一天");
            }
        });

        mQuery.id(R.id.schedule_filter_reset_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only moves the grid selection back to the first option; the request is not
                // changed until complete is pressed.
                mFilterAdapter.resetStatus();
            }
        });

        mQuery.id(R.id.schedule_filter_complete_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = mFilterAdapter.getSelectedFilter();
                mReqScheduleListData.setFilter(value);
                // Applying a category clears any picked date, so the two filters are combined only
                // when the date is picked after the category.
                mReqScheduleListData.setFilterDate("");
                refreshScheduleList(false);
                mFilterCheck.setChecked(false);
            }
        });

    }

    /**
     * Looks up the swiped row, fills the shared edit request with operation type 2 and its
     * schedule id, and sends it; the delete listener then shows a toast and reloads.
     */
    private void deleteSchedule(int position) {
        MResUserScheduleListData item = mAdapter.getItem(position);
        fillEditReqData(item);
        mScheduleBusiness.editSchedule(mReqScheduleEditData,
                mDeleteListenerHelper.createOnObjectDataBackListener(), getUsualFragment());
    }

    private void fillListReqData(boolean isLoadMore) {
        if (mReqScheduleListData == null) {
            mReqScheduleListData = new MReqUserScheduleListData();
            mReqScheduleListData.setFilter("");
        }

        int sortOrder = mOrderCheck.isChecked() ? 2 : 1;
        // For load more the offset is the count of rows shown, e.g. 20 rows gives start 20 with
        // size 10; a refresh always starts at 0.
        int start = isLoadMore ? mAdapter.getCount() : 0;

        mReqScheduleListData.setSortOrder(sortOrder);
        mReqScheduleListData.setStart(start);
        mReqScheduleListData.setSize(mSize);
    }

    private void fillEditReqData(MResUserScheduleListData scheduleListData) {
        if (mReqScheduleEditData == null) {
            mReqScheduleEditData = new MReqUserScheduleEditData();
        }

        if (scheduleListData != null) {
            // Operation type 2 is the value this screen sends for a delete.
            mReqScheduleEditData.setOptType(2);
            mReqScheduleEditData.setSid(scheduleListData.getScheduleId());
        }
    }

    /**
     * @param isLoadMore true 为加载更多，false为刷新
     */
    private void refreshScheduleList(boolean isLoadMore) {
        // The same flag sets the offset and is passed to the helper when building the callback,
        // linking the request to the refresh or load-more handling in initData.
        fillListReqData(isLoadMore);
        mScheduleBusiness.getScheduleList(mReqScheduleListData,
                mListListenerHelper.createOnListDataBackListener(isLoadMore), getUsualFragment());
    }

    /**
     * Holds the schedule rows shown in the list; getCount is 0 while no data has arrived, and
     * setDatas replaces the list reference and redraws.
     */
    private class ScheduleAdapter extends BaseAdapter {

        private List<MResUserScheduleListData> mDatas;

        @Override
        public int getCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public MResUserScheduleListData getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(),
                        R.layout.mine_schedules_item, null);
            }

            // Recycled rows are refilled with the time and subject of the current item, and the
            // item itself is kept as the row's tag.
            AQuery query = new AQuery(convertView);
            MResUserScheduleListData scheduleItem = getItem(position);
            query.id(R.id.schedule_item_time).text(scheduleItem.getScheduleTime());
            query.id(R.id.schedule_item_content).text(scheduleItem.getSubject());
            convertView.setTag(scheduleItem);

            return convertView;
        }

        public void setDatas(List<MResUserScheduleListData> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        public List<MResUserScheduleListData> getDatas() {
            return mDatas;
        }
    }

    /**
     * Keeps one flag per filter option in mStatusList, parallel to mDatas, with the first option
     * selected after initStatus or resetStatus and at most one flag true at a time.
     */
    private class FilterAdapter extends BaseAdapter {

        private List<ConfigData> mDatas;

        private List<Boolean> mStatusList = new ArrayList<>();

        /**
         * Appends one flag per current option, so it must follow setDatas; only index 0 starts as
         * true.
         */
        public void initStatus() {
            for (int i = 0; i < getCount(); i++) {
                mStatusList.add(i == 0);
            }
        }

        public void resetStatus() {
            for (int i = 0; i < mStatusList.size(); i++) {
                mStatusList.set(i, i == 0);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the value of the first selected option, or an empty string when none is selected
         * or the list is empty.
         */
        public String getSelectedFilter() {
            String selectedValue = "";
            for (int i = 0; i < mStatusList.size(); i++) {
                if (mStatusList.get(i)) {
                    selectedValue = mDatas.get(i).getValue();
                    break;
                }
            }

            return selectedValue;
        }

        @Override
        public int getCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public ConfigData getItem(final int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.mine_schedule_filter_item, null);
            }

            AQuery query = new AQuery(convertView);
            final ConfigData item = getItem(position);

            CheckBox box = query.id(R.id.schedule_filter_date_check).getCheckBox();
            box.setText(item.getLabel());
            // The listener is removed before setChecked so that restoring a recycled checkbox's
            // state does not fire the listener of the row it last showed.
            box.setOnCheckedChangeListener(null);
            box.setChecked(mStatusList.get(position));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking an option makes it the only selected one and redraws the grid so
                    // the others uncheck, like radio buttons; unchecking a box changes no flag.
                    if (isChecked) {
                        refreshSelectSatus(position);
                        notifyDataSetChanged();
                    }
                }
            });

            // The row is tagged with the option's value, the same string getSelectedFilter
            // returns.
            convertView.setTag(item.getValue());
            return convertView;
        }

        public void setDatas(List<ConfigData> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        private void refreshSelectSatus(int position) {
            for (int i = 0; i < mStatusList.size(); i++) {
                mStatusList.set(i, i == position);
            }
        }

    }

}
