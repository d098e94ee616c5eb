/*
 * Shows one driver license with its unhandled violations, lets the user pick violations, and moves
 * on to ordering or to other service screens. onCreateView binds the views. onActivityCreated then
 * runs initData, initView and setEvent in that order, creating the adapter and presenter, wiring
 * the list, and attaching the click and refresh handlers. The presenter is built with this
 * fragment and owns the selection and license state. The public methods setLicenseInfo,
 * setPeccancyDatas, setCost, reloadList, refreshSelectAllBtn and onLoadComplate put its data on
 * screen. The adapter reads the selection from the presenter each time a row is drawn, so a row's
 * checkbox follows the presenter rather than keeping state of its own.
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
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.LicenseListProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.service.presenter.ServiceQueryRegulcationDriversPresenter;
import com.valrorio.app.module.service.ui.sub.ServiceReminedFragment2;
import com.valrorio.app.module.service.widget.DetailItemChild;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServiceQueryRegulationDriversFragment extends ServiceBaseFragment{
    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.service_query_regulation_drivers_ptr_scroll_view)
    PullToRefreshScrollView mPtrScV;
    @BindView(R.id.service_query_regulation_drivers_detail_list)
    ListView mDetailList;
    /**
     * Created in initData and set on mDetailList in initView; it holds only the row data, and asks
     * mPresenter for selection when drawing.
     */
    private RegulcationListAdapter mAdapter;

    /**
     * Every click handler goes through this presenter, so it must exist before any handler fires.
     */
    private ServiceQueryRegulcationDriversPresenter mPresenter;
    /**
     * Wraps the root view so views can be found by id and have their visibility or text set in one
     * chain.
     */
    private AQuery mQuery;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.service_query_regulation_drivers_fragment, container, false);
        // Fills the @BindView fields before onActivityCreated uses them.
        ButterKnife.bind(this, rootView);
        mQuery = new AQuery(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData creates the adapter and presenter that initView and setEvent
        // use, so running initView first would set a null adapter on the list.
        initData();
        initView();
        setEvent();

    }

    private void initData() {
        mAdapter = new RegulcationListAdapter();
        mPresenter = createRegulationPresenter();
        // mServiceModel and mInitData come from ServiceBaseFragment; the presenter gets them
        // before the first license request.
        mPresenter.init(mServiceModel, mInitData);
        mPresenter.requestLicenseData();
    }

    /**
     * Subclasses can override this to supply another presenter; initData calls it once.
     */
    protected ServiceQueryRegulcationDriversPresenter createRegulationPresenter() {
        return new ServiceQueryRegulcationDriversPresenter(this);
    }

    protected ServiceQueryRegulcationDriversPresenter getPresenter() {
        return mPresenter;
    }

    private void initView() {
        mTitleView.getTitleTextView().setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_black, null));
        // setDefaultEmpty returns the empty view it attaches to the list, and initEmptyView then
        // fills in that view's text.
        View emptyView = ListViewUtils.setDefaultEmpty(mDetailList);
        initEmptyView(emptyView);
        mDetailList.setAdapter(mAdapter);
        mQuery.id(R.id.service_main_layout_value_add_service).visibility(View.VISIBLE);
        mQuery.id(R.id.service_main_value_add_service_tv_tip).text(R.string.service_main_license_clear_remind_tip);
    }

    private void initEmptyView(View view) {
        AQuery query = new AQuery(view);
        query.id(R.id.common_emty_view_text).text("暂无违章记录，请稍后重新查询！");
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        mTitleView.setOnRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the license editor with the getdId of the license the presenter holds, so
                // the license data must already be loaded.
                toEditLicense(mPresenter.getLicenseData());
            }
        });

        // This toast handler only lasts until setLicenseInfo gets data whose getCanChange is "1";
        // clicked there then replaces it, because a view keeps a single click listener.
        ViewUtil.getHolderView(getView(), R.id.service_query_regulation_drivers_update_driver_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("马上换证");
            }
        });

        mDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row with getIsProgressing "1" and an order id above zero opens that order. Any
                // other row, including "1" with order id 0, goes to trySelectItem.
                MResDriveLicensePeccancyListData data = (MResDriveLicensePeccancyListData) parent.getItemAtPosition(position);
                if("1".equals(data.getIsProgressing()) && data.getOrderId() > 0){
                    //跳转到订单详情
                    FragmentJumpUtil.toOrderInformationFragment(getUsualFragment(), String.valueOf(data.getOrderId()));
                }else {
                    boolean canToogle = mPresenter.trySelectItem(data);
                    if (canToogle) {
                        //触发选择事件。
                        CheckBox ckb = (CheckBox) view.findViewById(R.id.service_query_regulation_detail_item_ckb);
                        ckb.performClick();
                        //处理全选
                        mPresenter.dealSelected();
                    }
                }
            }
        });

        mPtrScV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull down passes false and pull up passes true as the first argument;
                // onLoadComplate stops the indicator afterwards.
                mPresenter.requestLicenseRegulcationList(false, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPresenter.requestLicenseRegulcationList(true, false);
            }
        });

        ViewUtil.getHolderView(getView(), R.id.service_query_regulation_license_select_all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) ViewUtil.getHolderView(getView(), R.id.service_query_regulation_license_select_all_checkbox);
                //必须先修改presenter，再刷新页面
                mPresenter.trySelectAll(!checkBox.isChecked());
                checkBox.setChecked(mPresenter.isAllSelected());
            }
        });

        ViewUtil.getHolderView(getView(), R.id.service_query_regulation_drivers_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so either lets the order go ahead;
                // any other text is shown as a toast and the user stays on this screen.
                String msg = mPresenter.canContinue();
                if(TextUtils.isEmpty(msg)){
                    jumpToNextProgress();
                }else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected ServicePreOrderProgerss getProgress() {
        // The progress comes from the presenter, so it is only available once initData has run.
        return mPresenter.getProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Writes a three-line summary of violation count, points deducted and total cost, each number
     * in red with HTML line breaks between. The cost goes through PriceUtil.format, while the two
     * ints are printed as they are.
     */
    public void setCost(int totalCount, int totalScore, double cost) {
        String totalScoreText = totalScore + "";
        CharSequence costText = HtmlBuilder.newInstance()
                .append("违章")
                .appendRed(String.valueOf(totalCount))
                .append("条<br />")
                .append("总扣")
                .appendRed(totalScoreText)
                .append("分<br />").append("合计")
                .appendRed(PriceUtil.format(cost))
                .append("元").create();
        ViewUtil.setText(getView(), R.id.service_query_regulation_license_select_cost_text, costText);
    }

    /**
     * Redraws the rows so each checkbox reads isSelected again before the presenter rechecks the
     * selection.
     */
    public void reloadList() {
        mAdapter.notifyDataSetChanged();
        //重新读取服务选择所有信息。
        mPresenter.dealSelected();
    }

    public void onLoadComplate(boolean hasMore) {
        // Ends the refresh indicator for either pull direction.
        mPtrScV.onRefreshComplete();
    }

    /**
     * Fills the license header only when data is not null. A null still replaces the reminder
     * fragment, which then receives null.
     */
    public void setLicenseInfo(final MResDriveLicenseInfoData data) {
        if (data != null) {
            ViewUtil.setText(getView(), R.id.service_query_regulation_license_name_text, data.getDriveName());
            // When getProName is empty, the label is hidden instead of showing empty brackets.
            if (TextUtils.isEmpty(data.getProName())) {
                mQuery.id(R.id.service_query_regulation_license_pro_text).visibility(View.GONE);
            } else {
                ViewUtil.setText(getView(), R.id.service_query_regulation_license_pro_text, String.format("(%s)", data.getProName()));
            }

            ViewUtil.setText(getView(), R.id.service_query_regulation_license_cumulative_text, String.format("累计记分：%s", data.getLjjf()));
            ViewUtil.setText(getView(), R.id.service_query_regulation_license_end_date_text, "有效期: " + data.getYxrq());

            // getRemainDays is formatted with %d under the default locale.
            ViewUtil.setText(getView(), R.id.service_query_regulation_license_last_days_text, String.format(Locale.getDefault(), "还有%d天驾驶证到期了。", data.getRemainDays()));
            // Each of the three totals is an HTML line with its number in red; + "" turns the
            // numeric getter into text.
            HtmlBuilder builder = HtmlBuilder.newInstance().append("共").appendRed(data.getNoDealNum() + "").append("条");
            ViewUtil.setText(getView(), R.id.service_query_regulation_license_total_coast_1, builder.create());
            builder = HtmlBuilder.newInstance().append("罚款").appendRed(data.getNoDealFkje() + "").append("元");
            ViewUtil.setText(getView(), R.id.service_query_regulation_license_total_coast_2, builder.create());
            builder = HtmlBuilder.newInstance().append("扣").appendRed(data.getNoDealJf() + "").append("分");
            ViewUtil.setText(getView(), R.id.service_query_regulation_license_total_coast_3, builder.create());

            // With getCanChange "1", the button is shown and its click starts the change service
            // for this license; any other value hides it. The click selects this license's getdId
            // in a new LicenseListProgress before createNextGroupData, and the service model turns
            // that progress into the UiData for the next screen.
            if ("1".equals(data.getCanChange())) {
                mQuery.id(R.id.service_query_regulation_drivers_update_driver_license).visibility(View.VISIBLE).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //马上换证
                        OneServiceModel serviceModel = OneServiceModel.createServiceModel(data.getChangeServiceId() + "");
                        LicenseListProgress progress = new LicenseListProgress();
                        progress.selectLicense(data.getdId() + "");
                        progress.createNextGroupData();
                        UiData nextUiData = serviceModel.createNextUiData(progress);
                        FragmentJumpUtil.toServiceProgress(getUsualFragment(), nextUiData);
                    }
                });
            }else {
                mQuery.id(R.id.service_query_regulation_drivers_update_driver_license).visibility(View.GONE);
            }
        }

        addRemindFragment(data);
    }

    /**
     * This uses replace, so each call puts a new instance in place of the last one.
     * commitAllowingStateLoss avoids an exception if it runs after state has been saved, but the
     * transaction is then not restored.
     */
    private void addRemindFragment(MResDriveLicenseInfoData data) {
        // The child fragment manager ties the reminder's lifetime to this fragment.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ServiceReminedFragment2 remindFragment = new ServiceReminedFragment2();
        remindFragment.setData(data);
        ft.replace(R.id.service_query_regulation_driver_remind_container, remindFragment).commitAllowingStateLoss();
    }

    /**
     * Replaces the rows, then shows the options bar only if at least one row can be dealt with.
     * Auto-selection runs only on the first call and only if the bar is visible; later calls never
     * auto-select, even when the first list had nothing to deal with.
     */
    public void setPeccancyDatas(List<MResDriveLicensePeccancyListData> peccancyDatas) {
        mAdapter.setDatas(peccancyDatas);
        boolean can = isCanDeal();
        int visibility = can ? View.VISIBLE : View.GONE;
        ViewUtil.getHolderView(getView(), R.id.service_query_regulation_drivers_layout_options).setVisibility(visibility);
        if(isFirst){
            if(visibility == View.VISIBLE){
                mPresenter.autoSelect();
            }
            isFirst = false;
        }
    }
    /**
     * Starts true and is cleared by the first setPeccancyDatas call, whatever the data.
     */
    boolean isFirst = true;
    /**
     * Returns true as soon as one row has getCanDeal "1"; an empty list gives false.
     */
    private boolean isCanDeal() {
        boolean result = false;
        List<MResDriveLicensePeccancyListData> adapterDatas = mAdapter.getDatas();
        if(!ListUtils.isEmpty(adapterDatas)){
            for (MResDriveLicensePeccancyListData data : adapterDatas){
                if("1".equals(data.getCanDeal())){
                    // 有一个可以处理即可
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * setChecked does not run the select-all layout's click handler, so the presenter is not asked
     * to change anything here.
     */
    public void refreshSelectAllBtn() {
        CheckBox checkBox = (CheckBox) ViewUtil.getHolderView(getView(), R.id.service_query_regulation_license_select_all_checkbox);
        checkBox.setChecked(mPresenter.isAllSelected());
    }


    /**
     * Renders one violation per row and keeps each row's ViewHolder in the view's tag, so recycled
     * rows reuse their bound views.
     */
    class RegulcationListAdapter extends QuickAdapter<MResDriveLicensePeccancyListData>{
        @Override
        protected int getLayoutRes(int type) {
            return R.layout.service_query_regulation_detail_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final MResDriveLicensePeccancyListData data) {
            // The list reuses convertView, so a holder is created and tagged only the first time a
            // row view is seen.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if(holder == null){
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // The detail lines are rebuilt on every fill, and setChilds removes the old ones
            // first, so a recycled row never shows the previous record's details.
            holder.setChilds(createChildren(data));

            boolean canDeal = "1".equals(data.getCanDeal());
            boolean isSelected = mPresenter.isSelected(data);
            //先判断是否可选择
            int checkBtnRes = canDeal ? R.drawable.pecc_selector_public_multiselect : 0;
            holder.mCkbSelect.setCompoundDrawablesWithIntrinsicBounds(checkBtnRes, 0, 0, 0);
            holder.mCkbSelect.setChecked(isSelected);

            CharSequence scoreText = HtmlBuilder.newInstance()
                    .append("罚款").appendBlue(data.getFkje() + "").append("元")
                    .append(" 扣").appendBlue(data.getJf() + "").append("分")
                    .create();
            holder.mCkbSelect.setText(scoreText);
            holder.mImgDisable.setVisibility(canDeal ? View.GONE : View.VISIBLE);

            // The disable image is loaded for every row, even when hidden, choosing its drawable
            // by getIsProgressing.
            if("1".equals(data.getIsProgressing())){
                Glide.with(getActivity()).load(R.drawable.pecc_service_cant_deal_with_yes).into(holder.mImgDisable);
            }else {
                Glide.with(getActivity()).load(R.drawable.pecc_service_cant_deal_with).into(holder.mImgDisable);
            }
        }

        /**
         * Builds the detail lines in a fixed order. The area line's button and a click on the
         * address line both open the map for this record.
         */
        private List<DetailItemChild> createChildren(final MResDriveLicensePeccancyListData data) {
            List<DetailItemChild> childs = new ArrayList<>();
            DetailItemChild child;
            //决定书编号
            child = new DetailItemChild(getContext());
            child.setText("决定书编号:", data.getJdsbh());
            childs.add(child);

            //车牌
            child = new DetailItemChild(getContext());
            child.setText("车牌号码:", data.getPlateNumber());
            childs.add(child);

            //违章时间
            child = new DetailItemChild(getContext());
            child.setText("违法时间:", data.getWxsj());
            childs.add(child);

            //处理时间
            child = new DetailItemChild(getContext());
            child.setText("处理时间:", data.getClsj());
            childs.add(child);

            //违法地区(查看地图)
            String areaText = data.getAreaName();
            child = new DetailItemChild(getContext());
            child.setText("违法地区:", areaText);
            child.setOperatBtn("查看地图", new View.OnClickListener() {
                @Override public void onClick(View v) {
                    toBaiduMap(data);
                }
            });
            childs.add(child);

            //违法地点
            CharSequence addrDetail = HtmlBuilder.newInstance().appendImage(R.drawable.pecc_public_icon_location).append(data.getWfdz()).create();
            child = new DetailItemChild(getContext());
            child.setText("违法地点:", addrDetail);
            child.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    toBaiduMap(data);
                }
            });
            childs.add(child);

            //违法行为
            child = new DetailItemChild(getContext());
            child.setText("违法行为:", data.getWfxw());
            childs.add(child);

            //滞纳金
            if(data.getLateFees() > 0){
                child = new DetailItemChild(getContext());
                child.setText("滞纳金:", data.getLateFees() == 0 ? "无" : data.getLateFees() + "元");
                childs.add(child);
            }
            return childs;
        }

        /**
         * The constructor fills these fields through ButterKnife.bind, which uses the matching
         * ViewHolder_ViewBinding class.
         */
        class ViewHolder {
            @BindView(R.id.service_query_regulation_detail_item_child_layout) ViewGroup mVGChilds;
            @BindView(R.id.service_query_regulation_detail_item_ckb) CheckBox mCkbSelect;
            @BindView(R.id.service_query_regulation_detail_item_disable)
            ImageView mImgDisable;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            private void setChilds(List<? extends View> childs) {
                mVGChilds.removeAllViews();
                for (View child : childs) {
                    mVGChilds.addView(child);
                }
            }
        }
    }

    private void toEditLicense(final MResDriveLicenseInfoData data) {
        FragmentJumpUtil.toEditLicense(getUsualFragment(), data.getdId());
    }

    /**
     * Copies the fine, points, coordinates and time from the violation into the map screen's data;
     * getWxsj is passed to setWfsj.
     */
    private void toBaiduMap(final MResDriveLicensePeccancyListData data) {
        ServiceQueryRegulationMapFragment.RegulationMapData mapData = new ServiceQueryRegulationMapFragment.RegulationMapData();
        mapData.setFkje(data.getFkje());
        mapData.setJf(data.getJf());
        mapData.setLatitude(data.getLatitude());
        mapData.setLongtitude(data.getLongtitude());
        mapData.setWfsj(data.getWxsj());
        FragmentJumpUtil.toMapFragment(getUsualFragment(), mapData);
    }
}
