/*
 * Base for fragments that are steps in a service order flow. On activity creation it reads the
 * UiData passed under the key "uiData", finds the OneServiceModel for its model id and copies the
 * service name into it. Subclasses supply their progress object through getProgress, and
 * jumpToNextProgress asks the model for the next step's UiData and navigates there. Each step
 * closes itself when the order-info event arrives.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.event.UiEvent;

import org.greenrobot.eventbus.Subscribe;

public abstract class ServiceBaseFragment extends UsualFragment {

    /** 当前的model */
    protected OneServiceModel mServiceModel;
    /** 刚开始的数据 */
    protected UiData mInitData;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    //----------------- private method -----------
    private void initData() {
        // If no UiData was passed, or no model matches its id, mServiceModel stays null and
        // jumpToNextProgress does nothing.
        mInitData = new IntentUtil(getUsualFragment()).getObject("uiData", UiData.class);
        if (mInitData != null) {
            mServiceModel = OneServiceModel.findModel(mInitData.getModelId());

            if (mServiceModel != null) {
                mServiceModel.setServiceName(mInitData.getServiceName());
            }
        }
    }

    // ----------------- protected method -------------
    protected abstract ServicePreOrderProgerss getProgress();

    /** 进行下一步 */
    protected void jumpToNextProgress() {
        ServicePreOrderProgerss progerss = getProgress();
        // Both the model and the subclass's progress are required; with either missing the call is
        // silently skipped.
        if (mServiceModel != null && progerss != null) {
            UiData nextUiData = mServiceModel.createNextUiData(progerss);
            FragmentJumpUtil.toServiceProgress(getUsualFragment(), nextUiData);
        }
    }

    //---------------------- interface -----------------
    //跳转到orderinfo 页面
    @Subscribe
    public void onEventMainThread(UiEvent.JumpToOrderInfoFragmentEvent event) {
        // Closes this step so the flow's screens don't remain behind the order-info page.
        finish();
    }
}
