/*
 * View contract for a screen fed through five data setters: user sign-in data, notification
 * strings, service items, active items and vehicle license items. It also has getContext, which
 * exposes an Android Context to whatever drives the view.
 */
package com.valrorio.app.module.service.view;

import android.content.Context;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResHomeInfoActiveItemData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResHomeVehicleLicenseItemData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceItemData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserSignInData;

import java.util.List;

public interface ServiceMainView extends FragmentListener.UsualViewOperator {

    void setUserSignData(MResUserSignInData userSignInData);

    Context getContext();

    void setNotificationDatas(List<String> notificationDatas);

    void setServiceItemDatas(List<MResServiceItemData> serviceItemDatas);

    void setActivteDatas(List<MResHomeInfoActiveItemData> activeItemData);

    void setVehicleLicenseDatas(List<MResHomeVehicleLicenseItemData> vehicleLicenseItemDatas);
}
