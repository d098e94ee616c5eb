/*
 * Loads the list of insurance companies for the view and records the user's choice. queryCorpDatas
 * passes the list to the view only when the request succeeds. setSelectedCorp copies the chosen
 * company's product code into the shared InsuranceOrder instance, where later order steps read it.
 */
package com.valrorio.app.module.service.presenter;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.model.InsuranceOrder;
import com.valrorio.app.module.service.view.ServiceInsuranceCorpView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsCorpListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class ServiceInsuranceCorpPresenter {

    private ServiceInsuranceCorpView mInsCorpView;

    public ServiceInsuranceCorpPresenter(ServiceInsuranceCorpView mView) {
        this.mInsCorpView = mView;
    }


    public void queryCorpDatas() {
        Request.getInslistInsCorps(
                ListenerAdapter.createArrayListener(MResInsCorpListData.class,
                        new UsualDataBackListener<List<MResInsCorpListData>>(mInsCorpView) {
                            @Override
                            protected void onComplete(boolean isSuccess, List<MResInsCorpListData> data) {
                                if (isSuccess) {
                                    // On failure the view receives nothing from here.
                                    mInsCorpView.setCorpDatas(data);
                                }
                            }
                        }));
    }


    public void setSelectedCorp(MResInsCorpListData data) {
        // Only the product code is kept; the rest of the selected item is not stored on the order.
        InsuranceOrder.getInstance().setProductCode(data.getProductCode());
    }

}
