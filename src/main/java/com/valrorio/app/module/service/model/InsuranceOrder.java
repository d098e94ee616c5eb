/*
 * Keeps one shared insurance quote order for the app. A vehicle query response goes in through
 * setInsVehicleData, and parseToRequestData copies it field by field into a single request object
 * made in the constructor, together with its bought coverage list and owner details. Later setters
 * refine that same request with the owner's phone and address, the company province, a product
 * code and a chosen coverage list, and getInsQuotedData hands it out. The owner object exists only
 * after a response has been parsed, so setUserMobile and setUserAddress rely on setInsVehicleData
 * having been called with non-null data first.
 */
package com.valrorio.app.module.service.model;

import android.text.TextUtils;

import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsBuyXZInfoData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsCarOwnerInfoData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsVehicleData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsBuyXZInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsCarOwnerInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsVehicleData;
import com.valrorio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险订单
 */

public class InsuranceOrder {

    private static InsuranceOrder mInstance;
    private MResInsVehicleData mInsVehicleData;

    private MReqInsVehicleData mReqInsVehicleData;

    private List<MReqInsBuyXZInfoData> mReqInsBuyXZInfoDatas;

    /**
     * The request object is made once and never replaced. Values set by setCompanyProvince or
     * setProductCode survive later setInsVehicleData calls, while every field that parsing copies
     * is rewritten each time.
     */
    private InsuranceOrder() {
        mReqInsVehicleData = new MReqInsVehicleData();
    }

    public static InsuranceOrder getInstance() {
        // The second null check inside the class lock stops two threads that both passed the first
        // check from each building an instance.
        if (mInstance == null) {
            synchronized (InsuranceOrder.class) {
                if (mInstance == null) {
                    mInstance = new InsuranceOrder();
                }
            }
        }
        return mInstance;
    }

    /**
     * 查询车辆信息接口的结果
     *
     * @return
     */
    public MResInsVehicleData getInsVehicleData() {
        return mInsVehicleData;
    }

    /**
     * 设置公司报价的车辆
     *
     * @param mInsVehicleData
     */
    public void setInsVehicleData(MResInsVehicleData mInsVehicleData) {
        this.mInsVehicleData = mInsVehicleData;
        // With null, the stored response is cleared but the request keeps whatever the last parse
        // put into it.
        if (mInsVehicleData != null) {
            parseToRequestData(mInsVehicleData);
        }
    }

    /**
     * 将响应数据转换为请求数据
     * @param mResData
     */
    private void parseToRequestData(MResInsVehicleData mResData) {
        mReqInsVehicleData.setvIdList(mResData.getvIdList());//验证码
        mReqInsVehicleData.setLicenseFlag(mResData.getLicenseFlag());//未上牌标识
        mReqInsVehicleData.setNonLocalFlag(mResData.getNonLocalFlag());//非本地牌标识
        mReqInsVehicleData.setLicenseNo(mResData.getLicenseNo());//车牌号
        mReqInsVehicleData.setVin(mResData.getVin());//vin
        mReqInsVehicleData.setEngineNo(mResData.getEngineNo());//发动机号
        mReqInsVehicleData.setEnrollDate(mResData.getEnrollDate());//注册日期
        mReqInsVehicleData.setLoanFlag(mResData.getLoanFlag());//是否贷款
        mReqInsVehicleData.setLoanBank(mResData.getLoanBank());//贷款银行
        mReqInsVehicleData.setLoanBank(mResData.getLoanBank());//贷款银行
        mReqInsVehicleData.setTransferFlag(mResData.getTransferFlag());//是否过户
        mReqInsVehicleData.setTransferFlagTime(mResData.getTransferFlagTime());//过户次数
        mReqInsVehicleData.setEnergyType(mResData.getEnergyType());//能源类型
        mReqInsVehicleData.setLicenseTypeCode(mResData.getLicenseTypeCode());//号牌类型
        mReqInsVehicleData.setCarTypeCode(mResData.getCarTypeCode());//车牌颜色
        mReqInsVehicleData.setVehicleType(mResData.getVehicleType());
        mReqInsVehicleData.setVehicleTypeCode(mResData.getVehicleTypeCode());//车型、厂牌型号
        mReqInsVehicleData.setVehicleTypeDetailCode(mResData.getVehicleTypeDetailCode());//车辆款型
        mReqInsVehicleData.setUseNature(mResData.getUseNature());//车辆用途
        mReqInsVehicleData.setUseNatureCode(mResData.getUseNatureCode());//车辆用途
        mReqInsVehicleData.setCountryNature(mResData.getCountryNature());//国产进口
        mReqInsVehicleData.setIsRenewal(mResData.getIsRenewal());//是否续保
        mReqInsVehicleData.setInsVehicleId(mResData.getInsVehicleId());//保险车辆ID
        mReqInsVehicleData.setPrice(mResData.getPrice());//价格
        mReqInsVehicleData.setPriceNoTax(mResData.getPriceNoTax());//不带税价格
        mReqInsVehicleData.setYear(mResData.getYear());//年款
        mReqInsVehicleData.setName(mResData.getName());//车型名称
        mReqInsVehicleData.setExhaust(mResData.getExhaust());//排量
        mReqInsVehicleData.setBrandName(mResData.getBrandName());//品牌名称
        mReqInsVehicleData.setLoadWeight(mResData.getLoadWeight());//载质量
        mReqInsVehicleData.setKerbWeight(mResData.getKerbWeight());//整车质量
        mReqInsVehicleData.setSeat(mResData.getSeat());//座位数
        mReqInsVehicleData.setTaxType(mResData.getTaxType());//折扣率类型
        mReqInsVehicleData.setVehicleIMG(mResData.getVehicleIMG());//车型图片


        mReqInsVehicleData.setVehicleIMG(mResData.getVehicleIMG());//车型图片
        // The same list instance is kept in mReqInsBuyXZInfoDatas and attached to the request, so
        // getBoughtXZData and the request share it until setInsProductCodeList swaps the request's
        // list.
        List<MReqInsBuyXZInfoData> buyXZtmp =
                parseToReqBuyXZInfoData(mResData.getVehicleInsuranceCodeList());
        mReqInsBuyXZInfoDatas = buyXZtmp;
        mReqInsVehicleData.setVehicleInsuranceCodeList(buyXZtmp);//已购险种

        mReqInsVehicleData.setCommercePolicyBeginDate(mResData.getCommercePolicyBeginDate());//商业清单起保日期
        mReqInsVehicleData.setCommercePolicyEndDate(mResData.getCommercePolicyEndDate());//商业清单结束日期
        mReqInsVehicleData.setCommercePolicyEndDate(mResData.getCommercePolicyEndDate());//商业清单结束日期

        mReqInsVehicleData.setCompulsoryPolicyBeginDate(mResData.getCompulsoryPolicyBeginDate());//单交强险起日期
        mReqInsVehicleData.setCompulsoryPolicyEndDate(mResData.getCompulsoryPolicyEndDate());//交强险止日期

        // A fresh owner object is built each time, so a phone or address set earlier through
        // setUserMobile or setUserAddress is lost when a new response is parsed.
        MReqInsCarOwnerInfoData reqOwner = new MReqInsCarOwnerInfoData();
        // The response must carry owner info; a null owner throws NullPointerException on the next
        // read.
        MResInsCarOwnerInfoData resOwner = mResData.getCarOwnerInfo();

        reqOwner.setCustomerType(resOwner.getCustomerType());//客户类型
        reqOwner.setIdType(resOwner.getIdType());//证件类型
        reqOwner.setName(resOwner.getName());//客户姓名
        reqOwner.setIdNo(resOwner.getIdNo());//证件号
        reqOwner.setAddress(resOwner.getAddress());//地址
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the logged-in
        // user's mobile; for example, an owner with no phone gets the login account's number.
        if (TextUtils.isEmpty(resOwner.getMobile())) {
            reqOwner.setMobile(LoginModel.getInstance().getUserLogin().getMobile());
        } else {
            reqOwner.setMobile(resOwner.getMobile());//客户手机
        }
        reqOwner.setSex(resOwner.getSex());//客户性别
        reqOwner.setBirthday(resOwner.getBirthday());//生日
        reqOwner.setAge(resOwner.getAge());//年龄

        mReqInsVehicleData.setCarOwnerInfo(reqOwner);//车主信息

    }

