/*
 * Step that loads pages of cars through the CarModel singleton and remembers one chosen car id.
 * The id set by selectCar is later copied into the GroupData built for the next step, and calling
 * selectCar again replaces it.
 */
package com.valrorio.app.module.service.business.progress;

import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.service.business.CarModel;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleListData;

import java.util.List;

/**
 * description：车辆列表工作进度
 */
public class CarListProgress extends ServicePreOrderProgerss{
    private String mSelectCarId;

    public void requestCarList(int start, int limit, final OnDataBackListener<List<MResVehicleListData>> listener){
        CarModel.getInstance().requestCarList(start, limit, listener);
    }

    public void selectCar(String car){
        mSelectCarId = car;
    }

    /**
     * Only mCarId is filled. It is null when selectCar was never called, and every other field
     * keeps its default.
     */
    @Override
    public GroupData createNextGroupData() {
        GroupData groupData = new GroupData();
        groupData.mCarId = mSelectCarId;
        return groupData;
    }
}
