/*
 * Serves as a host page that shows either the car regulation list or the driver licence regulation
 * list. onCreateView inflates an empty placeholder layout. onActivityCreated then runs initData,
 * which sets mIsCar from the initial group data, and after it initView, which adds the matching
 * child fragment. This page has no pre-order progress of its own.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.GroupData;

/**
 * 查违章信息首页
 */
public class ServiceQueryRegulationParentFragment
        extends ServiceBaseFragment {


    /**
     * false unless initData finds a non-empty car id, so missing init data or a missing GroupData
     * leads to the drivers page.
     */
    private boolean mIsCar;

    protected boolean isCar() {
        return mIsCar;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_null_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData must run before initView because initView chooses the child page from mIsCar.
        initData();
        initView();
    }

    private void initData() {
        if (null != mInitData) {
            GroupData data = mInitData.getInitData();

            if (null != data) {

                // TextUtils.isEmpty treats both null and "" as empty, and either one selects the
                // drivers page.
                if (!TextUtils.isEmpty(data.mCarId)) {
                    mIsCar = true;
                } else {
                    mIsCar = false;
                }

            }
        }
    }



    /**
     * Adds the chosen child page into the placeholder layout, tagged with its title. A child
     * restored with the screen is kept, and no second one is added.
     */
    protected void initView() {
        // A child already in the container, such as one restored after recreation, blocks a second
        // add.
        if (null != getChildFragmentManager().findFragmentById(R.id.activity_null_layout)) {
            return;
        }
        if (mIsCar) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.activity_null_layout, new ServiceQueryRegulationCarsFragment(), "车辆违章信息")
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.activity_null_layout, new ServiceQueryRegulationDriversFragment(), "驾驶证违章信息")
                    .commit();
        }
    }


    /**
     * Returns null because this host page takes no step in a pre-order progress; its child pages
     * handle the querying.
     */
    @Override
    protected ServicePreOrderProgerss getProgress() {
        return null;
    }
}
