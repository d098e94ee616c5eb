/*
 * Shows every available service in a grid grouped by service class and routes a tap to the
 * matching service flow. When the fragment starts, it picks a region, requests all services for
 * it, stores a flat copy in ServiceModel and gives the adapter one entry per service tagged with
 * its class. Taps on an adapter item either open the insurance helper or build a first UiData for
 * the service and navigate to it. Order-info and insurance-complete events close the screen.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.adapter.ServicesItemAdapter;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.ServiceModel;
import com.valrorio.app.module.service.data.ServiceItemData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceAllData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceItemData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ServiceAllServiceFragment extends UsualFragment {


    private AQuery mQuery;

    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.service_all_services_gv_list)
    StickyGridHeadersGridView mGvServices;

    ServicesItemAdapter mAdapter;

    //----------------------- init method ---------------
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.service_all_services_fragment,
                container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData creates the adapter that initView attaches and setEvent reads.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        // Needs getView(), so this can't run before onCreateView has returned.
        mQuery = new AQuery(getView());

        mAdapter = new ServicesItemAdapter() {
            @Override
            protected void onItemClick(ServiceItemData data) {
                // 有些特殊的服务单独处理
                if ("11".equals(data.getServiceProcess())) {    // 保险
                    // Services whose process code is "11" skip the generic flow and go to the
                    // insurance helper.
                    InsuranceHelper.getInstance(ServiceAllServiceFragment.this.getUsualFragment()).toInsuranceWeb();
                } else {
                    OneServiceModel oneServiceModel =
                            OneServiceModel.createServiceModel("" + data.getServiceId());

                    UiData uiData = oneServiceModel.createFirstUiData();
                    uiData.setServiceName(data.getServiceName());
                    uiData.setmUrl(data.getThiredUrl());
                    FragmentJumpUtil.toServiceProgress(ServiceAllServiceFragment.this.getUsualFragment(), uiData);
                }
            }
        };
        mAdapter.setActivity(getActivity());

        ListViewUtils.setDefaultEmpty(mGvServices);
    }

    private void getAllServiceDatas() {
        // Region fallback: user-chosen city, then stored city, then a fixed default with name and
        // id set by hand.
        Region region = StorageUtil.getUsercity();
        if (region == null) {
            region = StorageUtil.getCity();
        }

        if (region == null) {
            region = new Region();
            region.setName("成都市");
            region.setId(385 + "");
        }

        // On failure nothing changes, so the grid keeps whatever it showed before.
        Request.getHomelistAllService(region.getId(),
                ListenerAdapter.createArrayListener(MResServiceAllData.class,
                        new UsualDataBackListener<List<MResServiceAllData>>(this) {
                            @Override
                            protected void onComplete(boolean isSuccess, List<MResServiceAllData> data) {
                                if (isSuccess) {
                                    saveAllService(data);
                                    List<ServiceItemData> mAllDatas;
                                    mAllDatas = wrapServiceAllData(data);
                                    mAdapter.setDatas(mAllDatas);
                                }
                            }
                        }));
    }

    /**
     * Flattens all classes into one list for ServiceModel; an empty or null response leaves the
     * previously stored data untouched.
     */
    private void saveAllService(List<MResServiceAllData> datas) {
        // 保存起来
        if (!ListUtils.isEmpty(datas)) {
            List<MResServiceItemData> serviceItem = new ArrayList<>();
            for (MResServiceAllData data : datas) {
                List<MResServiceItemData> tmp = data.getServiceList();
                if (!ListUtils.isEmpty(tmp)) {
                    serviceItem.addAll(tmp);
                }
            }

            ServiceModel.getInstace().setServiceData(serviceItem);
        }
    }

    /**
     * Produces one entry per service, copying its class id and name so the grid can group by
     * class; classes with no services are dropped, so classes holding 3 and 0 services give 3
     * entries.
     */
    private List<ServiceItemData> wrapServiceAllData(List<MResServiceAllData> data) {
        List<ServiceItemData> result = new ArrayList<>();
        if (!ListUtils.isEmpty(data)) {
            for (MResServiceAllData service : data) {
                long classId = service.getClassId();
                String className = service.getClassName();
                List<MResServiceItemData> serviceList = service.getServiceList();
                if (ListUtils.isEmpty(serviceList)) {
                    continue;
                }
                for (MResServiceItemData itemData : serviceList) {
                    ServiceItemData tmp = new ServiceItemData(itemData, classId, className);
                    result.add(tmp);
                }
            }
        }

        return result;
    }


    private void initView() {
        initTitleView();

        mGvServices.setAdapter(mAdapter);
        // Headers still group items but don't stay pinned while scrolling.
        mGvServices.setAreHeadersSticky(false);
    }

    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mGvServices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only the last grid position reacts here, opening the violation-query screen.
                if (mAdapter.getCount() - 1 == position) {
                    // 违章查询
                    startFrameActivity(ServiceQueryRegulationCodeFragment.class);
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reloads the service list.
        getAllServiceDatas();
    }

    /* ---------------------------------- interface------------------------ */
    //跳转到orderinfo 页面
    @Subscribe
    public void onEventMainThread(UiEvent.JumpToOrderInfoFragmentEvent event) {
        // Closes this list when the user is sent to order info.
        finish();
    }

    // 购买完成
    @Subscribe
    public void onEvent(UiEvent.BuyInsCompleteEvent event) {
        // Closes this list once an insurance purchase finishes.
        finish();
    }

}
