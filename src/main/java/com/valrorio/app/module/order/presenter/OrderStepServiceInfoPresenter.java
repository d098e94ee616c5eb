/*
 * Runs the service-info step of an order. The constructor copies the chosen vehicle, license and
 * violation data from the UiData's init GroupData. It records the service id and requests an order
 * preview, then fetches vehicle and license details. Each response toggles sections of
 * OrderStepServiceInfoView and writes fees, addresses and ids into the OrderFillModel from
 * newInstance, which the view's later setter calls keep filling. toNext acts only once a preview
 * has arrived, and picks the next fragment by the profile lists in that preview.
 */
package com.valrorio.app.module.order.presenter;

import android.text.TextUtils;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.module.order.view.OrderStepServiceInfoView;
import com.valrorio.app.module.service.data.GroupData;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderPreviewData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResPriceOptionData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.request.Request;

import java.util.ArrayList;
import java.util.List;

public class OrderStepServiceInfoPresenter {

    private OrderStepServiceInfoView mStepServiceInfoView;
    /**
     * Null until a successful preview response arrives; toNext, isJustNeedVehicleYear,
     * isPerfectVehicle and getPriceOptionsDatas all treat null as "nothing loaded yet".
     */
    private MResOrderPreviewData mPreviewData;
    private GroupData mInitGroupData;
    private String mCarId;
    private String mLicenseId;
    private String mRetoactiveReason;
    private String mEntrustCityId;
    private OrderFillModel mOrderFill;

    private UiData mUiData;
    private String mServiceName;
    private String mServiceId = "";
    /**
     * Both stay -1 until initData copies them from the group data; in the preview callback count >
     * 0 selects the violation-amount display instead of the plain fee breakdown.
     */
    private int carPeccJf = -1;
    private int count = -1;

    /**
     * initData must run before initView, because initView reads mCarId, mLicenseId and
     * mInitGroupData, which initData sets.
     */
    public OrderStepServiceInfoPresenter(OrderStepServiceInfoView stepServiceInfoView, UiData uiData) {
        mStepServiceInfoView = stepServiceInfoView;
        initData(uiData);
        initView();
    }

