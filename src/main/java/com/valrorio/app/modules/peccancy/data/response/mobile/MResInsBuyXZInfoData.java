/*
 * Names one insurance type a user has bought, as a code and an amount. Both are kept as Strings,
 * so their text passes through unchanged.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 已购险种
 */
public class MResInsBuyXZInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code; // 险种代码
    private String price; // 保额

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