    /**
     * 将已买险种响应数据转化为请求数据
     * @param buyXZ
     * @return
     */
    public List<MReqInsBuyXZInfoData> parseToReqBuyXZInfoData(List<MResInsBuyXZInfoData> buyXZ) {
        // Copies only code and price into new request entries, in the same order. A null or empty
        // input gives an empty list, never null, so callers can iterate the result without a
        // check; for example, two response entries yield a two-item list.
        List<MReqInsBuyXZInfoData> result = new ArrayList<>();
        if (!ListUtils.isEmpty(buyXZ)) {
            for (MResInsBuyXZInfoData data : buyXZ) {
                MReqInsBuyXZInfoData tmp = new MReqInsBuyXZInfoData();
                tmp.setCode(data.getCode());
                tmp.setPrice(data.getPrice());
                result.add(tmp);
            }
        }
        return result;
    }

    /**
     * 获取购买过的险种
     * @return
     */
    public List<MReqInsBuyXZInfoData> getBoughtXZData() {
        // Null until the first non-null setInsVehicleData, and after that it reflects the last
        // parsed response even if setInsProductCodeList has replaced the request's list.
        return mReqInsBuyXZInfoDatas;
    }

    /**
     * 设置用户手机号码
     */
    public void setUserMobile(String mobile) {
        // Acts on the owner object that the last parse attached.
        mReqInsVehicleData.getCarOwnerInfo().setMobile(mobile);
    }

    /**
     * 设置用户地址
     */
    public void setUserAddress(String address) {
        mReqInsVehicleData.getCarOwnerInfo().setAddress(address);
    }

    /**
     * 设置公司所在省的名字
     * @param proName
     */
    public void setCompanyProvince(String proName) {
        mReqInsVehicleData.setCompanyProvince(proName);
    }

    /**
     * 车辆产品代码
     * @param productCode
     */
    public void setProductCode(String productCode) {
        mReqInsVehicleData.setProductCode(productCode);
    }

    /**
     * Replaces only the list inside the request; getBoughtXZData keeps returning the list from the
     * last parsed response.
     */
    public void setInsProductCodeList(List<MReqInsBuyXZInfoData> data) {
        mReqInsVehicleData.setVehicleInsuranceCodeList(data);
    }

    /**
     * 获取购买保险的数据
     * @return
     */
    public MReqInsVehicleData getInsQuotedData() {
        // Returns the live request object, so later setters change what any holder of it sees.
        return mReqInsVehicleData;
    }
}
