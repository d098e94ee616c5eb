/*
 * Drives the sequence of screens for one service. Each model is created for a service id and
 * registered in a static map under a new numeric string id, so later screens can look it up. Its
 * ordered UI id list comes from the comma-separated step string of the server-based service
 * config. createNextUiData walks that list, building data for the index after the previous
 * progress and carrying the service ids and that progress's output. It returns null once the last
 * screen is passed, and each start method creates a progress of one kind and initializes it from
 * its screen's UiData.
 */
package com.valrorio.app.module.service.business;

import com.valrorio.app.module.service.business.progress.BespeakProgress;
import com.valrorio.app.module.service.business.progress.CarLicenseProgress;
import com.valrorio.app.module.service.business.progress.CarListProgress;
import com.valrorio.app.module.service.business.progress.LicenseListProgress;
import com.valrorio.app.module.service.business.progress.MakeOrderProgress;
import com.valrorio.app.module.service.business.progress.PeccancyCodeListProgress;
import com.valrorio.app.module.service.business.progress.PeccancyInfoProgress;
import com.valrorio.app.module.service.business.progress.PenaltyDecisionProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.business.progress.WebProgress;
import com.valrorio.app.module.service.data.ServiceConfigData;
import com.valrorio.app.module.service.data.UiData;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 一个车主服务的流程控制类
 */
public class OneServiceModel {

    /**
     * 创建一个ServiceModel并登记，之后可通过findModel按modelId找回。
     */
    public static OneServiceModel createServiceModel(String serviceId){
        // The id is the counter's current value as a string, e.g. the first model gets "0" and the
        // next one "1".
        OneServiceModel serviceModel = new OneServiceModel(serviceId);
        serviceModel.mModelId = "" + mMaxModelId;
        mServiceModelMap.put(serviceModel.mModelId, serviceModel);
        mMaxModelId ++;
        return serviceModel;
    }

    /**
     * Returns null for an id that was never issued or is no longer in the map.
     */
    public static OneServiceModel findModel(String modelId){
        return mServiceModelMap.get(modelId);
    }
    private static int mMaxModelId = 0;
    private static Map<String, OneServiceModel> mServiceModelMap = new WeakHashMap<>();

    private String mModelId;
    private String mServiceName;
    private String mServiceId;
    /**
     * Ordered UI ids; never null after construction, and empty when no step config exists.
     */
    private String[] mUis;

    private OneServiceModel(String serviceId){
        mServiceId = serviceId;

        // An unknown or non-numeric service id gives null here, which leaves the model with an
        // empty step list.
        ServiceConfigData configData = ServiceModel.getInstace().findConfigData(serviceId);
        initWithConfig(configData != null ? configData.getStep() : null);
    }

    public void setServiceName(String name){
        mServiceName = name;
    }

    public String getmServiceId(){
        return mServiceId;
    }

    /**
     * Splits on commas, e.g. "3,1,2,9" gives four UI ids with "3" first. A null argument keeps any
     * earlier list, or sets an empty one if there is none.
     */
    public void initWithConfig(String uis){
        if(uis != null)
            mUis = uis.split(",");
        if(mUis == null)mUis = new String[0];
    }

    /**
     * 创建车主服务的第一个Ui页面
     */
    public UiData createFirstUiData(){
        return createNextUiData(null);
    }

    /**
     * 创建下一步的Ui数据
     * @param progerss 上一步的操作
     */
    public UiData createNextUiData(ServicePreOrderProgerss progerss){
        // Without a previous progress the first UI at index 0 is built; otherwise the one right
        // after the previous progress's index.
        int nextIdx = 0;// 下一个UI的索引
        if(progerss != null)
            nextIdx = progerss.getIndex() + 1;

        UiData nextUiData;
        // With steps "5,9", index 0 yields "5", index 1 yields "9", and index 2 returns null to
        // mark the end.
        if(nextIdx >= mUis.length){// 所有的Ui都跳转完成
            nextUiData = null;
        }else{
            nextUiData = new UiData();
            nextUiData.setUiId(getUiAt(nextIdx));
            nextUiData.setUiIndex(nextIdx);

            nextUiData.setServiceId(mServiceId);
            nextUiData.setServiceName(mServiceName);
            nextUiData.setModelId(mModelId);

            // The first screen gets no init data; later screens receive whatever the previous
            // progress produces for the next step.
            if(progerss != null){
                nextUiData.setInitData(progerss.createNextGroupData());
            }
        }
        return nextUiData;
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    private String getUiAt(int idx){
        if(idx >= 0 && idx < mUis.length){
            return mUis[idx];
        }
        return null;
    }

    /**
     * Each start method returns a new progress, already initialized from the given screen data.
     */
    public CarLicenseProgress startCarLicenseProgress(UiData initUiData){
        return initService(new CarLicenseProgress(), initUiData);
    }

    public PeccancyInfoProgress startPeccancyInfoProgress(UiData initUiData){
        return initService(new PeccancyInfoProgress(), initUiData);
    }

    public PenaltyDecisionProgress startPenaltyDecisionProgress(UiData initUiData){
        return initService(new PenaltyDecisionProgress(), initUiData);
    }

    public CarListProgress startCarListProgress(UiData initUiData){
        return initService(new CarListProgress(), initUiData);
    }

    public LicenseListProgress startLicenseListProgress(UiData initUiData){
        return initService(new LicenseListProgress(), initUiData);
    }
    public PeccancyCodeListProgress startPeccancyCodeListProgress(UiData initUiData){
        return initService(new PeccancyCodeListProgress(), initUiData);
    }

    public MakeOrderProgress startMakeOrderProgress(UiData initUiData){
        return initService(new MakeOrderProgress(), initUiData);
    }

    public WebProgress startWebProgress(UiData initUiData){
        return initService(new WebProgress(), initUiData);
    }

    public BespeakProgress startBespeakProgress(UiData initUiData){
        return initService(new BespeakProgress(), initUiData);
    }

    /**
     * Being generic lets every start method return its concrete progress type without a cast.
     */
    private <T extends ServicePreOrderProgerss> T initService(T progress, UiData initUiData){
        progress.initWithUiData(initUiData);
        return progress;
    }
}
