/*
 * Collects everything a user enters while filling an order into one MReqOrderSubmitData request.
 * Next to the request it keeps the display-side extras: chosen addresses, coupon, uploaded file
 * names and fees. newInstance creates the model and stores it in a static slot that getInstance
 * returns; screens then call the fill methods in any order, and getFillData or getOrderSubmitData
 * hands the built request on. OrderFee holds the fee parts and sums them, while Find writes ticket
 * fields into the ticket pay object set on the request. Upload records live both in the request's
 * upload list and in a fileId-to-name map, and the add and delete paths keep the two in step.
 */
package com.valrorio.app.module.order.business;

import android.text.TextUtils;

import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderSubmitData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderSubmitProfileData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderSubmitTicketPayData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserAddressData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserCouponListData;
import com.valrorio.app.util.PriceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFillModel {
    private static OrderFillModel mInstance;

    private MReqOrderSubmitData mOrderSubmitData;
    /**
     * Maps each uploaded fileId to its file name; a second upload with the same fileId overwrites
     * the earlier name.
     */
    private Map<Long, String> mFileMap = new HashMap<>();
    /**
     * The whole address objects are kept for display, while the request itself only receives their
     * ids.
     */
    private MResUserAddressData mVisitAddress;
    private MResUserAddressData mBackAddress;
    private MResUserCouponListData mCoupon;

    private OrderFee mOrderFee;
    private Find mFind;

    // 缴费信息
    public class OrderFee {
        private double baseFee;
        /**
         * tmpBaseFee is baseFee plus the latest addBaseFee adjustment, and fillBaseFee resets it
         * to baseFee.
         */
        private double tmpBaseFee;
        private String baseFeeName;
        private double baseServiceFee;
        private double lateFee;
        private double sendServiceFee;
        private double sendBackServiceFee;

        public double getBaseFee() {
            // Both branches give tmpBaseFee's value, so the result is the filled fee with the last
            // adjustment, e.g. 100 after fillBaseFee(100) and 120 after a following
            // addBaseFee(20).
            if(baseFee != tmpBaseFee) {
                return tmpBaseFee;
            } else {
                return baseFee;
            }
        }
        public void fillBaseFee(double mBaseFee) {
            this.baseFee = mBaseFee;
            this.tmpBaseFee = baseFee;
        }
        public void addBaseFee(double value) {
            // The adjustment is not cumulative: each call starts from baseFee, so addBaseFee(20)
            // then addBaseFee(5) on a base of 100 gives 105, not 125.
            this.tmpBaseFee = baseFee + value;
        }
        public String getBaseFeeName() {
            return baseFeeName;
        }
        public void setBaseFeeName(String baseFeeName) {
            this.baseFeeName = baseFeeName;
        }
        public double getBaseServiceFee() {
            return baseServiceFee;
        }
        public void fillBaseServiceFee(double mBaseServiceFee) {
            this.baseServiceFee = mBaseServiceFee;
        }
        public double getLateFee() {
            return lateFee;
        }
        public void fillLateFee(double mLateFee) {
            this.lateFee = mLateFee;
        }
        public double getSendBackServiceFee() {
            return sendBackServiceFee;
        }
        public void fillSendBackServiceFee(double mSendBackServiceFee) {
            this.sendBackServiceFee = mSendBackServiceFee;
        }
        public double getSendServiceFee() {
            return sendServiceFee;
        }
        public void fillSendServiceFee(double mSendServiceFee) {
            this.sendServiceFee = mSendServiceFee;
        }
        public double getServiceFee() {
            // Sums the three service parts, e.g. 10 + 5 + 5 = 20.
            return baseServiceFee + sendServiceFee + sendBackServiceFee;
        }
        public double getAmount() {
            // Base fee with its adjustment plus late fee plus service fee, e.g. 120 + 30 + 20 =
            // 170; no rounding is done here.
            return getBaseFee() + getLateFee() + getServiceFee();
        }
    }

    /**
     * Each fill method passes its value to one setter of the ticket pay object given to the
     * constructor; calling it again overwrites the earlier value.
     */
    public class Find {
        private MReqOrderSubmitTicketPayData find;
        public Find(MReqOrderSubmitTicketPayData data) {
            find = data;
        }
        public void fillDate(String cfrq) {
            find.setCfrq(cfrq);
        }
        public void fillJdsbh(String jdsbh) {
            find.setJdsbh(jdsbh);
        }
        public void fillFkje(double fkje) {
            find.setFkje(fkje);
        }
        public void fillLicenseNumber(String number) {
            find.setDriverJszh(number);
        }
        public void fillDriverName(String name){
            find.setDriverName(name);
        }
    }

    private OrderFillModel(){
        mOrderSubmitData = new MReqOrderSubmitData();
        // The ticket pay object must be set before Find is built, because Find keeps whatever
        // getTicketPayInfo returns at this point.
        mOrderSubmitData.setTicketPayInfo(new MReqOrderSubmitTicketPayData());
        mFind = new Find(mOrderSubmitData.getTicketPayInfo());
        mOrderFee = new OrderFee();
    }

    public static OrderFillModel newInstance() {
        if(mInstance != null) {
            // destory on the old model clears the static slot before it is replaced; the old
            // object's data is left as it was for anyone still holding it.
            mInstance.destory();
        }
        mInstance = new OrderFillModel();
        return mInstance;
    }

    /**
     * Null before newInstance, and after complete, cancel or destory is called on the current model.
     */
    public static OrderFillModel getInstance() {
        return mInstance;
    }

    /**
     * complete, cancel and destory only clear the static reference, and only while it still points
     * to this object. The fields of this object stay as they are.
     */
    public void complete() {
        if(mInstance == this) {
            mInstance = null;
        }
    }

    public MReqOrderSubmitData getFillData() {
        return mOrderSubmitData;
    }

    public void cancel() {
        if(mInstance == this) {
            mInstance = null;
        }
    }

    public void destory() {
        if(mInstance == this) {
            mInstance = null;
        }
    }

    public void fillServiceId(long val) {
        mOrderSubmitData.setServiceId(val);
    }

    public void fillVehicleId(long val) {
        mOrderSubmitData.setVehicleId(val);
    }

    public void fillLicenseId(long val) {
        mOrderSubmitData.setLicenseId(val);
    }

    public long getFillLicenseId() {
        return mOrderSubmitData.getLicenseId();
    }

    public void fillEntrustCityId(String val) {
        // A null or non-numeric string makes parseLong throw and leaves 0, so "12" gives 12 and
        // "12a" gives 0.
        long value = 0;
        try {
            value = Long.parseLong(val);
        } catch(NumberFormatException e) {
            e.printStackTrace();
        }
        mOrderSubmitData.setEntrustCityId(value);
    }

    public void fillRetoactiveReason(String val) {
        mOrderSubmitData.setRetoactiveReason(val);
    }

    public String getRetoactiveReaseon() {
        return mOrderSubmitData.getRetoactiveReason();
    }

    public void fillSendProTypeId(long val) {
        mOrderSubmitData.setSendProType(val);
    }

    public long getSendProTypeId() {
        return mOrderSubmitData.getSendProType();
    }

    public void fillVisitAddress(MResUserAddressData address) {
        // A null address is ignored, and the earlier choice (object and id) stays in place.
        if(address != null) {
            mOrderSubmitData.setVisitAddrId(address.getAddrId());
            mVisitAddress = address;
        }
    }

    public MResUserAddressData getVisitAddress() {
        return mVisitAddress;
    }

    public void fillBackProTypeId(long val) {
        mOrderSubmitData.setBackProType(val);
    }

    public long getBackProTypeId() {
        return mOrderSubmitData.getBackProType();
    }

    public void fillBackAddress(MResUserAddressData address) {
        // Same rule as the visit address: null leaves the earlier back address and its id
        // untouched.
        if(address != null) {
            mOrderSubmitData.setBackAddrId(address.getAddrId());
            mBackAddress = address;
        }
    }

    public MResUserAddressData getBackAddress() {
        return mBackAddress;
    }

    public void fillCouponId(long val) {
        mOrderSubmitData.setCouponId(val);
    }

    public void fillVehiclePeccIdList(List<Long> val) {
        mOrderSubmitData.setVehiclePecIdList(val);
    }

    public void fillLicensePeccIdList(List<Long> val) {
        mOrderSubmitData.setLicensePecIdList(val);
    }

    public void fillUploadFile(long pId, long sampleId, long fileId, String fileName) {
        // Null or empty names are dropped without storing anything. Each accepted call appends a
        // new record, even when the same pId and sampleId already has one, and lookups then find
        // only the first.
        if(!TextUtils.isEmpty(fileName)) {
            mFileMap.put(fileId, fileName);
            addUploadFile(pId,  sampleId, fileId);
        }
    }

    private void addUploadFile(long pId, long sampleId, long fileId) {
        List<MReqOrderSubmitProfileData> uploadFiles = mOrderSubmitData.getUploadFileList();
        MReqOrderSubmitProfileData data = new MReqOrderSubmitProfileData();
        data.setpId(pId);
        data.setSampleId(sampleId);
        data.setFileId(fileId);
        uploadFiles.add(data);
    }

    public void deleteUploadFile(long pId, long sampleId) {
        // Only the first record for this pId and sampleId is removed, together with the map entry
        // for its fileId; any later duplicate stays.
        MReqOrderSubmitProfileData profile = getProfileData(pId, sampleId);
        if(profile != null) {
            List<MReqOrderSubmitProfileData> uploadFiles = mOrderSubmitData.getUploadFileList();
            mFileMap.remove(profile.getFileId());
            uploadFiles.remove(profile);
        }
    }

    private MReqOrderSubmitProfileData getProfileData(long pId, long sampleId) {
        List<MReqOrderSubmitProfileData> uploadFiles = mOrderSubmitData.getUploadFileList();
        // Linear search in list order for the first record whose pId and sampleId both match; null
        // when none does.
        for(MReqOrderSubmitProfileData data : uploadFiles) {
            if(data.getpId() == pId && data.getSampleId() == sampleId) {
                return data;
            }
        }
        return null;
    }

    public long getFileId(long pId, long sampleId) {
        MReqOrderSubmitProfileData profile = getProfileData(pId, sampleId);
        return (profile == null ? -1 : profile.getFileId());
    }

    public String getUploadFile(long pId, long sampleId) {
        long fileId = getFileId(pId, sampleId);
        // A negative id, whether -1 for a missing record or a stored negative fileId, yields null
        // without reading the map.
        if(fileId < 0) {
            return null;
        } else {
            return mFileMap.get(fileId);
        }
    }

    public int getUploadedFileCount() {
        // Counts records, not distinct samples, so duplicate uploads for one sample are counted
        // more than once.
        return mOrderSubmitData.getUploadFileList().size();
    }

    public boolean isFileUpload(long pId, long sampleId) {
        MReqOrderSubmitProfileData profile = getProfileData(pId, sampleId);
        return profile != null;
    }

    public MReqOrderSubmitData getOrderSubmitData() {
        return mOrderSubmitData;
    }

    public void fillCoupon(MResUserCouponListData data) {
        this.mCoupon = data;
        // data must be non-null; the coupon object is stored first, then its id is copied into the
        // request.
        fillCouponId(data.getCouponId());
    }

    public MResUserCouponListData getCoupon() {
        return mCoupon;
    }

    /**
     * Returns the model's own OrderFee, so fee values filled on it change what the getters below
     * report.
     */
    public OrderFee fillFee() {
        return mOrderFee;
    }

    public Find fillFindInfo() {
        return mFind;
    }

    public double getAmountFee() {
        // Only the total passes through PriceUtil.keep2Decimal; the part getters below return the
        // unrounded values.
        return PriceUtil.keep2Decimal(mOrderFee.getAmount());
    }

    public double getBaseFee() {
        return mOrderFee.getBaseFee();
    }

    public String getBaseFeeName() {
        return mOrderFee.getBaseFeeName();
    }

    public double getLateFee() {
        return mOrderFee.getLateFee();
    }

    public double getServiceFee() {
        return mOrderFee.getServiceFee();
    }

    public void setCarRegistYear(String date) {
        this.mOrderSubmitData.setVehicleYear(date);
    }

    public void setCarSeatNumber(String seatNum) {
        this.mOrderSubmitData.setSeatNum(seatNum);
    }

    public void setJqxStartDate(String startDate) {
        this.mOrderSubmitData.setCompulsoryStartDate(startDate);
    }
}
