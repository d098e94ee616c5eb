/*
 * Prepares the re-upload screen from the order stored in the shared detail model. The constructor
 * builds an OrderReUploadModel from the order id and the stored upload list. init gives the view
 * that model's files and the uploaded and required counts. inErrorList asks the same model about a
 * file id.
 */
package com.valrorio.app.module.order.presenter;

import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.business.OrderReUploadModel;
import com.valrorio.app.module.order.view.OrderReUploadFileView;

public class OrderReUploadPresenter {
    private OrderInfoDetailModel mDetailModel;
    private OrderReUploadModel mReUploadModel;
    private OrderReUploadFileView mUploadFileView;
    public OrderReUploadPresenter(OrderReUploadFileView view) {
        mDetailModel = OrderInfoDetailModel.getInstance();
        // This reads the detail data at construction time, so the order details must already be in
        // the shared model before this presenter is created.
        mReUploadModel = OrderReUploadModel.newInstance(mDetailModel.getOrderId(), mDetailModel.getOrderDetailData().getUploadFileList());
        mUploadFileView = view;
    }

    public void init() {
        mUploadFileView.setUploadFiles(mReUploadModel.getFiles());
        // The view gets the uploaded count and the needed count together, so it can show progress
        // against the requirement.
        mUploadFileView.setUploadFilesCount(mReUploadModel.getUploadCount(), mReUploadModel.getNeedPhotosCount());
    }

    public boolean inErrorList(long id) {
        return mReUploadModel.inErrorList(id);
    }
}
