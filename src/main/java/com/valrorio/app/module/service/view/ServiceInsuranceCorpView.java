/*
 * View contract that adds one callback to the usual view operations, which receives a list of
 * MResInsCorpListData items.
 */
package com.valrorio.app.module.service.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsCorpListData;

import java.util.List;

public interface ServiceInsuranceCorpView extends FragmentListener.UsualViewOperator {

    void setCorpDatas(List<MResInsCorpListData> corpDatas);

}
