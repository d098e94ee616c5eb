/*
 * Drives the full order detail screen from the shared OrderInfoDetailModel and sends the cancel
 * and delete requests. init copies the stored detail data into the view section by section:
 * status, licence and vehicle data, sending and return methods, uploads, fees, refund data and
 * logistics. It ends with setOrderVisible, which picks the visible panels from the status.
 * cancelOrder and deleteOrder send the stored order id and report success through EventBus events
 * rather than view calls. The getters expose the model's id, serial number, status and service
 * name.
 */
package com.valrorio.app.module.order.presenter;

import android.text.TextUtils;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.ui.OrderInformationFragment;
import com.valrorio.app.module.order.view.OrderPayView;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;

import org.greenrobot.eventbus.EventBus;

public class OrderPayPresenter {
    private OrderPayView mOrderPayView;
    private OrderInfoDetailModel mDetailModel;
    public OrderPayPresenter(OrderPayView pView) {
        mOrderPayView = pView;
        mDetailModel = OrderInfoDetailModel.getInstance();
    }

    public void init() {
        // Status and order number are set before the null check, so they show even when no detail
        // data is stored.
        mOrderPayView.setOrderStatus(mDetailModel.getOrderStatus());
        mOrderPayView.setOrderNumber(mDetailModel.getOrderSn());
        MResOrderDetailData dData = mDetailModel.getOrderDetailData();
        if (dData != null) {
            mOrderPayView.setOrderStatusText(dData.getStatusDesc());
            mOrderPayView.setOrderFinishTime(dData.getFinishTime(), mDetailModel.getOrderStatus());
            mOrderPayView.setCondition(dData.getConditionInfo());
            MResDriveLicenseInfoData diverData = dData.getLicense();
            // The licence object may be null; the view gets it as it is, while the driver name
            // below falls back to an empty string.
            mOrderPayView.setLicenseInof(diverData);
            mOrderPayView.setLicensePeccancy(dData.getDriveLicensePeccancyList());
            mOrderPayView.setDriverName(diverData == null ? "" : diverData.getDriveName());
            MResVehicleInfoData vehicleData = dData.getVehicle();
            mOrderPayView.setVehicleInfo(vehicleData);
            mOrderPayView.setVehiclePeccancy(dData.getVehiclePeccancyList());
            // The plate number uses the same fallback: a null vehicle gives an empty string, so
            // setVehicleNumber never receives a value read from a null object.
            mOrderPayView.setVehicleNumber(vehicleData == null ? "" : vehicleData.getPlateNumber());
            mOrderPayView.setEntrustCity(dData.getEntrstCityName());
            mOrderPayView.setRetroactiveReason(dData.getRetroactiveReasonDesc());
            // Sending and return methods each pass a type code, its description and its fee
            // together, so the view can build one line per method.
            mOrderPayView.setSendMethod(dData.getSendType(), dData.getSendTypeDesc(), dData.getSendFee());
            mOrderPayView.setPaySendProfile(dData.getSendProfile());
            mOrderPayView.setVisitAddress(dData.getVisitContacter(), dData.getVisitContactPhone(), dData.getVisitAddr());
            mOrderPayView.setSendBackMethod(dData.getBackProType(), dData.getBackProTypeDesc(), dData.getBackFee());
            mOrderPayView.setSendBackAddress(dData.getBackContacter(), dData.getBackContactPhone(), dData.getBackAddr());
            mOrderPayView.setUploadProfiles(dData.getUploadFileList());
            mOrderPayView.setCostDetail(dData.getAllFee(), dData.getBaseFee(), dData.getServiceFee(), dData.getLateFee());
            mOrderPayView.setOrderTime(dData.getAddTime());
            mOrderPayView.setPayFindDetail(dData.getTicketInfo());
            mOrderPayView.setRefundReason(dData.getRefundReason());
            // The send profile is handed over twice, once for the pay section and once for the
            // in-progress section, because both sections show it.
            mOrderPayView.setInProgressSendProfile(dData.getSendProfile());
            mOrderPayView.setReuploadFile(mDetailModel.getOrderStatus() == OrderInformationFragment.OrderStatus.kReupload);
            // Only a shipping flag of exactly "1" shows the platform address and logistics id; the
            // flag and status are also passed along with the id.
            if (isShow(dData.getSendShipping())) {
                mOrderPayView.setPlatformAddress(true);
                mOrderPayView.setSendLogisticsId(dData.getSendLogisticsId(), dData.getSendShipping(), mDetailModel.getOrderStatus());
            }
            // The refund line receives both the total fee and the total refunded amount, unlike
            // setCostDetail, which takes the fee breakdown.
            mOrderPayView.setRefundDetail(dData.getAllFee(), dData.getRefundAllFee());
            mOrderPayView.setOrderTime(dData.getAddTime());
            mOrderPayView.setBackLogisticsId(dData.getBackLogisticsId());
            mOrderPayView.setOrderCloseReason(dData.getCloseReason());
            mOrderPayView.setBackProfile(dData.getBackProfile());
            mOrderPayView.setProcessingDocument(dData.getProcessingDocumentList());
            // Builds the label for the base fee. A name of "Fine" becomes "Fine：", while a null or
            // empty name gives the default label "费用：".
            mOrderPayView.setBaseFeeName(TextUtils.isEmpty(dData.getBaseFeeName()) ? "费用：" : dData.getBaseFeeName() + "：");
            mOrderPayView.setSubmitProfiles(dData);
            // Visibility is chosen last, after every section has its data.
            setOrderVisible(mDetailModel.getOrderStatus());
        }
    }

