/*
 * View contract that adds one requestSuccess callback to the usual view operations, which receives
 * an MResInsQuotePriceData result.
 */
package com.valrorio.app.module.service.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;

public interface ServiceInsuranceUploadFileView  extends FragmentListener.UsualViewOperator {

    void requestSuccess(MResInsQuotePriceData mResInsQuotePriceData);
}