    private void initData(UiData uiData) {
        mOrderFill = OrderFillModel.newInstance();
        mUiData = uiData;
        mInitGroupData = mUiData.getInitData();
        mServiceName = mUiData.getServiceName();
        mStepServiceInfoView.setTitle(mServiceName);

        mCarId = mInitGroupData.mCarId;
        mLicenseId = mInitGroupData.mLicenseId;

        carPeccJf = mInitGroupData.jf;
        count = mInitGroupData.count;

        mServiceId = mUiData.getServiceId();
        // If the service id is not numeric, both setServiceId and the preview request are skipped
        // and the exception is only printed, so mPreviewData stays null and toNext does nothing.
        // The same catch also covers a NumberFormatException thrown inside queryOrderPreviewData
        // while it parses the car or license id.
        try {
            long serviceId = Long.parseLong(mServiceId);
            setServiceId(serviceId);
            queryOrderPreviewData(mUiData.getServiceId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // A null or empty id skips the network fetch, so that section keeps whatever the view
        // shows by default.
        if (!TextUtils.isEmpty(mCarId)) {
            queryVehicleInfo(mCarId);
        }

        if (!TextUtils.isEmpty(mLicenseId)) {
            queryLicenseInfo(mLicenseId);
        } else {
            if (!isListEmpty(mInitGroupData.mVehiclePeccancyListData)) {
            }
        }

        // The vehicle violation list takes precedence; the license violation list is used only
        // when the vehicle list is null or empty, so at most one list reaches the view and the
        // fill model.
        if (!isListEmpty(mInitGroupData.mVehiclePeccancyListData)) {
            setVehiclePeccancyDatas(mInitGroupData.mVehiclePeccancyListData);
        } else if (!isListEmpty(mInitGroupData.mDriveLicensePeccancyListDatas)) {
            setLicensePeccancyDatas(mInitGroupData.mDriveLicensePeccancyListDatas);
        }
    }

    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public int getCarPeccJf() {
        return carPeccJf;
    }

    public void queryOrderPreviewData(String serviceId) {
        MReqOrderPreviewData reqData = new MReqOrderPreviewData();
        // A null id is sent as 0, but any non-null id must parse as a long, or Long.parseLong
        // throws before the request is built.
        reqData.setVehicleId(mInitGroupData.mCarId == null ? 0 : Long.parseLong(mInitGroupData.mCarId));
        reqData.setLicenseId(mInitGroupData.mLicenseId == null ? 0 : Long.parseLong(mInitGroupData.mLicenseId));
        reqData.setServiceId(Long.parseLong(serviceId));
        reqData.setVehiclePecIdList(parseCarPeccany(mInitGroupData.mVehiclePeccancyListData));
        reqData.setLicensePecIdList(parseLicensePeccany(mInitGroupData.mDriveLicensePeccancyListDatas));
        mStepServiceInfoView.setTitle(mServiceName);

        // On failure the view shows a preview error; on success with a null body nothing is stored
        // or changed.
        Request.getOrdersubmitPreview(reqData, ListenerAdapter.createObjectListener(MResOrderPreviewData.class, new UsualDataBackListener<MResOrderPreviewData>(mStepServiceInfoView) {
            @Override
            protected void onComplete(boolean isSuccess, MResOrderPreviewData obj) {
                if (!isSuccess) {
                    mStepServiceInfoView.requestPreviewDataError();
                } else {
                    if (obj != null) {
                        mPreviewData = obj;

                        // Each visibility flag arrives as a string, and a section is shown only
                        // when its flag is exactly "1" (see isShow).
                        mStepServiceInfoView.setVehicleInfoVisiable(isShow(obj.getVehicleInfo()));
                        mStepServiceInfoView.setLicenseInfoVisaible(isShow(obj.getLicenseInfo()) || isShow(obj.getSelectLicense()));
                        // The select-license control is only ever switched on here, never off;
                        // setLicenseInfo is what hides it once a license is loaded.
                        if (isShow(obj.getSelectLicense())) {
                            mStepServiceInfoView.setSelectLicenseVisiable(true);
                        }
                        mStepServiceInfoView.setCondition(obj.getCondition());
                        mStepServiceInfoView.setPeccancyInfoVisiable(isShow(obj.getVehiclePec()) || isShow(obj.getLicensePec()));
                        mStepServiceInfoView.setSelectEntrustCityVisiable(isShow(obj.getEntrustCity()));
                        mStepServiceInfoView.setSelectLicenseReasonVisiable(isShow(obj.getLicenseReason()));
                        mStepServiceInfoView.setPayFindVisiable(isShow(obj.getLicensePayAFine()));

                        mStepServiceInfoView.setLateFee(obj.getNeedCalLateFee(), obj.getLaterFeeDays(),
                                obj.getLaterFeePer(), obj.getLaterFeeAddDays());

                        // Builds the label with a full-width colon. For example, an empty or null
                        // name becomes "费用：", while a name such as "罚款" becomes "罚款：". The same
                        // label goes to the view and to the fee model.
                        String baseFeeName = obj.getBaseFeeName();
                        if (TextUtils.isEmpty(baseFeeName)) {
                            baseFeeName = "费用：";
                        } else {
                            baseFeeName += "：";
                        }

                        mStepServiceInfoView.setBaseFeeName(baseFeeName);

                        // Base fee, late fee and service fee are taken as the preview reports
                        // them; later calls to setLateFee, setFindFkje or addBaseFee change these
                        // stored values.
                        mOrderFill.fillFee().fillBaseFee(obj.getBaseFee());
                        mOrderFill.fillFee().setBaseFeeName(baseFeeName);
                        mOrderFill.fillFee().fillLateFee(obj.getLateFee());
                        mOrderFill.fillFee().fillBaseServiceFee(obj.getBaseServiceFee());

                        // The one default address pre-fills both the visit and the return address.
                        mOrderFill.fillVisitAddress(obj.getDefaultAddress());
                        mOrderFill.fillBackAddress(obj.getDefaultAddress());

                        // For example, count 3 with carPeccJf 6 calls setPeccAmountInfo(3, 6,
                        // baseFee). A count of 0 or the default -1 falls through to setFee with
                        // all three fee parts.
                        if (count > 0) {
                            mStepServiceInfoView.setPeccAmountInfo(count, carPeccJf, obj.getBaseFee());
                        } else {
                            mStepServiceInfoView.setFee(obj.getBaseFee(), obj.getBaseServiceFee(), obj.getLateFee());
                        }

                        mStepServiceInfoView.setCannotDealReason(obj.getCannotDealReasonList());

                        mStepServiceInfoView.setCannotDeal(isShow(obj.getCanNotDealFlag()));


                        if (isShow(obj.getVehicleYear())) {
                            mStepServiceInfoView.setCarRegistYearVisiable(true);
                        }

                        if (isShow(obj.getPerfectVehicle())) {
                            mStepServiceInfoView.setCompleteVisiable(true);
                        }

                    }
                }
            }
        }));
    }

    /**
     * Returns an empty list, never null, for a null or empty input, so the request always carries
     * a list; each pId is converted with Long.valueOf.
     */
    private List<Long> parseCarPeccany(List<MResVehiclePeccancyListData> vehiclePeccancyListData) {
        List<Long> pIdList = new ArrayList<>();

        if (!ListUtils.isEmpty(vehiclePeccancyListData)) {
            for (MResVehiclePeccancyListData data : vehiclePeccancyListData) {
                pIdList.add(Long.valueOf(data.getpId()));
            }
        }

        return pIdList;
    }

    private List<Long> parseLicensePeccany(List<MResDriveLicensePeccancyListData> driveLicensePeccancyListDatas) {
        List<Long> pIdList = new ArrayList<>();

        if (!ListUtils.isEmpty(driveLicensePeccancyListDatas)) {
            for (MResDriveLicensePeccancyListData data : driveLicensePeccancyListDatas) {
                pIdList.add(Long.valueOf(data.getpId()));
            }
        }

        return pIdList;
    }

    /**
     * True only for the exact string "1"; null, "", "0" or "true" all give false.
     */
    private boolean isShow(String value) {
        return !TextUtils.isEmpty(value) && "1".equals(value);
    }

    /**
     * Only a successful response updates the view and the fill model; on failure this callback
     * changes nothing.
     */
    public void queryVehicleInfo(String vehicleId) {
        Request.getVehiclevehicleInfo(vehicleId, ListenerAdapter.createObjectListener(MResVehicleInfoData.class, new UsualDataBackListener<MResVehicleInfoData>(mStepServiceInfoView) {
            @Override
            protected void onComplete(boolean isSuccess, MResVehicleInfoData obj) {
                if (isSuccess) {
                    setVehicleInfo(obj);
                }
            }
        }));
    }

    public void queryLicenseInfo(String licenseNumber) {

        Request.getDriveLicensedriveLicenseInfo(licenseNumber, ListenerAdapter.createObjectListener(MResDriveLicenseInfoData.class, new UsualDataBackListener<MResDriveLicenseInfoData>(mStepServiceInfoView) {
            @Override
            protected void onComplete(boolean isSuccess, MResDriveLicenseInfoData obj) {
                if (isSuccess) {
                    setLicenseInfo(obj);
                }
            }
        }));
    }

    /**
     * A null response leaves both the view and the stored vehicle id untouched.
     */
    private void setVehicleInfo(MResVehicleInfoData resVehicleInfo) {
        if (resVehicleInfo != null) {
            mStepServiceInfoView.setVehicleInfo(resVehicleInfo);
            mOrderFill.fillVehicleId(resVehicleInfo.getvId());
        }

    }

    /**
     * A null response still shows the license section but leaves the select-license control as it
     * was. A loaded license hides that control, shows the details and stores its dId.
     */
    private void setLicenseInfo(MResDriveLicenseInfoData driveLicenseInfoData) {

        if (driveLicenseInfoData == null) {
            mStepServiceInfoView.setLicenseInfoVisaible(true);
        } else {
            mStepServiceInfoView.setSelectLicenseVisiable(false);
            mStepServiceInfoView.setLicenseInfoVisaible(true);
            mStepServiceInfoView.setLicenseInfo(driveLicenseInfoData);
            mOrderFill.fillLicenseId(driveLicenseInfoData.getdId());
        }
    }

    public long getFillLicenseId() {
        return mOrderFill.getFillLicenseId();
    }

    /**
     * Unlike parseCarPeccany, this loop has no null check; initView calls it only with a non-empty
     * list.
     */
    private void setVehiclePeccancyDatas(List<MResVehiclePeccancyListData> vehiclePeccancyListData) {
        mStepServiceInfoView.setVehiclePeccancyDatas(vehiclePeccancyListData);

        List<Long> pIdList = new ArrayList<>();
        for (MResVehiclePeccancyListData data : vehiclePeccancyListData) {
            pIdList.add(Long.valueOf(data.getpId()));
        }
        mOrderFill.fillVehiclePeccIdList(pIdList);
    }

    private void setLicensePeccancyDatas(List<MResDriveLicensePeccancyListData> driveLicensePeccancyListDatas) {

        mStepServiceInfoView.setLicensePeccancyDatas(driveLicensePeccancyListDatas);

        List<Long> pIdList = new ArrayList<>();

        for (MResDriveLicensePeccancyListData data : driveLicensePeccancyListDatas) {
            pIdList.add(Long.valueOf(data.getpId()));
        }
        mOrderFill.fillLicensePeccIdList(pIdList);
    }

    public void selectLicense() {
        mStepServiceInfoView.toSelectLicense();
    }

    public void setRetoactiveReason(String retoactiveReason) {
        mRetoactiveReason = retoactiveReason;
        mOrderFill.fillRetoactiveReason(retoactiveReason);
    }

    public void setEntrustCityId(String entrustCityId) {
        mEntrustCityId = entrustCityId;
        mOrderFill.fillEntrustCityId(entrustCityId);
    }

    public void setServiceId(long serviceId) {
        mOrderFill.fillServiceId(serviceId);
    }

    /**
     * Routing order: a non-empty send-profile list goes to the send fragment, otherwise a
     * non-empty back-profile list goes to the send-back fragment, otherwise to pay info. The
     * preview data is passed along each time.
     */
    public void toNext() {
        if (mPreviewData != null) {
            if (!ListUtils.isEmpty(mPreviewData.getSendProfileList())) {
                FragmentJumpUtil.toSendFragment(mStepServiceInfoView.getUsualFragment(), mPreviewData);
            } else {
                if (!ListUtils.isEmpty(mPreviewData.getBackProfileList())) {
                    FragmentJumpUtil.toSendBackFargment(mStepServiceInfoView.getUsualFragment(), mPreviewData);
                } else {
                    FragmentJumpUtil.toPayInfoFragment(mStepServiceInfoView.getUsualFragment(), mPreviewData);
                }
            }
        }
    }

    public void setLateFee(double lateFee) {
        mOrderFill.fillFee().fillLateFee(lateFee);
    }

    /**
     * Empty dates and empty document numbers (next method) are ignored, so an earlier non-empty
     * value stays in the find info.
     */
    public void setFindDate(String jdsj) {
        if (!TextUtils.isEmpty(jdsj)) {
            mOrderFill.fillFindInfo().fillDate(jdsj);
        }
    }

    public void setFindJdxbh(String jdxbh) {
        if (!TextUtils.isEmpty(jdxbh)) {
            mOrderFill.fillFindInfo().fillJdsbh(jdxbh);
        }
    }

    /**
     * The fine amount is stored in the find info and also written as the base fee, which replaces
     * the base fee taken from the preview.
     */
    public void setFindFkje(double fkje) {
        mOrderFill.fillFindInfo().fillFkje(fkje);
        mOrderFill.fillFee().fillBaseFee(fkje);
    }

    public void setFindLicenseNumber(String jdk) {
        mOrderFill.fillFindInfo().fillLicenseNumber(jdk);
    }

    public void setFindDriverName(String findDriverName) {
        mOrderFill.fillFindInfo().fillDriverName(findDriverName);
    }

    /**
     * Guarded by a null check, although the constructor always assigns mOrderFill.
     */
    public void cancel() {
        if (mOrderFill != null) {
            mOrderFill.cancel();
        }
    }

    public void setCarRegistYear(String carRegistYear) {
        mOrderFill.setCarRegistYear(carRegistYear);
    }

    public void setCarSeatNumber(String carSeatNumber) {
        mOrderFill.setCarSeatNumber(carSeatNumber);
    }

    public void setJqxStartDate(String startDate) {
        mOrderFill.setJqxStartDate(startDate);
    }

    /**
     * Returns false before the preview arrives, and afterwards only when its vehicle-year flag is
     * exactly "1".
     */
    public boolean isJustNeedVehicleYear() {
        boolean isJust =false;
        if (mPreviewData != null) {
            isJust = "1".equals(mPreviewData.getVehicleYear());
        }
        return isJust;
    }

    public boolean isPerfectVehicle() {
        boolean isPerfect =false;
        if (mPreviewData != null) {
            isPerfect = "1".equals(mPreviewData.getPerfectVehicle());
        }
        return isPerfect;
    }

    /**
     * Returns null until the preview arrives, and may still be null if the preview holds no price
     * options.
     */
    public List<MResPriceOptionData> getPriceOptionsDatas() {
        List<MResPriceOptionData> priceOptionDatas = null;
        if (mPreviewData != null) {
            priceOptionDatas = mPreviewData.getPriceOptionList();
        }
        return priceOptionDatas;
    }

    /**
     * Goes through fillFee().addBaseFee, unlike setFindFkje, which goes through fillBaseFee.
     */
    public void addBaseFee(double baseFee) {
        mOrderFill.fillFee().addBaseFee(baseFee);
    }

    public double getBaseFee() {
        return mOrderFill.getBaseFee();
    }

    public double getBaseServiceFee() {
        return mOrderFill.getServiceFee();
    }

    public double getLateFee() {
        return mOrderFill.getLateFee();
    }

    /**
     * Returns the raw id string from UiData, even when it failed to parse in initData.
     */
    public String getServiceId() {
        return mServiceId;
    }
}
