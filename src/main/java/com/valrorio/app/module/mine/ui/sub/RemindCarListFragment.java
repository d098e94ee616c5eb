/*
 * Handles a tap on a car in the inherited selection list and opens the reminder page for it. It
 * builds the next group data carrying that car's id and sets it as the init data of the first UI
 * step of service model "1". It then opens RemindQueryParentFragment with that step as JSON under
 * "uiData" and the "StoreBack" flag set to true.
 */
package com.valrorio.app.module.mine.ui.sub;

import android.content.Intent;

import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.service.ui.ServiceSelectCarFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleListData;
import com.valrorio.app.util.ParseUtil;

public class RemindCarListFragment extends ServiceSelectCarFragment {

    @Override
    protected void listItemClick(MResVehicleListData itemData) {
        GroupData groupData = getProgress().createNextGroupData();
        // The vehicle id is stored as a string; for example, id 42 becomes "42".
        groupData.mCarId = String.valueOf(itemData.getvId());

        //仅仅带业务处理
        UiData uiData = OneServiceModel.createServiceModel("1").createFirstUiData();
        uiData.setInitData(groupData);

        Intent intent = new Intent();
        // The UI step travels as JSON text, so the receiving screen must parse the "uiData" extra
        // back.
        intent.putExtra("uiData", ParseUtil.toJsonString(uiData));
        intent.putExtra("StoreBack",true);

        startFrameActivity(RemindQueryParentFragment.class, intent);
    }
}
