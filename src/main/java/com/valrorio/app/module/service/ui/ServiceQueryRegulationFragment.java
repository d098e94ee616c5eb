/*
 * Shows the user's vehicles and driving licenses as two pull-to-refresh lists in a swipeable pager
 * with a radio-group tab bar, so one of them can be picked for the violation-query service flow.
 * Both lists are paged through the CarLicenseProgress that initData starts from the inherited
 * service model. The first vehicle page loads on creation, and each tab loads its first page when
 * it is first clicked. Tapping a row records the chosen car or license id on that progress and
 * jumps onward, while the title bar, empty views and a popup lead to adding a vehicle or license
 * or straight to fine payment.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.util.ViewFlipHelper;
import com.valrorio.app.lib.view.CustomViewPager;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.business.CarModel;
import com.valrorio.app.module.service.business.LicenseModel;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.CarLicenseProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ResUtils;
import com.valrorio.app.util.StringUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.TitleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 违章查询 ServiceQueryRegulationFragment
 */
public class ServiceQueryRegulationFragment extends ServiceBaseFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    @BindView(R.id.service_query_regulation_viewpager)
    CustomViewPager mViewPager;

    @BindView(R.id.service_query_regulation_type)
    RadioGroup mRadioGroupType; //切换tab

    /**
     * Bound from the layout at first, then replaced by the list createFlipView builds for the car
     * tab, so later requests refresh the pager's list.
     */
    @BindView(R.id.service_query_regulation_car_list)
    PullToRefreshListView mCarList;

    /**
     * Bound from the layout at first, then replaced by the list createFlipView builds for the
     * license tab.
     */
    @BindView(R.id.service_query_regulation_license_list)
    PullToRefreshListView mLicenseList;

    /**
     * Cleared when any vehicle request completes, successful or not, so a later click on the car
     * tab does not load the list again.
     */
    private boolean carFirstLoad = true; // 车辆列表的首次加载标志
    private boolean licenseFirstLoad = true; // 驾驶证列表的首次加载标志

    /**
     * Holds the loaded vehicle rows; its item count is the offset for the next load-more request.
     * createFlipView swaps in a new instance.
     */
    private RegulationCarAdapter mCarAdapter;
    private RegulationLicenseAdapter mLicenseAdapter;

    private ViewFlipHelper mViewFlipHelper;
    /**
     * Popup from the title's right button offering to add a vehicle or a driver.
     */
    private PopupWindow mSelectDialog;

    private AQuery mQuery;

    /**
     * Null when no service model was supplied; in that case every list request and row selection
     * is skipped.
     */
    private CarLicenseProgress mCarLicenseProgress; //车辆业务环节

    /**
     * Page size for both lists; a response with fewer rows than this turns off pull-up loading.
     */
    private int mSize = 10;

    public ServiceQueryRegulationFragment() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.service_query_regulation_fragment, container, false);
        // Fills the @BindView fields and wires the @OnClick tab handler from the inflated root.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first because it creates the progress every request needs. Its first
        // vehicle request reads mCarAdapter and mCarList only when the callback runs, so it fills
        // whichever adapter and list are current at that time.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        // getView() is non-null here because onCreateView has already returned the root.
        mQuery = new AQuery(getView());
        mCarAdapter = new RegulationCarAdapter();
        mLicenseAdapter = new RegulationLicenseAdapter();

        // The progress is created only when a service model exists; otherwise requestCars and
        // requestLicenses do nothing.
        if (mServiceModel != null) {
            mCarLicenseProgress = mServiceModel.startCarLicenseProgress(mInitData);
        }

        // Offset 0 with the loading indicator shown.
        requestCars(false, true); //首次查询车辆
    }

    private void initView() {
        // Builds the popup ahead of time; showSelectDialog still creates it if the field is null.
        createSelectDialog();

        initTitle();
        mViewPager.setScanScroll(true);
        // Ties the pager to the tab radio group and the bottom line view, and asks the getter
        // below for the page views.
        mViewFlipHelper = new ViewFlipHelper(getActivity(), R.id.service_query_regulation_viewpager, R.id.service_query_regulation_type, R.id.service_query_bottom_line, 0);
        mViewFlipHelper.setViewGetter(new ViewFlipHelper.ViewGetter() {
            @Override
            public int[] getRadioIds() {
                // One page is built per radio id; createFlipView tells the car page from the
                // license page by these ids.
                return new int[]{R.id.service_query_regulation_type_car, R.id.service_query_regulation_type_driver};
            }

            @Override
            public View getView(int radioId) {
                return createFlipView(radioId);
            }
        });
        mViewFlipHelper.createViews();
    }

    /**
     * Loads a tab's first page only while its first-load flag is set, so going back to a tab keeps
     * the rows already shown.
     */
    @OnClick({R.id.service_query_regulation_type_car,R.id.service_query_regulation_type_driver})
    void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.service_query_regulation_type_car:
                if(carFirstLoad) {
                    requestCars(false, true);
                }
                break;

            case R.id.service_query_regulation_type_driver:
                if(licenseFirstLoad) {
                    requestLicenses(false, true);
                }
                break;
        }
    }

    /**
     * Per-tab records made by createFlipView, pairing each tab's list with its adapter.
     */
    ViewHolder mVehicleHolder;
    ViewHolder mLicenseHolder;
    /**
     * Builds one page of the pager: a pull-to-refresh list with both pull directions enabled, plus
     * an empty view, a row-click handler and an optional notice footer. It also replaces the
     * adapter and list fields for its tab, so requests and callbacks made afterwards act on this
     * list. Any radio id other than the car id gets the license setup.
     */
    private View createFlipView(final int radioId) {
        PullToRefreshListView ptrListView = new PullToRefreshListView(getContext(),
                PullToRefreshBase.Mode.BOTH, PullToRefreshBase.AnimationStyle.FLIP);
        ptrListView.setDividerDrawable(null);
        ptrListView.getRefreshableView().setSelector(R.color.transparent);
        ptrListView.getRefreshableView().setDividerHeight(0);
        ptrListView.setBackgroundColor(getResources().getColor(R.color.bg_app));

        // Padding and divider values are plain pixels.
        ptrListView.setDividerPadding(10);
        ptrListView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ptrListView.setDividerDrawable(getResources().getDrawable(R.drawable.pecc_public_line));
        BaseAdapter mAdapter;
        if(radioId == R.id.service_query_regulation_type_car) {
            mCarAdapter = new RegulationCarAdapter();
            mAdapter = mCarAdapter;
            mCarList = ptrListView;

        }else {
            mLicenseAdapter = new RegulationLicenseAdapter();
            mAdapter = mLicenseAdapter;
            mLicenseList = ptrListView;
        }
        ViewHolder holder = new ViewHolder(radioId == R.id.service_query_regulation_type_car,mAdapter,ptrListView,radioId);
        if(radioId == R.id.service_query_regulation_type_car) {
            // ListViewUtils attaches an inflated empty layout to the inner ListView. initEmptyView
            // then sets the car wording and the add button.
            View carEmptyView = ListViewUtils.setEmptyView(ptrListView.getRefreshableView(),R.layout.service_query_regulation_empty_fragment);
            initEmptyView(true,carEmptyView);
            mVehicleHolder = holder;
        }else {
            View licenseEmptyView = ListViewUtils.setEmptyView(ptrListView.getRefreshableView(),R.layout.service_query_regulation_empty_fragment);
            initEmptyView(false,licenseEmptyView);
            mLicenseHolder = holder;
        }

        // The adapter is set after the empty view, so an empty adapter shows the empty layout
        // rather than a blank list.
        ptrListView.setAdapter(mAdapter);
        // Pull-down reloads from offset 0 and pull-up appends the next page. Neither shows the
        // loading indicator, because the pull header already shows progress.
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(radioId == R.id.service_query_regulation_type_car) {
                    requestCars(false, false);
                }else {
                    requestLicenses(false, false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(radioId == R.id.service_query_regulation_type_car) {
                    requestCars(true, false);
                }else {
                    requestLicenses(true, false);
                }
            }
        });

        ptrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows do nothing without a progress, because there is nowhere to record the
                // choice.
                if(mCarLicenseProgress != null) {
                    if(radioId == R.id.service_query_regulation_type_car) {
                        // The item is read through the parent, so positions that include rows
                        // added by the pull-to-refresh list map back to the adapter's data.
                        MResVehicleListData data = (MResVehicleListData)parent.getItemAtPosition(position);
                        if(data != null) {
                            // The numeric id is turned into a string by concatenation, for example
                            // 42 becomes "42".
                            mCarLicenseProgress.selectCar(data.getvId() + "");
                        }

                    }else {
                        MResDriveLicenseListData data = (MResDriveLicenseListData)parent.getItemAtPosition(position);
                        if(data != null) {
                            mCarLicenseProgress.selectLicense(data.getdId() + "");
                        }
                    }

                    // 跳转到下一个Fragment
                    jumpToNextProgress();
                }
            }
        });

        // The first entry of the "app_notice" dictionary becomes a footer under the list; when the
        // dictionary is empty, no footer is added.
        List<DictData> dictDatas = ConfigModel.getInstace().getDict("app_notice");
        if(!ListUtils.isEmpty(dictDatas)) {
            ptrListView.getRefreshableView().addFooterView(createFooterTextView(dictDatas.get(0).getLabel()));
        }

        return ptrListView;
    }

    /**
     * Builds the notice footer: full width, centred red text and 12 pixels of padding on each
     * side.
     */
    private TextView createFooterTextView(String text) {
        TextView textView = new TextView(getContext());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setPadding(12, 12, 12, 12);

        textView.setText(text);
        textView.setTextColor(ResUtils.getColorStateList(R.color.text_red));
        // The size is given in raw pixels, so the dimension resource value is used as is with no
        // extra scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPx(R.dimen.text_26));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void initTitle() {
        mTitleView.setTitleText("违章查询");
        // Resolves the title color with no theme, through the compat helper.
        mTitleView.getTitleTextView().setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_normal, null));
    }

    /**
     * Gives each bound list its empty layout and adapter in the same way createFlipView does for
     * the pager lists.
     */
    private void initListView() {
        View carEmptyView = ListViewUtils.setEmptyView(mCarList.getRefreshableView(), R.layout.service_query_regulation_empty_fragment);
        initEmptyView(true, carEmptyView);
        mCarList.setAdapter(mCarAdapter);

        View licenseEmptyView = ListViewUtils.setEmptyView(mLicenseList.getRefreshableView(), R.layout.service_query_regulation_empty_fragment);
        initEmptyView(false, licenseEmptyView);
        mLicenseList.setAdapter(mLicenseAdapter);


    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title button closes the page.
                finish();
            }
        });

        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup drops down below the tapped right title button.
                showSelectDialog(v);
            }
        });
    }

    /**
     * Supplies the base class with the progress started in initData; it is null when no service
     * model was given.
     */
    @Override
    protected ServicePreOrderProgerss getProgress() {
        return mCarLicenseProgress;
    }

    /**
     * Shows one list and hides the other, then reloads the visible list's first page with the
     * loading indicator.
     */
    private void switchList(boolean isShowCar) {
        mCarList.setVisibility(isShowCar ? View.VISIBLE : View.GONE);
        mLicenseList.setVisibility(isShowCar ? View.GONE : View.VISIBLE);

        if (isShowCar) {
            requestCars(false, true);
        } else {
            requestLicenses(false, true);
        }
    }

    /**
     * Requests one page of vehicles from the progress. The offset is the adapter's current count
     * when loading more and 0 otherwise, and the page size is always mSize. For example, with 20
     * rows loaded, a pull-up requests offset 20 and size 10, while a pull-down requests offset 0.
     */
    private void requestCars(final boolean isLoadMore, boolean showLoading) {
        if(mCarLicenseProgress != null) {
            int start = 0;
            if(mCarAdapter != null ) {
                start = mCarAdapter.getCount();
            }

            // Any refresh starts over from the first row, whatever the adapter holds.
            if(!isLoadMore) {
                start = 0;
            }

            // Only showLoading varies between callers; the other listener flags are fixed.
            mCarLicenseProgress.requestCarList(start ,mSize, new UsualDataBackListener<List<MResVehicleListData>>(getUsualFragment(), true, true, showLoading) {
                @Override
                protected void onComplete(boolean isSuccess, List<MResVehicleListData> data) {
                    if (isSuccess) {
                        if(isLoadMore) {
                            // Load-more appends the page, and a refresh replaces all rows with it.
                            mCarAdapter.addAll(data);
                        }else {
                            mCarAdapter.setDatas(data);
                        }

                        // A full page means more may follow. For example, 10 rows keep both pull
                        // directions, but 7 rows leave only pull-down, so pull-up stops.
                        boolean canLoadMore = ListUtils.getSize(data) >= mSize;
                        mCarList.setMode(canLoadMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Runs on failure too, so the pull indicator always stops.
                    mCarList.onRefreshComplete();
                    // Cleared even when the request failed, so tab clicks stop retrying after the
                    // first attempt.
                    carFirstLoad = false;
                }
            });
        }
    }

    /**
     * Same paging rules as requestCars, applied to the driving-license list and adapter.
     */
    private void requestLicenses(final boolean isLoadMore, boolean showLoading) {
        if(mCarLicenseProgress != null) {
            int start = 0;
            if(mLicenseAdapter != null ) {
                start = mLicenseAdapter.getCount();
            }

            if(!isLoadMore) {
                start = 0;
            }
            mCarLicenseProgress.requestLicenseList(start ,mSize, new UsualDataBackListener<List<MResDriveLicenseListData>>(getUsualFragment(), true, true, showLoading) {
                @Override
                protected void onComplete(boolean isSuccess, List<MResDriveLicenseListData> data) {
                    if (isSuccess) {
                        if(isLoadMore) {
                            mLicenseAdapter.addAll(data);
                        }else {
                            mLicenseAdapter.setDatas(data);
                        }

                        // Fewer than mSize rows, for example 3 against 10, disables pull-up for
                        // licenses.
                        boolean canLoadMore = ListUtils.getSize(data) >= mSize;
                        mLicenseList.setMode(canLoadMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);

                    }

                    mLicenseList.onRefreshComplete();
                    // Cleared regardless of success, like carFirstLoad.
                    licenseFirstLoad = false;
                }
            });
        }
    }


    /**
     * Creates the add-options popup. Each item runs its add action and then dismisses the popup,
     * reading mSelectDialog when the item is clicked. The last constructor argument makes the
     * popup focusable.
     */
    private PopupWindow createSelectDialog() {
        View view = View.inflate(getContext(), R.layout.service_query_regulation_add_select_dialog, null);
        view.findViewById(R.id.service_query_regulation_add_select_item_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCar();
                mSelectDialog.dismiss();
            }
        });
        view.findViewById(R.id.service_query_regulation_add_select_item_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDriver();
                mSelectDialog.dismiss();
            }
        });

        mSelectDialog = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSelectDialog.setTouchable(true);
        mSelectDialog.setBackgroundDrawable(getResources().getDrawable(R.drawable.pecc_service_bomb_box));
        return mSelectDialog;
    }

    private void showSelectDialog(View v) {
        // Creates the popup lazily in case it does not exist yet.
        if (mSelectDialog == null) {
            mSelectDialog = createSelectDialog();
        }

        mSelectDialog.showAsDropDown(v);
    }

    /**
     * Fills an empty-list layout. The label and the add button depend on isCar, the pay-fine
     * button is the same for both lists, and the third tip shows only on the license list.
     */
    private void initEmptyView(final boolean isCar, View emptyView) {
        AQuery query = new AQuery(emptyView);
        if (isCar) {
            query.id(R.id.service_query_regulation_empty_label_1).text("暂时还没有添加车辆，");
        } else {
            query.id(R.id.service_query_regulation_empty_label_1).text("暂时还没有添加驾驶证，");
        }

        query.id(R.id.service_query_regulation_empty_tv_add).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCar) {
                    addCar();
                } else {
                    addDriver();
                }
            }
        });
        query.id(R.id.service_query_regulation_empty_tv_pay_find).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPayFind();
            }
        });

        query.id(R.id.empty_layout_tip_3).visibility(isCar ? View.GONE : View.VISIBLE);
        // The same "app_notice" label used for the list footer; its tip stays in the layout's
        // default state when the dictionary is empty.
        List<DictData> dictDatas = ConfigModel.getInstace().getDict("app_notice");
        if(!ListUtils.isEmpty(dictDatas)) {
            query.id(R.id.service_query_regulation_empty_tv_tip).visibility(View.VISIBLE).text(dictDatas.get(0).getLabel());
        }
    }

    private void addCar() {
        // Opens the add-vehicle flow with this fragment's init data; the list reloads when an
        // AddVehicleEvent arrives.
        FragmentJumpUtil.toAddCar(getUsualFragment(),mInitData);
    }

    private void addDriver() {
        // Opens the driver editor in a frame activity; the list reloads when an AddLicenseEvent
        // arrives.
        startFrameActivity(ServiceEditDriverInfoFragment.class);
    }

    // 直接发起代缴罚款
    private void toPayFind() {
        // Builds the first UI step of service "2" directly, gives it UI id "9", a display name and
        // an empty GroupData as its init data, and then starts that service's flow from here.
        OneServiceModel service = OneServiceModel.createServiceModel("2"); //代缴罚款
        UiData uiData = service.createFirstUiData();
        uiData.setUiId("9");
        uiData.setServiceName("代缴罚款");
        GroupData groupData = new GroupData();
        uiData.setInitData(groupData);

        FragmentJumpUtil.toServiceProgress(this,uiData);
    }

    /**
     * Reloads the vehicle list from offset 0 when an AddVehicleEvent is delivered to this
     * subscriber.
     */
    @Subscribe
    public void onEvent(UiEvent.AddVehicleEvent event) {
        requestCars(false,true); //重新查询车辆
    }

    @Subscribe
    public void onEvent(UiEvent.AddLicenseEvent event) {
        requestLicenses(false,true); //重新查询驾驶证
    }

    /**
     * 车辆Adapter
     */
    class RegulationCarAdapter extends QuickAdapter<MResVehicleListData> {
        @Override
        protected int getLayoutRes(int type) {
            return R.layout.service_query_regulation_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final MResVehicleListData data) {
            AQuery query = new AQuery(convertView);
            query.id(R.id.service_query_regulation_list_item_tv_count).visibility(View.GONE);
            query.id(R.id.service_query_regulation_list_item_tv_name).visibility(View.VISIBLE);
            query.id(R.id.service_query_regulation_list_item_tv_remark).visibility(View.VISIBLE);
            query.id(R.id.service_query_regulation_list_item_tv_punish).visibility(View.VISIBLE);
            query.id(R.id.list_item_div).visibility(View.VISIBLE);

            String carImg = "";
            // No image path comes from the data, so the car placeholder drawable is the fallback
            // shown.
            ViewUtil.bindImage(convertView, R.id.service_query_regulation_list_item_img_car, carImg, R.drawable.pecc_public_carpic);
            ViewUtil.setText(convertView, R.id.service_query_regulation_list_item_tv_name, data.getPlateNumber());
            // The remark is shortened with keepFirst5, and the frame number is shown through
            // keepLast3.
            ViewUtil.setText(convertView, R.id.service_query_regulation_list_item_tv_remark, StringUtil.keepFirst5(data.getVehicleRemark()));
            ViewUtil.setText(convertView, R.id.service_query_regulation_list_item_tv_punish, "车架号（" + StringUtil.keepLast3(data.getVinNo()) + "）");

            ViewUtil.getHolderView(convertView, R.id.service_query_regulation_list_item_img_delete).setVisibility(View.VISIBLE);
            ViewUtil.getHolderView(convertView, R.id.service_query_regulation_list_item_img_delete).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting asks for confirmation first. Once confirmed, deleteCar runs
                            // with the row's vId and the list reloads from offset 0 on success; on
                            // failure the list is left unchanged.
                            SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要删除车辆吗？删除后不可恢复。", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CarModel.getInstance().deleteCar(data.getvId(), new UsualDataBackListener<MResVehicleEditData>(ServiceQueryRegulationFragment.this) {
                                        @Override
                                        protected void onComplete(boolean isSuccess, MResVehicleEditData data) {
                                            if (isSuccess) {
                                                requestCars(false, true); //重新查询车辆列表
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });

            // Only the exact flag value "1" shows the limit icon; null or any other value hides
            // it.
            boolean isLimit = "1".equals(data.getLimitLineFlag());
            ViewUtil.getHolderView(convertView,R.id.service_query_regulation_list_item_img_limit).
                    setVisibility(isLimit? View.VISIBLE: View.GONE);
        }
    }

    class RegulationLicenseAdapter extends QuickAdapter<MResDriveLicenseListData> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.service_select_driver_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final MResDriveLicenseListData data) {

            // Caches the looked-up child views in the row's tag, so reused rows skip the lookups.
            ItemHolder holder = (ItemHolder) convertView.getTag();
            if (holder == null) {
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }

            initItem(holder, data);
            // The divider is forced visible in each row, since the item layout is shared with
            // another screen.
            new AQuery(convertView).id(R.id.list_item_div).visibility(View.VISIBLE);
        }

        private void initItem(ItemHolder holder, final MResDriveLicenseListData data) {
            holder.mTvDriverText.setText(data.getDriverName());
            // The province appears in parentheses and is left blank when empty, so no empty "()"
            // is shown.
            holder.mAddrText.setText(TextUtils.isEmpty(data.getProName()) ? "" : "(" + data.getProName() + ")");
            holder.mLicenseNumberText.setText(String.format("驾驶证号码（" + StringUtil.keepLast3(data.getLicenseNumber()) + "）"));
            // A missing file number is shown as "未填"; otherwise it is shortened with keepLast3,
            // the same way as the license number.
            String fileNumber = "未填";
            if (!TextUtils.isEmpty(data.getFilesNumber())) {
                fileNumber = StringUtil.keepLast3(data.getFilesNumber());
            }
            holder.mDocNumberText.setText(String.format("档案编号（" + fileNumber + "）"));
            holder.mOutDateText.setText(String.format("有效期: %s", data.getYxrq()));

            // The listener is set again on each bind, so a reused row deletes the license it
            // currently shows.
            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(data);
                }
            });

            holder.mTvLjjf.setText(String.format("累计记分：%s",data.getLjjf()) );
        }

        /**
         * Shows the confirmation dialog; only its confirm action calls deleteDriver.
         */
        private void showDeleteDialog(final MResDriveLicenseListData data){
            SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要删除驾驶证吗？删除后不可恢复。", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDriver(data);
                }
            });
        }


        /**
         * Child views of a license row, looked up once when the row is first bound.
         */
        class ItemHolder {
            TextView mTvDriverText;
            TextView mAddrText;
            TextView mLicenseNumberText;
            TextView mDocNumberText;
            TextView mOutDateText;
            TextView mTvLjjf;
            ImageView mImgDelete;

            public ItemHolder(View v) {
                mTvDriverText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_tv_driver_name);
                mAddrText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_tv_driver_pro);
                mLicenseNumberText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_license_num_text);
                mDocNumberText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_doc_num_text);
                mOutDateText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_out_date_text);
                mTvLjjf = (TextView)ViewUtil.getHolderView(v, R.id.service_select_car_list_item_ljjf);
                mImgDelete = (ImageView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_img_delete);
            }
        }
    }

    /**
     * Deletes the license by its dId and, on success, reloads the license list from offset 0 with
     * the loading indicator; on failure nothing else happens.
     */
    private void deleteDriver(final MResDriveLicenseListData data){
        LicenseModel.getInstance().deleteLicense(data.getdId(), new UsualDataBackListener<MResDriveLicenseEditData>(ServiceQueryRegulationFragment.this){
            @Override
            protected void onComplete(boolean isSuccess, MResDriveLicenseEditData mResDriveLicenseEditData) {
                if(isSuccess){
                    requestLicenses(false,true);
                }
            }
        });
    }

    /**
     * Records which tab a pager page belongs to, together with its list and adapter, as built in
     * createFlipView.
     */
    private class ViewHolder {
        boolean isCar = false;
        int radioId;
        BaseAdapter mAdapter;
        PullToRefreshListView ptrListView;

        public ViewHolder(boolean mIsCar,BaseAdapter mAdapter, PullToRefreshListView mPtrListView,int radioId) {
            this.radioId = radioId;
            this.isCar = mIsCar;
            this.mAdapter = mAdapter;
            this.ptrListView = mPtrListView;
        }

        public boolean isCar() {
            return isCar;
        }

        public void setCar(boolean mCar) {
            isCar = mCar;
        }

        public BaseAdapter getAdapter() {
            return mAdapter;
        }

        public void setAdapter(BaseAdapter mAdapter) {
            this.mAdapter = mAdapter;
        }

        public PullToRefreshListView getPtrListView() {
            return ptrListView;
        }

        public void setPtrListView(PullToRefreshListView mPtrListView) {
            this.ptrListView = mPtrListView;
        }
    }

}
