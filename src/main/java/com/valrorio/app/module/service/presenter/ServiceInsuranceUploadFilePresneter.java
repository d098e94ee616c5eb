/*
 * Sends the given audit policy data to the server and, only when the request succeeds, passes the
 * returned quote data to the view.
 */
package com.valrorio.app.module.service.presenter;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.view.ServiceInsuranceUploadFileView;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsUploadAuditPolicyData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;
import com.valrorio.app.util.request.Request;

public class ServiceInsuranceUploadFilePresneter {

    private ServiceInsuranceUploadFileView mView;

    public ServiceInsuranceUploadFilePresneter(ServiceInsuranceUploadFileView insUploadFileView) {

        this.mView = insUploadFileView;
    }


    public void uploadAuditPolicy(MReqInsUploadAuditPolicyData policyData) {
        // The caller builds the whole request; this presenter adds nothing to policyData and keeps
        // no state besides the view.
        Request.getInsupLoadAuditPolicy(policyData,
                ListenerAdapter.createObjectListener(MResInsQuotePriceData.class,
                        new UsualDataBackListener<MResInsQuotePriceData>(mView) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResInsQuotePriceData data) {
                                if (isSuccess) {
                                    // On failure the view receives no call from here.
                                    mView.requestSuccess(data);
                                }
                            }
                        }));
    }

}
