/*
 * Runs the service home screen. It settles on a city, asks ServiceMainPresenter for that city's
 * home data, and shows the results it gets back through the ServiceMainView callbacks. These fill
 * a vehicle/licence pager, a rotating notice flipper, a news banner pager, a service grid and the
 * sign-in figures. The city comes from the stored user or device choice, or else from a built-in
 * default while a location lookup runs. The city picker, the location callback and the profile
 * events all rewrite the shared region field, save it and update the title. onActivityCreated must
 * call initData before initView, because the grid and the licence pager are bound to adapters that
 * initData creates.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickPagerAdapterByView;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.service.adapter.ServicesItemAdapter;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.ServiceModel;
import com.valrorio.app.module.service.data.ServiceItemData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.service.presenter.ServiceMainPresenter;
import com.valrorio.app.module.service.ui.sub.ServiceMainAddCDFragment;
import com.valrorio.app.module.service.ui.sub.ServiceMainDetailCDFragment;
import com.valrorio.app.module.service.view.ServiceMainView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResHomeInfoActiveItemData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResHomeVehicleLicenseItemData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceItemData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserSetCityData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserSignInData;
import com.valrorio.app.util.BaiduMapUtils;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.TimerHelper;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceMainFragment extends BaseFragment implements ServiceMainView {

    private static final java.lang.String ALL_SERVICE_NAME = "全部服务";
    /**
     * Sentinel id for the synthetic last grid cell that wrapServiceDatas adds; a click on this id
     * opens the all-services screen instead of a single service flow.
     */
    private static final long ALL_SERVICE_ID = Long.MAX_VALUE;

    /**
     * Ticks the notice flipper forward; it is started only while there are at least two notices
     * and is stopped in onStop.
     */
    private TimerHelper mTimerHelperNotification;
    MainVehicleLicensePageAdapter mVehicleLicensePageAdapter;
    ServicesItemAdapter mServiceAdapter;
    NewsAdapter mNewsAdapter;
    private Region region;
    private BaiduMapUtils mBaiduMap;

    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.service_main_pager)
    ViewPager mViewPager;
    @BindView(R.id.service_main_pager_indicator)
    CirclePageIndicator mPageIndicator;
    @BindView(R.id.service_main_notification)
    ViewFlipper mVfNotification;
    @BindView(R.id.service_main_news_page)
    ViewPager mNewsPager;
    @BindView(R.id.service_main_news_indicator)
    CirclePageIndicator mNewsPageIndicator;
    @BindView(R.id.service_main_service_list)
    GridView mGridServices;

    private ServiceMainPresenter mServiceMainPresenter;


    // 刷新车辆数据标识。登录后该值为true, 判断是否需要刷新。
    private boolean refresh = false;

    /**
     * Stays true until the first service list arrives in setServiceItemDatas, and is passed to
     * every getHomeData call so the presenter can tell a first load from a reload.
     */
    private boolean initialization = true;

    @Override
    public int getLayoutId() {
        return R.layout.service_main_fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initView attaches mServiceAdapter and mVehicleLicensePageAdapter,
        // which only exist after initData, and setEvent wires click listeners onto views that
        // initView has prepared.
        initData();
        initView();
        setEvent();
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        setTitleTextColor(R.color.text_white);
        setTitleRightTextColor(R.color.text_white);
    }

    @Override
    protected void initData() {
        // Each tick advances the flipper by one child, so after the last notice it wraps back to
        // the first.
        mTimerHelperNotification = new TimerHelper(new TimerHelper.Task() {

            @Override
            public void doTask() {
                mVfNotification.showNext();
            }
        },3000,3000);
        // The license pages are this fragment's own children, so the adapter must not be built
        // before the fragment is attached.
        mVehicleLicensePageAdapter = new MainVehicleLicensePageAdapter(getChildFragmentManager());

        mServiceAdapter = new ServicesItemAdapter() {
            @Override
            protected void onItemClick(ServiceItemData data) {
                // Three-way dispatch: service process "11" opens the insurance web page, any real
                // service id starts that service's step flow named after the item, and the
                // ALL_SERVICE_ID sentinel (Long.MAX_VALUE) opens the full service list.
                if ("11".equals(data.getServiceProcess())) {
                    InsuranceHelper.getInstance(getUsualFragment()).toInsuranceWeb();
                }
                else if(Long.MAX_VALUE != data.getServiceId()) {
                    // The numeric id is turned into a string key for OneServiceModel, and the
                    // first UI step it returns is given the tapped item's display name before the
                    // jump.
                    OneServiceModel oneServiceModel = OneServiceModel.createServiceModel("" + data.getServiceId());
                    UiData uiData = oneServiceModel.createFirstUiData();
                    uiData.setServiceName(data.getServiceName());
                    FragmentJumpUtil.toServiceProgress(getUsualFragment(), uiData);
                }
                else {
                    startFrameActivity(ServiceAllServiceFragment.class);
                }
            }
        };

        mServiceMainPresenter = new ServiceMainPresenter(this);
        // The region is resolved, saved and shown in the title right away; the home data itself is
        // requested in onStart.
        region = getRegionInfo();
        toSaveRegion(region);
        setCityName(region.getName());

    }

    /**
     * Lookup order is the stored user city, then the stored device city, then a default. The
     * default is a built-in name and id pair, replaced by the first entry of the config city
     * search when that search finds anything. Only in the last case does a location lookup start,
     * and its callback may replace the default later.
     */
    private Region getRegionInfo() {
        Region region = new Region();
        region.setName("成都市");
        region.setId("385");
        List<Region> regions = ConfigModel.getInstace().queryCitysLike("成都");
        if(!ListUtils.isEmpty(regions)){
            region = regions.get(0);
        }
        Region re = StorageUtil.getUsercity();
        if (re == null) {
            re = StorageUtil.getCity();
            if (re == null) {
                toLocatMySelft();
                re = region;
            }
        }
        return re;
    }

    private void toLocatMySelft() {
        mBaiduMap = BaiduMapUtils.newInstance(getContext(), new BaiduMapUtils.LocationCallBack() {
            @Override
            public boolean callBack(BDLocation location) {
                // The located city name is fuzzy-matched against the config city table, and only
                // the first match is taken; with no match the screen keeps the default region and
                // makes no reload.
                String cityName = location.getAddress().city;
                List<Region> citys = ConfigModel.getInstace().queryCitysLike(cityName);
                if(!ListUtils.isEmpty(citys)){
                    region = citys.get(0);
                    toSaveRegion(region);
                    setCityName(region.getName());
                    // Reloads home data for the located city, since onStart has already requested
                    // it for the default.
                    mServiceMainPresenter.getHomeData(region.getId(), initialization);
                }
                return true;
            }
        });
        mBaiduMap.start();
    }

    private void toSaveRegion(Region region) {
        // A logged-in user's city is kept both as the user city and as the device city. That way,
        // clearing the user city after a login becomes invalid still leaves the device city for
        // getRegionInfo to fall back on.
        if (ApplicationData.getInstance().isLogin()) {
            saveUserRegion(region);
            StorageUtil.setCity(region);
        } else {
            // 未登录时只保存城市
            StorageUtil.setCity(region);
        }
    }

    /**
     * Sends the chosen city id to the server and then updates the title. The response is ignored,
     * and toLogin is passed to the listener as its login-handling flag.
     */
    private void setRegion(Region region, boolean toLogin) {
        Request.getUsersetCity(region.getId(), ListenerAdapter.createObjectListener(MResUserSetCityData.class,
                new UsualDataBackListener<MResUserSetCityData>(getUsualFragment(),false, toLogin,false){
                    @Override
                    protected void onComplete(boolean isSuccess, MResUserSetCityData data) {

                    }
                }));

        setCityName(region.getName());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initView() {

        // Each notice slides in and out vertically when the timer calls showNext.
        mVfNotification.setInAnimation(getContext(), R.anim.up_in);
        mVfNotification.setOutAnimation(getContext(), R.anim.up_out);

        initTitleView();
        initViewPager();
        initServiceList();
        initSignInfo();

        setFinishWhenBackWithoutLogin(false);
    }

    /**
     * setCompoundDrawablesRelativeWithIntrinsicBounds needs API 17, which is why this method and
     * its callers carry the JELLY_BEAN_MR1 annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initTitleView() {
        // Puts the drop-down arrow at the end of the right title button, which shows the city name
        // and opens the city picker.
        mTitleView.getRightTextBtn().setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,
                R.drawable.pecc_service_drop_down,0);
    }

    private void initViewPager() {
        mViewPager.setAdapter(mVehicleLicensePageAdapter);
        mPageIndicator.setViewPager(mViewPager);
        // Colours are ARGB: 0xffB8B8B8 is an opaque grey for idle dots and 0xff2E4267 an opaque
        // dark blue for the current dot.
        mPageIndicator.setPageColor(0xffB8B8B8);
        mPageIndicator.setFillColor(0xff2E4267);
        mPageIndicator.setStrokeWidth(0);
        // 0x888888 has a zero alpha byte, so the indicator background is fully transparent.
        mPageIndicator.setBackgroundColor(0x888888);

        mNewsAdapter = new NewsAdapter();

        mNewsPager.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnPageItemClickedListener(new QuickPagerAdapterByView.OnPageItemClickedListener<MResHomeInfoActiveItemData>() {
            @Override
            public void onItemClicked(int position, MResHomeInfoActiveItemData data) {
                // Each banner opens its web URL in an in-app page titled with the item's title.
                FragmentJumpUtil.toWeb(getUsualFragment(), data.getTitle(), data.getWebUrl());
            }
        });
        mNewsPageIndicator.setPageColor(0xffB8B8B8);
        mNewsPageIndicator.setFillColor(0xff2E4267);
        mNewsPageIndicator.setStrokeWidth(0);
        mNewsPageIndicator.setBackgroundColor(0x888888);
        mNewsPageIndicator.setViewPager(mNewsPager);

    }

    private void initServiceList() {
        mGridServices.setAdapter(mServiceAdapter);
    }

    private void initSignInfo() {
        // Shows zeros until real sign-in data arrives through setUserSignData.
        setSignInfoScore(0, 0, 0);
    }

    @Override
    protected void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectCity();
            }
        });

        mQuery.id(R.id.service_main_tv_jump_to_store_main).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts ShowStoreFragmentEvent on the default EventBus; this fragment has no
                // handler for it.
                EventBus.getDefault().post(new UiEvent.ShowStoreFragmentEvent());
            }
        });
    }

    @OnClick(R.id.service_main_btn_sign_in)
    void toSignIn() {
        mServiceMainPresenter.signIn();
    }

    /**
     * Opens the picker with the current region, then installs a result listener. The listener acts
     * only on the picker's request code with RESULT_OK and a non-null "regions" extra; otherwise
     * region keeps whatever the extra gave. On success it reloads home data, sends the city to the
     * server and saves it locally.
     */
    private void toSelectCity() {
        FragmentJumpUtil.toSelectCity(getUsualFragment(), true, region);
        setResultListener(new UsualFragment.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == ServiceSelectCityFragment.CODE_REQUEST && resultCode == Activity.RESULT_OK) {
                    IntentUtil util = new IntentUtil(data);
                    region = util.getObject("regions", Region.class);
                    if (region != null) {
                        mServiceMainPresenter.getHomeData(region.getId(), initialization);
                        setRegion(region,true);
                        toSaveRegion(region);
                    }
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Resolves the region again on every start, so a city saved elsewhere while the screen was
        // stopped is picked up before home data is requested.
        region = getRegionInfo();
        mServiceMainPresenter.getHomeData(region == null ? "" : region.getId(), initialization);
        refresh = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers onStop arriving before initData has created the timer.
        if (mTimerHelperNotification != null) {
            mTimerHelperNotification.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaiduMap != null) {
            // Releases the location client that toLocatMySelft may have started; mBaiduMap stays
            // null when a stored city made the lookup unnecessary.
            mBaiduMap.destory();
        }
    }

    private void setViewFliperDatas(List<? extends View> datas) {
        // The timer is stopped before the children are replaced, so no tick lands while the
        // flipper is being rebuilt. It is restarted only for two or more views, because a single
        // notice has nothing to rotate to.
        stopViewFliperSwitch();
        mVfNotification.removeAllViews();
        for (View data: datas) {
            mVfNotification.addView(data);
        }
        if (datas.size() > 1) {
            startViewFliperSwitch();
        }

    }

    private void stopViewFliperSwitch() {
        if (mTimerHelperNotification != null)
            mTimerHelperNotification.stop();
    }

    private void startViewFliperSwitch() {
        if (mTimerHelperNotification != null)
            mTimerHelperNotification.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void setNotificationDatas(List<String> datas) {
        // A null or empty list hides the whole flipper block and leaves the timer as it was.
        if (datas != null && !datas.isEmpty()) {
            setViewVisiable(true, R.id.service_main_layout_view_flipper);
            setViewFliperDatas(createNotificaitionViews(datas));
        } else {
            setViewVisiable(false, R.id.service_main_layout_view_flipper);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private List<? extends View> createNotificaitionViews(List<String> datas) {
        List<TextView> result = new ArrayList<>();
        for (String data: datas) {
            result.add(createNotificationTextView(data));
        }
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private TextView createNotificationTextView(String data) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setBackgroundColor(AppApplication.getInstance().getResources().getColor(R.color.bg_white));
        DisplayMetrics dm = AppApplication.getInstance().getResources().getDisplayMetrics();
        // The density is truncated to an int before scaling, so 1.5 gives 7 px of vertical padding
        // and 3.0 gives 21 px.
        int density = ((int)dm.density);
        int paddingLR = getResources().getDimensionPixelSize(R.dimen.view_padding);
        int paddingTB = 7*density;
        textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
        textView.setText(data);
        textView.setTextColor(AppApplication.getInstance().getResources().getColor(R.color.text_normal));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps TextView from scaling it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.text_26));
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pecc_service_icon_radiopng,
                0,0,0);
        textView.setCompoundDrawablePadding(AppApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.drawable_padding));
        return textView;
    }

    public void setCityName(String name) {
        // Names longer than five characters keep their first five plus "...", so a seven-character
        // name becomes eight characters; null and short names pass through unchanged.
        if (name != null && name.length() > 5) {
            StringBuilder builder = new StringBuilder(name.substring(0, 5));
            builder.append("...");
            name = builder.toString();
        }
        mTitleView.setRightTextBtnText(name);
    }

    @Override
    public void setVehicleLicenseDatas(List<MResHomeVehicleLicenseItemData> datas) {
        // setDatas rebuilds the page list, with detail pages first and the two add pages last.
        mVehicleLicensePageAdapter.setDatas(datas);
        if (mVehicleLicensePageAdapter.getCount() > 1) {
            // With more than one page the pager is moved to the last page and then back to page 0,
            // so the first page is always the one left showing.
            mViewPager.setCurrentItem(mVehicleLicensePageAdapter.getCount() - 1);
        }
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void setActivteDatas(List<MResHomeInfoActiveItemData> datas) {
        // An empty list hides only the pager and its indicator, while a non-empty list also shows
        // the surrounding news layout.
        if (ListUtils.isEmpty(datas)) {
            setViewVisiable(false, R.id.service_main_news_page);
            setViewVisiable(false, R.id.service_main_news_indicator);
        } else {
            setViewVisiable(true, R.id.service_main_layout_news);
            setViewVisiable(true, R.id.service_main_news_page);
            setViewVisiable(true, R.id.service_main_news_indicator);
            mNewsAdapter.setDatas(datas);
        }
    }

    @Override
    public void setServiceItemDatas(List<MResServiceItemData> serviceItemDatas) {
        // The first service list ends the initialization phase, so later getHomeData calls pass
        // false.
        initialization = false;
        // The full list is stored in ServiceModel, while the grid gets at most seven items plus
        // the all-services cell.
        ServiceModel.getInstace().setServiceData(serviceItemDatas);
        mServiceAdapter.setDatas(wrapServiceDatas(serviceItemDatas));
    }

    @Override
    public void setUserSignData(MResUserSignInData data) {
        // With no data the figures show zero, listeners get a score of 0 and the button stays
        // enabled.
        if (data == null) {
            setSignInfoScore(0, 0, 0);
            EventBus.getDefault().post(new DataEvent.OnGetScoreEvent(0));
            mQuery.id(R.id.service_main_btn_sign_in).enabled(true).text("签到");
        } else {
            // todaySignIn "1" means already signed in today: the button is disabled and shows grey
            // text, and any other value leaves it enabled with blue text.
            mQuery.id(R.id.service_main_btn_sign_in).enabled(!"1".equals(data.getTodaySignIn()))
                    .text("1".equals(data.getTodaySignIn())?
                            HtmlBuilder.newInstance().appendGray("今日已签").create() :
                            HtmlBuilder.newInstance().appendBlue("签到").create());
            setSignInfoScore(data.getScore(),data.getSignInTotalMonth(), data.getSignInTotal());
            // The long score is cast to int for the event.
            EventBus.getDefault().post(new DataEvent.OnGetScoreEvent((int)data.getScore()));
        }
    }

    private void setSignInfoScore(long score, long totalMonth, long total) {
        setViewText(R.id.service_main_tv_sign_score,
                new HtmlBuilder()
                        .append("可用积分：")
                        .appendRed(score + "")
                        .create());
        setViewText(R.id.service_main_tv_sign_total_month,
                new HtmlBuilder()
                        .append("本月已签到：")
                        .appendGray(totalMonth + "")
                        .create());
        setViewText(R.id.service_main_tv_sign_total,
                new HtmlBuilder()
                        .append("签到总数：")
                        .appendGray(total + "")
                        .create());
    }

    /**
     * Keeps the first seven service items and appends the all-services cell: ten items give eight
     * cells, three give four. An empty or null list gives an empty grid without that extra cell.
     */
    private List<ServiceItemData> wrapServiceDatas(List<MResServiceItemData> serviceItemDatas) {
        List<ServiceItemData> result = new ArrayList<>();
        if (!ListUtils.isEmpty(serviceItemDatas)) {
            int count = Math.min(serviceItemDatas.size(), 7);
            for(int i = 0; i < count; i++){
                result.add(new ServiceItemData(serviceItemDatas.get(i)));
            }
            ServiceItemData allItem = new ServiceItemData();
            allItem.setServiceName(ALL_SERVICE_NAME);
            allItem.setShortName(ALL_SERVICE_NAME);
            allItem.setServiceId(ALL_SERVICE_ID);
            allItem.setPrice(0);
            result.add(allItem);
        }
        return result;
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginInvaildEvent event) {
        // Clears only the user city, so the next getRegionInfo falls back to the device city.
        clearuserRegion();
        this.refresh = true;
    }

    @Subscribe
    public void onEvent(UiEvent.ServiceMainRefreshEvent event) {
        this.refresh = event.isRefresh();
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoadProfile event) {
        // Without a profile city id, the locally resolved region is sent to the server through
        // setRegion. With an id, the matching region is only saved locally.
        if(TextUtils.isEmpty(event.getCityId())){
            region = getRegionInfo();
            setRegion(region, true);
        }else{
            region = getRegion(event.getCityId());
            toSaveRegion(region);
        }
        setCityName(region.getName());
        refresh = true;
    }

    @Subscribe
    public void onEvent(DataEvent.OnUpdateProfile event) {
        // getRegion falls back to getRegionInfo when the id is not in the config table, so region
        // is never left null here.
        region = getRegion(event.getCityId());
        toSaveRegion(region);
        setCityName(region.getName());
        refresh = true;
    }

    private void clearuserRegion() {
        StorageUtil.setUserCity(null);
    }

    private void saveUserRegion(Region region) {
        StorageUtil.setUserCity(region);
    }

    private Region getRegion(String cityId){
        Region region = ConfigModel.getInstace().queryRegionById(cityId);
        return region != null ? region : getRegionInfo();
    }

    /**
     * Serves the licence pager from mUsualFragments, with one detail page for each vehicle item
     * followed by the fixed add-vehicle and add-licence pages. The same two add-page instances are
     * reused on every rebuild.
     */
    class MainVehicleLicensePageAdapter extends FragmentStatePagerAdapter {

        List<UsualFragment> mUsualFragments = new ArrayList<>();
        /**
         * Built once in init: index 0 is the vehicle add page and index 1 the driving-licence add
         * page.
         */
        UsualFragment[] mInitUsualFragments = new UsualFragment[2];

        private List<MResHomeVehicleLicenseItemData> mHomeVLDatas = new ArrayList<>();

        public MainVehicleLicensePageAdapter(FragmentManager fm) {
            super(fm);
            init();
            // Fills the list with the two add pages at once, so the pager has pages before any
            // data arrives.
            setInitFragments();
        }

        private void init() {
            ServiceMainAddCDFragment fragment = new ServiceMainAddCDFragment();
            fragment.setLabel("车辆");
            fragment.setCar(true);
            mInitUsualFragments[0] = fragment;
            fragment = new ServiceMainAddCDFragment();
            fragment.setLabel("驾驶证");
            fragment.setCar(false);
            mInitUsualFragments[1] = fragment;
        }

        private void setInitFragments() {
            mUsualFragments.addAll(Arrays.asList(mInitUsualFragments));
        }

        private void setFragments(List<UsualFragment> fragments) {
            if (fragments != null && !fragments.isEmpty()) {
                // Detail pages go in before the add pages, so the add pages always end the list.
                mUsualFragments.addAll(fragments);
            }
            mUsualFragments.addAll(Arrays.asList(mInitUsualFragments));
        }

        private void clearFragments() {
            mUsualFragments.clear();
        }

        public void setDatas(List<MResHomeVehicleLicenseItemData> datas) {
            mHomeVLDatas.clear();
            clearFragments();
            if (datas != null && !datas.isEmpty()) {
                mHomeVLDatas.addAll(datas);
                List<UsualFragment> fragments = createFragments(datas);
                setFragments(fragments);
            } else {
                // 无车辆数据时只保留添加页
                setFragments(null);
            }
            // Together with POSITION_NONE in getItemPosition, this makes the pager drop and
            // rebuild every page instead of keeping the old fragments.
            notifyDataSetChanged();

        }

        /**
         * Positions past the data return null instead of throwing. With two vehicles, positions 0
         * and 1 return data, while 2 and 3, the add pages, return null. The pages line up with the
         * data only when no item is null, because createFragments skips null items and
         * mHomeVLDatas keeps them.
         */
        public MResHomeVehicleLicenseItemData getHomeVLItemData(int position) {
            MResHomeVehicleLicenseItemData data;
            try{
                data = mHomeVLDatas.get(position);
            }catch (IndexOutOfBoundsException e){
                data = null;
                Log.i("Exception",e.getMessage());
            }
            return data;
        }

        private List<UsualFragment> createFragments(List<MResHomeVehicleLicenseItemData> datas) {
            List<UsualFragment> result = new ArrayList<>();
            for (MResHomeVehicleLicenseItemData data: datas) {
                UsualFragment fragment = createFragment(data);
                if (fragment != null) {
                    result.add(fragment);
                }
            }
            return result;
        }

        private UsualFragment createFragment(MResHomeVehicleLicenseItemData data) {
            if (data == null) return null;
            ServiceMainDetailCDFragment fragment = new ServiceMainDetailCDFragment();
            fragment.setHomeVehicleLicenseItemData(data);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return mUsualFragments.get(position);
        }

        @Override
        public int getCount() {
            return mUsualFragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every existing page as gone on each
            // notifyDataSetChanged, so the state adapter replaces them with the fragments now in
            // the list.
            return POSITION_NONE;
        }
    }

    /**
     * Each banner is a full-page ImageView, and FIT_XY stretches the image to fill the page
     * whatever its aspect ratio.
     */
    private class NewsAdapter extends QuickPagerAdapterByView<MResHomeInfoActiveItemData> {
        @Override
        protected View onCreateView(ViewGroup parent, int type) {
            ImageView img = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(lp);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            return img;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, MResHomeInfoActiveItemData data) {
            // Glide ties the load to the host activity and fills the page view created in
            // onCreateView.
            Glide.with(getActivity()).load(data.getImage()).into((ImageView)convertView);
        }
    }

}
