/*
 * Holds the service list last received from the server and a fixed local list of service configs.
 * findConfigData turns a numeric service id into a ServiceConfigData built from the matching
 * server entry. That entry's process string becomes the step list that OneServiceModel splits into
 * screens. Each local config pairs a service with a name, a comma-separated step string and an
 * icon.
 */
package com.valrorio.app.module.service.business;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.data.ServiceConfigData;
import com.valrorio.app.module.service.data.ServiceConfigDataItem;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceItemData;
import com.valrorio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存查询列表的数据及其他数据.管理服务相关数据.
 */
public class ServiceModel {
    /**
     * Created when the class loads; the private constructor leaves getInstace as the only way to
     * reach it.
     */
    private static ServiceModel mServiceModel = new ServiceModel();

    public static ServiceModel getInstace(){
        return mServiceModel;
    }

    private List<MResServiceItemData> mResServiceDatas;

    /**
     * Stores the caller's list reference itself, so later changes to that list show here; passing
     * null clears the data.
     */
    public void setServiceData(List<MResServiceItemData> datas) {
        mResServiceDatas = datas;
    }



    /**
     * A linear search returning the first entry with the id, or null when nothing matches or
     * ListUtils.isEmpty reports no data.
     */
    public MResServiceItemData getServiceData(long id) {
        if(ListUtils.isEmpty(mResServiceDatas)) return null;
        MResServiceItemData serviceData = null;

        for (MResServiceItemData data : mResServiceDatas) {
            if(id == data.getServiceId()){
                serviceData = data;
                break;
            }
        }
        return serviceData;
    }

    private ServiceModel(){}

    //本地的服务配置数据
    public  List<ServiceConfigData> getServiceConfigs(){
        // A new list is built on every call. Steps are comma-separated UI ids, e.g. id "2" uses
        // "3,1,2,9". Ids 10 and 11 share the insurance icon, and ids 5 and 8 share the correction
        // icon.
        List<ServiceConfigData> list = new ArrayList<>();
        list.add(new ServiceConfigDataItem(createConfigData("1", "违章查询", "1,2,9"), R.drawable.pecc_service_icon_check_violationpng));
        list.add(new ServiceConfigDataItem(createConfigData("2", "代缴罚款", "3,1,2,9"), R.drawable.pecc_service_icon_pay));
        list.add(new ServiceConfigDataItem(createConfigData("3", "六年免检", "5,9"), R.drawable.pecc_service_icon_exemption));
        list.add(new ServiceConfigDataItem(createConfigData("4", "异地年检委托书", "5,9"), R.drawable.pecc_service_icon_power_of_attorney));
        list.add(new ServiceConfigDataItem(createConfigData("5", "牌照补办", "5,9"), R.drawable.pecc_service_icon_correction));
        list.add(new ServiceConfigDataItem(createConfigData("6", "机动车年检", "5,9"), R.drawable.pecc_service_icon_limited));
        list.add(new ServiceConfigDataItem(createConfigData("7", "驾驶证换证", "6,9"), R.drawable.pecc_service_icon_replacement));
        list.add(new ServiceConfigDataItem(createConfigData("8", "驾驶证补证", "6,9"), R.drawable.pecc_service_icon_correction));
        list.add(new ServiceConfigDataItem(createConfigData("9", "违章代码查询","7"), R.drawable.pecc_service_icon_check_code));
        list.add(new ServiceConfigDataItem(createConfigData("10", "代购保险","4"), R.drawable.pecc_service_icon_insurance));
        list.add(new ServiceConfigDataItem(createConfigData("11", "商城","8"), R.drawable.pecc_service_icon_insurance));
        return list;
    }

    /**
     * Only ids that parse as a long are looked up, e.g. "12" searches for server id 12, while
     * "abc" or null returns null.
     */
    public ServiceConfigData findConfigData(String id){
        ServiceConfigData result = null;

        try {
            long serverId = Long.parseLong(id);
            MResServiceItemData serviceData = getServiceData(serverId);

            if(serviceData != null){
                // A new config is built on every call from the server entry's id, name and
                // process, not from the local list.
                result = new ServiceConfigData();
                result.setServiceId(serviceData.getServiceId() + "");
                result.setName(serviceData.getServiceName());
                result.setStep(serviceData.getServiceProcess());
            }
        } catch (NumberFormatException e) {
            return null;
        }

        return result;
    }

    /**
     * Used only to build the local config list.
     */
    private ServiceConfigData createConfigData(String id, String name,String path){
        ServiceConfigData configData = new ServiceConfigData();
        configData.setServiceId(id);
        configData.setName(name);
        configData.setStep(path);
        return configData;
    }
}
