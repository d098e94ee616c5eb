/*
 * Driving licence query presenter for the reminder page. It keeps all inherited behaviour except
 * the violation-list request, which does nothing, so no violations are loaded.
 */
package com.valrorio.app.module.mine.ui.sub.presenter;

import com.valrorio.app.module.service.presenter.ServiceQueryRegulcationDriversPresenter;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationDriversFragment;

public class RemindDriverPresenter extends ServiceQueryRegulcationDriversPresenter {

    public RemindDriverPresenter(ServiceQueryRegulationDriversFragment fragment) {
        super(fragment);
    }

    /**
     * isLoadMore and isShowLoading have no effect; the method returns immediately.
     */
    @Override
    public void requestLicenseRegulcationList(boolean isLoadMore, boolean isShowLoading) {

        //提醒驾驶证页面不需要违章查询， 因此此处不进行添加
    }
}
