/*
 * Holds the fields of a penalty-notice payment submitted with an order: four strings and one
 * double amount. Each is exposed through plain getters and setters that store what they are given
 * without parsing or checks.
 */
package com.valrorio.app.modules.peccancy.data.request.mobile;

import java.io.Serializable;

/**
 * 提交订单 - 罚缴通知单 - 请求表单
 */
public class MReqOrderSubmitTicketPayData implements Serializable {
    private static final long serialVersionUID = 1L;

                    /**
                     * Kept as a string; this class does not parse it or check its format.
                     */
                    private            String     cfrq;
                    private            String     jdsbh;                 // 交易识别号
                    /**
                     * A primitive double, so an amount that was never set reads back as 0.0 rather
                     * than null.
                     */
                    private            double     fkje;                  // 罚款金额
                    private            String     driverName;
                    private            String     driverJszh;

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String pCfrq) {
        this.cfrq = pCfrq;
    }

    public String getJdsbh() {
        return jdsbh;
    }

    public void setJdsbh(String pJdsbh) {
        this.jdsbh = pJdsbh;
    }

    public double getFkje() {
        return fkje;
    }

    public void setFkje(double pFkje) {
        this.fkje = pFkje;
    }


    public String getDriverName() {
        return driverName;
    }
    public String getDriverJszh() {
        return driverJszh;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverJszh(String driverJszh) {
        this.driverJszh = driverJszh;
    }
}
