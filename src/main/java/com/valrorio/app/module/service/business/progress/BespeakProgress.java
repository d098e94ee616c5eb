/*
 * Sends an appointment request for a service and reports back to the caller only on success.
 * requestBespeak unpacks the request data into three string arguments and wraps the caller's
 * listener in a UsualDataBackListener built on the given fragment.
 */
package com.valrorio.app.module.service.business.progress;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqAppointmentData;
import com.valrorio.app.util.request.Request;

/**
 * description：服务预定工作进度
 */
public class BespeakProgress extends ServicePreOrderProgerss{
    public void requestBespeak(MReqAppointmentData reqData, final OnDataBackListener listener, FragmentListener.UsualViewOperator fragment){
        // The service id is turned into text by string concatenation, so a numeric id 12 is sent
        // as "12".
        Request.getAppointmentappointment(
                "" + reqData.getServiceId(),
                reqData.getPhone(),
                reqData.getUsername(),
                ListenerAdapter.createObjectListener(Object.class, new UsualDataBackListener<Object>(fragment) {
                    @Override
                    protected void onComplete(boolean isSuccess, Object data) {
                        // The caller's listener gets onSuccess only on success. On failure, or
                        // when the listener is null, no call reaches it at all.
                        if(isSuccess && listener != null){
                            listener.onSuccess(data);
                        }
                    }
                }));
    }
}
