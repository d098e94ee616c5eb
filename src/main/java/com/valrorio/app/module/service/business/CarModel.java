/*
 * Process-wide access point for vehicle data. It keeps a lazily copied list of car types from
 * ConfigModel and sends vehicle list, edit and delete requests. Each reply is parsed into its
 * response class and handed to the caller's listener. Edit and delete use the same endpoint and
 * differ only by the type value (1 or 2) in the JSON body.
 */
package com.valrorio.app.module.service.business;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.CarTypeData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleListData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 管理车辆信息
 */
public class CarModel {
    /**
     * Created when the class loads; getInstance always returns this one instance.
     */
    private static CarModel mCarModel = new CarModel();

    public static CarModel getInstance() {
        return mCarModel;
    }

    private List<CarTypeData> mCarTypes;

    /**
     * The config list is copied on the first call and the same copy is returned afterwards. Items
     * the config adds later are not seen, and every caller shares and can change this copy.
     */
    public List<CarTypeData> getCarTypes() {
        if (mCarTypes == null) {
            mCarTypes = new ArrayList<>(ConfigModel.getInstace().getCarTypes());
        }
        return mCarTypes;
    }

    /**
     * A linear search comparing the id with each type's getType value; a null id or no match
     * returns null.
     */
    public CarTypeData findCarType(String id){
        if(id == null) return null;
        List<CarTypeData> types = getCarTypes();
        for (CarTypeData carType : types) {
            if(id.equals(carType.getType())){
                return carType;
            }
        }
        return null;
    }

    /**
     * 从服务器获取我的车辆列表
     *
     * @param pageIndex     第几页
     * @param pageSize      每页多少数量
     * @param dataBackListener 处理返回数据
     */
    public void requestCarList(int pageIndex, int pageSize, OnDataBackListener<List<MResVehicleListData>> dataBackListener) {
        // Paging values are sent as decimal strings, e.g. pageIndex 2 and pageSize 20 become "2"
        // and "20".
        Request.getVehiclelistVehicle("" + pageIndex, "" + pageSize
                , ListenerAdapter.createArrayListener(MResVehicleListData.class, dataBackListener));
    }

    /**
     * 上传一个车辆给服务器。
     *
     * @param carData
     */
    public void editCar(MReqVehicleEditData carData, OnDataBackListener<MResVehicleEditData> dataBackListener) {
        // Type 1 is written into the caller's object, replacing whatever type it held, before the
        // object is serialized.
        carData.setType(1);
        Request.getVehicleeditVehicle(ParseUtil.toJsonString(carData),
                ListenerAdapter.createObjectListener(MResVehicleEditData.class, dataBackListener));
    }

    /**
     * 根据车辆的id 删除
     *
     * @param carId
     */
    public void deleteCar(long carId, OnDataBackListener<MResVehicleEditData> dataBackListener) {
        // Only the type (2) and the vehicle id are set; every other field goes into the JSON at
        // its default.
        MReqVehicleEditData uploadData = new MReqVehicleEditData();
        uploadData.setType(2);
        uploadData.setVehicleId(carId);

        Request.getVehicleeditVehicle(ParseUtil.toJsonString(uploadData),
                ListenerAdapter.createObjectListener(MResVehicleEditData.class, dataBackListener));
    }

    /**
     * Copies the varargs into a new mutable list; a null array yields an empty list.
     */
    private <T> List<T> createList(T... objs) {
        List<T> result = new ArrayList<>();
        if (objs != null)
            Collections.addAll(result, objs);
        return result;
    }
}
