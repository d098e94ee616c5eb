/*
 * Carries the inputs for a quote request: a purchase price without tax as a whole number, plus
 * dates, use-nature, origin and tax values kept as plain strings. Each field is set and read on
 * its own, and nothing here checks formats or ties one field to another.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * 报价参数
 *
 */

public class MReqBXXZCodeData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int, unlike the String priceNoTax in the vehicle insurance bean, so a fractional amount
     * cannot be held here and an unset value reads as 0.
     */
    private int    priceNoTax;  //新车购置价不含增值税
    /**
     * Dates are kept as strings, and this class enforces no format on them.
     */
    private String enrollDate;
    private String commercePolicyBeginDate;
    private String useNature;
    private String useNatureCode;
    private String countryNature;
    private String taxType;

    public int getPriceNoTax() {
        return priceNoTax;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public String getCommercePolicyBeginDate() {
        return commercePolicyBeginDate;
    }

    public String getUseNature() {
        return useNature;
    }

    public String getUseNatureCode() {
        return useNatureCode;
    }

    public String getCountryNature() {
        return countryNature;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setPriceNoTax(int priceNoTax) {
        this.priceNoTax = priceNoTax;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public void setCommercePolicyBeginDate(String commercePolicyBeginDate) {
        this.commercePolicyBeginDate = commercePolicyBeginDate;
    }

    public void setUseNature(String useNature) {
        this.useNature = useNature;
    }

    public void setUseNatureCode(String useNatureCode) {
        this.useNatureCode = useNatureCode;
    }

    public void setCountryNature(String countryNature) {
        this.countryNature = countryNature;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }
}
