/*
 * Fills the service home screen and handles user sign-in. getHomeData shows any cached home data
 * at once, then requests fresh data for the area code. A successful response is shown and saved to
 * the cache, so the next call starts from it. setServiceMainData spreads one home response across
 * the view's notification, license, activity, service-item and sign-in sections. signIn refreshes
 * only the sign-in section.
 */
package com.valrorio.app.module.service.presenter;

import android.support.annotation.NonNull;

import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.view.ServiceMainView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResHomeData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserSignInData;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.request.Request;

public class ServiceMainPresenter {

    private ServiceMainView mServiceMainView;



    public ServiceMainPresenter(ServiceMainView view) {
        this.mServiceMainView = view;
    }


    public void getHomeData(String areaCode, boolean showLoading) {
        // 首先从缓存中取缓存， 然后从网络上取，展示
        MResHomeData cacheData = StorageUtil.getHomeData();
        // With no cache the view gets nothing until the network request succeeds.
        if (cacheData != null) {
            setServiceMainData(cacheData);
        }

        Request.getHomeloadHomeData(areaCode,
                ListenerAdapter.createObjectListener(MResHomeData.class,
                        new UsualDataBackListener<MResHomeData>(mServiceMainView, true, true, showLoading) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResHomeData data) {
                                if (isSuccess) {
                                    setServiceMainData(data);
                                    // The cache is written only after a successful response has
                                    // been shown; a failed request does not touch it here.
                                    StorageUtil.saveHomeData(data);
                                }
                            }
                        }));
    }


    public void setServiceMainData(@NonNull MResHomeData data) {
        // On null the method returns before any view section is touched.
        if (data == null) {
            return;
        }

        mServiceMainView.setNotificationDatas(data.getNoticeList());
        mServiceMainView.setVehicleLicenseDatas(data.getVehicleLicenseList());
        mServiceMainView.setActivteDatas(data.getInfoActiveList());
        mServiceMainView.setServiceItemDatas(data.getServiceList());
        mServiceMainView.setUserSignData(data.getUserSignInData());
    }


    /**
     * 用户签到
     */
    public void signIn() {

        // The device's MAC and model are sent with the sign-in request; success updates only the
        // sign-in data.
        Request.getUsersignIn(PhoneInfo.getAndroidMac(), PhoneInfo.getAndroidModel(),
                ListenerAdapter.createObjectListener(MResUserSignInData.class,
                        new UsualDataBackListener<MResUserSignInData>(mServiceMainView) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResUserSignInData data) {
                                if (isSuccess) {
                                    mServiceMainView.setUserSignData(data);
                                }
                            }
                        }));

    }


}
