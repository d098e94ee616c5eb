package com.valrorio.app.module.mine.ui.sub;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationParentFragment;

public class RemindQueryParentFragment extends ServiceQueryRegulationParentFragment {

    /**
     * Adds the car or licence reminder detail as a child. Its tag matches that screen's title
     * text. A child restored with the screen is kept, and no second one is added.
     */
    @Override
    protected void initView() {
        if (null != getChildFragmentManager().findFragmentById(R.id.activity_null_layout)) {
            return;
        }
        if (isCar()){
            getChildFragmentManager().beginTransaction().add(R.id.activity_null_layout, new RemindCarDetailFragment(), "车辆提醒").commit();
        }else {
            getChildFragmentManager().beginTransaction().add(R.id.activity_null_layout, new RemindDriverDetailFragment(), "驾驶证提醒").commit();
        }
    }
}
