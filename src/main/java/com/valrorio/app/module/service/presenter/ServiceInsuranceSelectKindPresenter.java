/*
 * Fetches the insurance kinds that can be bought for the car and submits the user's chosen kinds
 * for a price quote. The kind-list request is built from fields already on the shared
 * InsuranceOrder's quoted data, so earlier steps must have filled them. submit stores the view's
 * selected codes on the order, then sends the order's quoted data for pricing and passes the
 * response to the view.
 */
package com.valrorio.app.module.service.presenter;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.model.InsuranceOrder;
import com.valrorio.app.module.service.view.ServiceInsuranceSelectKindView;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqBXXZCodeData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsBuyXZInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsXZCodeData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class ServiceInsuranceSelectKindPresenter {

    private ServiceInsuranceSelectKindView mInsKindView;

    public ServiceInsuranceSelectKindPresenter(ServiceInsuranceSelectKindView view) {
        this.mInsKindView = view;
    }


    public void requestBxCodeListDatas() {

        Request.getInslistXZCode(createBxxzCodeData(),
                ListenerAdapter.createArrayListener(MResInsXZCodeData.class,
                        new UsualDataBackListener<List<MResInsXZCodeData>>(mInsKindView) {
                            @Override
                            protected void onComplete(boolean isSuccess, List<MResInsXZCodeData> data) {
                                if (isSuccess) {
                                    // The view gets the list only on success; on failure nothing
                                    // is passed to it here.
                                    mInsKindView.setInsuranceKindDatas(data);
                                }
                            }
                        }));



    }

    private MReqBXXZCodeData createBxxzCodeData() {
        MReqBXXZCodeData result = new MReqBXXZCodeData();

        InsuranceOrder order = InsuranceOrder.getInstance();

        // A missing or non-integer price falls back to 0. parseInt throws NumberFormatException
        // for null and for text such as "12.5", and the catch leaves price at its initial 0.
        Integer price = 0;
        try {
            price = Integer.parseInt(order.getInsQuotedData().getPriceNoTax());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        result.setPriceNoTax(price);
        // The remaining fields are copied unchanged from the order's quoted data.
        result.setEnrollDate(order.getInsQuotedData().getEnrollDate());
        result.setCommercePolicyBeginDate(order.getInsQuotedData().getCommercePolicyBeginDate());
        result.setUseNature(order.getInsQuotedData().getUseNature());
        result.setUseNatureCode(order.getInsQuotedData().getUseNatureCode());
        result.setCountryNature(order.getInsQuotedData().getCountryNature());
        result.setTaxType(order.getInsQuotedData().getTaxType());

        return result;
    }


    /**
     * 提交保险投保信息
     */
    public void submit() {
        // Runs before the request so the chosen codes are already on the order when its quoted
        // data is sent.
        getSelectedCode();
        // 提交信息
        InsuranceOrder order = InsuranceOrder.getInstance();
        Request.getInsquotedPrice(order.getInsQuotedData(),
                ListenerAdapter.createObjectListener(MResInsQuotePriceData.class,
                        new UsualDataBackListener<MResInsQuotePriceData>(mInsKindView, true, true, false) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResInsQuotePriceData data) {
                                // requestSuccess is called whether or not the request succeeded,
                                // with whatever data onComplete received.
                                mInsKindView.requestSuccess(data);
                            }
                        }));
    }


    /**
     * 将用户勾选的保险代码进行放入
     */
    private void getSelectedCode() {
        List<MReqInsBuyXZInfoData> codeList = mInsKindView.getSelectedCodeList();
        InsuranceOrder.getInstance().setInsProductCodeList(codeList);
    }

}
