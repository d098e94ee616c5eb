/*
 * Car query presenter for the reminder page. It inherits everything except the violation-list
 * request, which is an empty method, so no violations are fetched.
 */
package com.valrorio.app.module.mine.ui.sub.presenter;

import com.valrorio.app.module.service.presenter.ServiceQueryRegulcationCarsPresenter;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationCarsFragment;

public class RemindCarPresenter extends ServiceQueryRegulcationCarsPresenter {
    public RemindCarPresenter(ServiceQueryRegulationCarsFragment fragment) {
        super(fragment);
    }

    /**
     * Both flags are ignored and the call returns at once.
     */
    @Override
    public void requestCarRegulcationList(boolean isLoadMore, boolean isShowLoading) {
        //提醒车辆页面不需要违章查询， 因此此处不进行添加
    }
}
