/*
 * Shows one vehicle's traffic violations in a pull-to-refresh list, where the user ticks
 * violations and then continues to the next order step. After the activity is created, the
 * fragment builds the row adapter, creates a presenter and asks it for the car, then wires the
 * title buttons, row taps, pull gestures, select-all and order button. Selection state is kept in
 * the presenter: the adapter and listeners read and change it through isSelected, trySelectItem,
 * trySelectAll and isAllSelected. Car data, totals and the violation list are pushed into the
 * views through the public setters setCarInfo, setScore and setPeccancyDatas.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.presenter.ServiceQueryRegulcationCarsPresenter;
import com.valrorio.app.module.service.ui.sub.ServiceReminedFragment2;
import com.valrorio.app.module.service.widget.DetailItemChild;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆违章查询列表
 */
public class ServiceQueryRegulationCarsFragment extends ServiceBaseFragment {

    @BindView(R.id.common_title) TitleView mTitleView;
    @BindView(R.id.service_query_regulation_cars_ptr_scroll_view)
    PullToRefreshScrollView mPtrScrollV;
    @BindView(R.id.service_query_regulation_cars_detail_list) ListView mDetailList;
    
    private ServiceQueryRegulcationCarsPresenter mPresenter;
    private CarDetailAdapter mAdapter;