    /**
     * kWaitPay shows only the pay panel. kInProgress, kRefund and kReupload add the in-progress
     * panel. Every other status, including kComplete, kClose, kRefundSuccess, kFailure and null,
     * shows all three panels.
     */
    private void setOrderVisible(OrderInformationFragment.OrderStatus pStatus) {
        //待付款
        if (pStatus == OrderInformationFragment.OrderStatus.kWaitPay) {
            mOrderPayView.setPayUIVisible(true);
            mOrderPayView.setInProgressUIVisible(false);
            mOrderPayView.setCompleteUIVisible(false);
            return;
        }
        //进行中 申请退款 重新上传
        if (pStatus == OrderInformationFragment.OrderStatus.kInProgress ||
                pStatus == OrderInformationFragment.OrderStatus.kRefund ||
                pStatus == OrderInformationFragment.OrderStatus.kReupload) {
            mOrderPayView.setPayUIVisible(true);
            mOrderPayView.setInProgressUIVisible(true);
            mOrderPayView.setCompleteUIVisible(false);
            return;
        }
        mOrderPayView.setPayUIVisible(true);
        mOrderPayView.setInProgressUIVisible(true);
        mOrderPayView.setCompleteUIVisible(true);
    }

    /**
     * True only for exactly "1"; null or empty input gives false.
     */
    private boolean isShow(String str) {
        return !TextUtils.isEmpty(str) && "1".equals(str);
    }

    public long getOrderId() {
        return mDetailModel.getOrderId();
    }

    public String getOrderSn() {
        return mDetailModel.getOrderSn();
    }

    public OrderInformationFragment.OrderStatus getOrderState() {
        return mDetailModel.getOrderStatus();
    }

    /**
     * The view hears the result only through OrderCanceledEvent on the default EventBus; a failed
     * request posts nothing.
     */
    public void cancelOrder() {
        Request.getOrdercancelOrder("" + mDetailModel.getOrderId(),
                ListenerAdapter.createObjectListener(Object.class,
                        new UsualDataBackListener<Object>(mOrderPayView) {
                            @Override
                            protected void onComplete(boolean pSuccess, Object pBackData) {
                                if (pSuccess) {
                                    EventBus.getDefault().post(new UiEvent.OrderCanceledEvent());
                                }
                            }
                        }));
    }

    public void deleteOrder() {
        // Same request and event as the delete in the complete presenter: OrderDeleteEvent is
        // posted on success and nothing on failure.
        Request.getOrderdeleteOrder("" + mDetailModel.getOrderId(),
                ListenerAdapter.createObjectListener(Object.class,
                        new UsualDataBackListener<Object>(mOrderPayView) {
                            @Override
                            protected void onComplete(boolean pSuccess, Object pBackData) {
                                if (pSuccess) {
                                    EventBus.getDefault().post(new UiEvent.OrderDeleteEvent());
                                }
                            }
                        }));
    }

    public String getServiceName() {
        // Reads the detail object without a null check, so it assumes the order details are
        // already stored in the model.
        return mDetailModel.getOrderDetailData().getServiceName();
    }
}
