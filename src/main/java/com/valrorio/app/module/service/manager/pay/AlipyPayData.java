/*
 * Payment payload that carries one alipyCode string, held in a package-visible field.
 */
package com.valrorio.app.module.service.manager.pay;

public class AlipyPayData extends AbsPayData{
    String alipyCode;

    public String getAlipyCode() {
        return alipyCode;
    }

    public void setAlipyCode(String alipyCode) {
        this.alipyCode = alipyCode;
    }
}
