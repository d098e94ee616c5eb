/*
 * View contract that takes a list of MResInsXZCodeData options and hands back the chosen entries
 * as MReqInsBuyXZInfoData items. It receives an MResInsQuotePriceData result through
 * requestSuccess.
 */
package com.valrorio.app.module.service.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsBuyXZInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsXZCodeData;

import java.util.List;

public interface ServiceInsuranceSelectKindView extends FragmentListener.UsualViewOperator{

    void setInsuranceKindDatas(List<MResInsXZCodeData> insuranceTypes);

    List<MReqInsBuyXZInfoData> getSelectedCodeList();

    void requestSuccess(MResInsQuotePriceData mResInsQuotePriceData);


}
