/*
 * Represents one row of an insurance quote list: the quote id cpId, status, company and policy
 * numbers, amount and premium totals split into commerce and compulsory parts, the creation time
 * and a paid flag. It repeats several AInsInfoData field names with the same types, such as cpId,
 * insurancestatus, totalpremium and the policy numbers. It has company where AInsInfoData has
 * companyid, and it has no lists or error fields. All values except cpId are strings stored
 * without parsing.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

public class AResInsListData implements Serializable {
    /**
     * An explicit fixed value. Java serialization checks it on read, so changing it makes objects
     * serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 6122849035718244811L;


                    /**
                     * A primitive long, so 0 is returned when it was never set.
                     */
                    private            long     cpId;                       // 报价 id

                    private            String   insurancestatus;
                    private            String   basepremium;
                    private            String   company;
                    private            String   policyno;
                    private            String   totalamount;
                    private            String   totalpremium;
                    private            String   commercetotalpremium;
                    private            String   compulsorytotalpremium;
                    private            String   commercepolicyno;
                    private            String   compulsorypolicyno;

                    /**
                     * A string, so its format is whatever the sender supplied; sorting by it
                     * orders text, not time, unless that format is fixed-width.
                     */
                    private            String   createtime;                  // 报价创建时间
    
                    /**
                     * Stored as a string, so any value beyond the two listed, including null,
                     * passes through; compare it with equals, not ==.
                     */
                    private            String   isPayed;                     // 当前保单是否被支付　0:未支付 1:已支付



    public long getCpId() {
        return cpId;
    }

    public String getInsurancestatus() {
        return insurancestatus;
    }

    public String getBasepremium() {
        return basepremium;
    }

    public String getCompany() {
        return company;
    }

    public String getPolicyno() {
        return policyno;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public String getTotalpremium() {
        return totalpremium;
    }

    public String getCommercetotalpremium() {
        return commercetotalpremium;
    }

    public String getCompulsorytotalpremium() {
        return compulsorytotalpremium;
    }

    public String getCommercepolicyno() {
        return commercepolicyno;
    }

    public String getCompulsorypolicyno() {
        return compulsorypolicyno;
    }

    public String getIsPayed() {
        return isPayed;
    }

    public String getCreatetime() {
        return createtime;
    }


    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setInsurancestatus(String insurancestatus) {
        this.insurancestatus = insurancestatus;
    }

    public void setBasepremium(String basepremium) {
        this.basepremium = basepremium;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public void setTotalpremium(String totalpremium) {
        this.totalpremium = totalpremium;
    }

    public void setCommercetotalpremium(String commercetotalpremium) {
        this.commercetotalpremium = commercetotalpremium;
    }

    public void setCompulsorytotalpremium(String compulsorytotalpremium) {
        this.compulsorytotalpremium = compulsorytotalpremium;
    }

    public void setCommercepolicyno(String commercepolicyno) {
        this.commercepolicyno = commercepolicyno;
    }

    public void setCompulsorypolicyno(String compulsorypolicyno) {
        this.compulsorypolicyno = compulsorypolicyno;
    }

    public void setIsPayed(String isPayed) {
        this.isPayed = isPayed;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