    /**
     * Wraps the root view and is used to show the two value-added service layouts.
     */
    private AQuery mQuery;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.service_query_regulation_cars_fragment, container,
                false);
        // Fills the @BindView fields from rootView, so it must run before anything touches
        // mTitleView, mPtrScrollV or mDetailList.
        ButterKnife.bind(this, rootView);
        mQuery = new AQuery(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initData creates mAdapter and mPresenter, initView attaches mAdapter to
        // the list, and the listeners set up in setEvent call mPresenter.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mAdapter = new CarDetailAdapter();

        mPresenter = createRegulationPresenter();
        // Passes the service model and init data held by the base fragment, so init runs before
        // requestCar.
        mPresenter.init(mServiceModel, mInitData);
        mPresenter.requestCar();
    }
    
    /**
     * Called once, from initData, and can be overridden to supply a different presenter that
     * receives this fragment.
     */
    protected ServiceQueryRegulcationCarsPresenter createRegulationPresenter()
    {
        return new ServiceQueryRegulcationCarsPresenter(this);
    }
    
    protected ServiceQueryRegulcationCarsPresenter getPresenter()
    {
        return mPresenter;
    }

    private void initView() {
        mTitleView.getTitleTextView().setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_black, null));

        // setDefaultEmpty returns the empty view it attached to the list, and that view then gets
        // the "no violation records" message.
        View emptyView = ListViewUtils.setDefaultEmpty(mDetailList);
        initEmptyView(emptyView);

        mDetailList.setAdapter(mAdapter);

        mQuery.id(R.id.service_main_layout_value_add_service).visibility(View.VISIBLE);
        mQuery.id(R.id.service_main_layout_value_add_service_switch).visibility(View.VISIBLE);
    }

    private void initEmptyView(View view) {
        AQuery query = new AQuery(view);
        
        query.id(R.id.common_emty_view_text).text("暂无违章记录，请稍后重新查询！");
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
                toEditCar(mPresenter.getCarData());
            }
        });
        mDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose isProgressing is "1" and whose orderId is above 0 already belongs to
                // an order, so tapping it opens that order; for example, isProgressing "1" with
                // orderId 0 falls through to selection.
                MResVehiclePeccancyListData data = (MResVehiclePeccancyListData) parent.getItemAtPosition(position);
                if ("1".equals(data.getIsProgressing()) && data.getOrderId() > 0) {
                    FragmentJumpUtil.toOrderInformationFragment(getUsualFragment(),
                            String.valueOf(data.getOrderId()));
                } else {
                    // The checkbox is clicked only when the presenter accepts the toggle, so the
                    // row's tick stays in step with the presenter; dealSelected then lets the
                    // presenter react to the new selection.
                    boolean canToogle = mPresenter.trySelectItem(data);
                    if (canToogle) {
                        CheckBox ckb = (CheckBox) view.findViewById(R.id.service_query_regulation_detail_item_ckb);
                        ckb.performClick();
                        
                        mPresenter.dealSelected();
                    }
                }
            }
        });

        mPtrScrollV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down passes false as the first argument and pull-up passes true; the second
                // argument is false for both.
                mPresenter.requestCarRegulcationList(false, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPresenter.requestCarRegulcationList(true, false);
            }
        });
        
        ViewUtil.getHolderView(getView(), R.id.service_query_regulation_select_all_check_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Asks for the opposite of the box's current state, then sets the box from
                // isAllSelected, so it shows what the presenter actually did; for example, an
                // unchecked box leads to trySelectAll(true), and the box stays unchecked if
                // isAllSelected is still false.
                CheckBox checkBox = (CheckBox) ViewUtil.getHolderView(getView(), R.id.service_query_regulation_select_all_checkbox);
                mPresenter.trySelectAll(!checkBox.isChecked());
                checkBox.setChecked(mPresenter.isAllSelected());
            }
        });
        
        ViewUtil.getHolderView(getView(), R.id.service_query_regulation_cars_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mPresenter.canContinue();
                // canContinue returns a message that blocks the next step; TextUtils.isEmpty
                // treats both null and "" as no message, so either one moves on to the next step.
                if (TextUtils.isEmpty(msg)) {
                    jumpToNextProgress();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 设置车辆信息相关的
     */
    public void setCarInfo(MResVehicleInfoData data)
    {
        ViewUtil.setText(getView(), R.id.service_query_regultion_car_num_text, data.getPlateNumber());
        ViewUtil.setText(getView(), R.id.service_query_regultion_car_area_text, "车牌归属地: " + data.getProName());
        
        // Each count is turned into a string and marked red by HtmlBuilder; for example, noDealNum
        // 3 gives "共", a red "3", then "条".
        HtmlBuilder builder = HtmlBuilder.newInstance().append("共").appendRed("" + data.getNoDealNum()).append("条");
        ViewUtil.setText(getView(), R.id.service_query_regulation_license_total_coast_1, builder.create());
        builder = HtmlBuilder.newInstance().append("罚款").appendRed("" + data.getNoDealFkje()).append("元");
        ViewUtil.setText(getView(), R.id.service_query_regulation_license_total_coast_2, builder.create());
        builder = HtmlBuilder.newInstance().append("扣").appendRed("" + data.getNoDealJf()).append("分");
        ViewUtil.setText(getView(), R.id.service_query_regulation_license_total_coast_3, builder.create());
        
        // Every call puts a fresh child fragment in the remind container, in place of the last one.
        addRemindFragment(data);
    }

    private void addRemindFragment(MResVehicleInfoData data)
    {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ServiceReminedFragment2 remindFragment = new ServiceReminedFragment2();
        remindFragment.setData(data);
        // commitAllowingStateLoss lets the replace go ahead even after the fragment's state has
        // been saved, in which case the change may not survive a restore.
        ft.replace(R.id.service_query_regulation_car_remind_container, remindFragment).commitAllowingStateLoss();
    }

    /**
     * 设置扣分、缴费信息相关
     */
    public void setScore(int totalCount, int totalScore, double totalCost)
    {
        String totalScoreText = totalScore + "";
        // Builds three lines joined by <br />, giving the violation count, the total points
        // deducted and the total cost formatted by PriceUtil, with each number marked red.
        CharSequence costText = HtmlBuilder.newInstance().append("违章")
                .appendRed(String.valueOf(totalCount)).append("条<br />")
                .append("总扣").appendRed(totalScoreText).append("分<br />")
                .append("合计").appendRed(PriceUtil.format(totalCost)).append("元")
                .create();
        ViewUtil.setText(getView(), R.id.service_query_regulation_cost_text, costText);
    }
    
    public void setPeccancyDatas(List<MResVehiclePeccancyListData> datas) {
        // The options layout is shown only if at least one row can be dealt with. On the first
        // delivery that has a view, auto-selection runs if that layout is visible, and isFirst is
        // cleared either way. If getView() is null, isFirst stays true and the next call gets the
        // chance instead.
        mAdapter.setDatas(datas);
        int visiable = isCanDeal() ? View.VISIBLE : View.GONE;
        if (getView() != null) {
            ViewUtil.getHolderView(getView(), R.id.service_query_regulation_card_layout_options).setVisibility(visiable);

            if (isFirst) {
                if (visiable == View.VISIBLE) {
                    mPresenter.autoSelect();
                }
                isFirst = false;
            }
        }
    }

    /**
     * Returns true at the first row whose canDeal is "1", and false when the adapter's list is
     * empty or has no such row.
     */
    private boolean isCanDeal() {
        boolean result = false;
        List<MResVehiclePeccancyListData> adapterDatas = mAdapter.getDatas();
        if (!ListUtils.isEmpty(adapterDatas)) {
            for (MResVehiclePeccancyListData data : adapterDatas) {
                if ("1".equals(data.getCanDeal())) {
                    result = true;
                    break;
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Starts true and is cleared by the first setPeccancyDatas call that has a view, so autoSelect
     * can run at most once for this fragment instance.
     */
    boolean isFirst = true;
    public void reloadList()
    {
        // Redraws every row so the checkboxes re-read presenter selection, then calls
        // dealSelected.
        mAdapter.notifyDataSetChanged();
        
        mPresenter.dealSelected();
    }

    public void onLoadComplate(boolean hasMore) {
        // Ends the refreshing state of the pull-to-refresh view after a request.
        mPtrScrollV.onRefreshComplete();
    }
    
    public void refreshSelectAllBtn()
    {
        CheckBox checkBox = (CheckBox) ViewUtil.getHolderView(getView(),
                R.id.service_query_regulation_select_all_checkbox);
        checkBox.setChecked(mPresenter.isAllSelected());
    }

    private void toEditCar(MResVehicleInfoData data) {
        // Copies the car's id, type, remark, plate number and VIN into the edit form's data before
        // opening the edit screen.
        FragmentJumpUtil.toEditCar(getUsualFragment(),
                ServiceEditCarInfoFragment.convertData(data, new ServiceEditCarInfoFragment.CarEditDataConvert<MResVehicleInfoData>() {
                    @Override
                    public void convert(MResVehicleInfoData from, ServiceEditCarInfoFragment.CarEditData to) {
                        to.mCarId = from.getvId();
                        to.mCarTypeId = from.getVehicleType();
                        to.mCarRemark = from.getVehicleRemark();
                        to.mCarNumber = from.getPlateNumber();
                        to.mCarFrameNumber = from.getVinNo();
                    }
                }));
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    protected ServicePreOrderProgerss getProgress()
    {
        // Delegates to the presenter, which exists only once initData has run.
        return mPresenter.getProgress();
    }

    /**
     * Uses one row layout for every view type and fills each row from the violation data and the
     * presenter's selection.
     */
    class CarDetailAdapter extends QuickAdapter<MResVehiclePeccancyListData> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.service_query_regulation_detail_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent,
                final MResVehiclePeccancyListData data) {
            // The holder is stored in the row's tag, so a recycled row reuses its bound views
            // instead of binding again.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // Children are rebuilt on each fill; setChilds removes the previous ones first so
            // recycled rows do not pile them up.
            holder.setChilds(createChildren(data));
            boolean canDeal = "1".equals(data.getCanDeal());
            boolean isSelected = mPresenter.isSelected(data);
            // Rows that can be dealt with get the multiselect drawable; for the others, resource 0
            // clears the drawable so no tick box shows.
            int checkBtnRes = canDeal ? R.drawable.pecc_selector_public_multiselect : 0;
            holder.mCkbSelect.setCompoundDrawablesWithIntrinsicBounds(checkBtnRes, 0, 0, 0);
            // Checked state comes from the presenter, not the recycled view, so a reused row never
            // carries over another row's tick.
            holder.mCkbSelect.setChecked(isSelected);

            CharSequence scoreText = HtmlBuilder.newInstance().append("罚款")
                    .appendBlue(data.getFkje() + "").append("元")
                    .append("  扣").appendBlue(data.getJf() + "").append("分")
                    .create();
            holder.mCkbSelect.setText(scoreText);
            // The disabled image shows only for rows that cannot be dealt with; its picture
            // depends on whether isProgressing is "1".
            holder.mImgDisable.setVisibility(canDeal ? View.GONE : View.VISIBLE);
            if ("1".equals(data.getIsProgressing())) {
                Glide.with(getActivity()).load(R.drawable.pecc_service_cant_deal_with_yes).into(holder.mImgDisable);
            } else {
                Glide.with(getActivity()).load(R.drawable.pecc_service_cant_deal_with).into(holder.mImgDisable);
            }
        }

        /**
         * Builds four labelled lines: time, area with a map button, location with an icon, and
         * offence. Both the map button and a tap on the location line open the map for this
         * violation.
         */
        private List<DetailItemChild> createChildren(final MResVehiclePeccancyListData data)
        {
            List<DetailItemChild> childs = new ArrayList<DetailItemChild>();

            DetailItemChild child = new DetailItemChild(getContext());
            child.setText("违法时间:", data.getWfsj());
            childs.add(child);

            String areaText = data.getAreaName();
            child = new DetailItemChild(getContext());
            child.setText("违法地区:", areaText);
            child.setOperatBtn("查看地图", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBaiduMap(data);
                }
            });
            childs.add(child);

            CharSequence addrDetail = HtmlBuilder.newInstance().appendImage(R.drawable.pecc_public_icon_location).append(data.getWfdz()).create();
            child = new DetailItemChild(getContext());
            child.setText("违法地点:", addrDetail);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBaiduMap(data);
                }
            });
            childs.add(child);

            child = new DetailItemChild(getContext());
            child.setText("违法行为:", data.getWfxw());
            childs.add(child);

            return childs;
        }

        class ViewHolder {

            @BindView(R.id.service_query_regulation_detail_item_child_layout) ViewGroup mVGChilds;
            @BindView(R.id.service_query_regulation_detail_item_ckb) CheckBox mCkbSelect;
            @BindView(R.id.service_query_regulation_detail_item_disable) ImageView mImgDisable;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }


            /**
             * Clears the container before adding, so it holds exactly the given children in list
             * order.
             */
            private void setChilds(List<? extends View> childs) {
                mVGChilds.removeAllViews();
                for (View child : childs) {
                    mVGChilds.addView(child);
                }
            }

        }
    }

    private void toBaiduMap(MResVehiclePeccancyListData data) {
        // Copies the fine, points, coordinates and time into the map data before opening the map
        // screen.
        ServiceQueryRegulationMapFragment.RegulationMapData mapData = new ServiceQueryRegulationMapFragment.RegulationMapData();
        mapData.setFkje(data.getFkje());
        mapData.setJf(data.getJf());
        mapData.setLatitude(data.getLatitude());
        mapData.setLongtitude(data.getLongtitude());
        mapData.setWfsj(data.getWfsj());
        FragmentJumpUtil.toMapFragment(getUsualFragment(), mapData);
    }
}
