/*
 * Pairs a display string with a double price for one option; MResOrderPreviewData keeps a list of
 * these.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 服务价格选项
 */
public class MResPriceOptionData implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /** 展示价格的描述 */
    private String value;
    
    /** 价格 */
    private double price;

    public String getValue() {
        return value;
    }

    /**
     * price is kept apart from value, so the display text is not derived from the number and can
     * differ from it.
     */
    public double getPrice() {
        return price;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPrice(double price) {
        this.price = price;
    }
    
}
