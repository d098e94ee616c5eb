/*
 * Describes one payment method offered to the app: a type code, a display name and an icon string.
 * All three are null until set.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 支付方式
 */
public class MResPaymentData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A String code, so compare it with equals.
     */
    private String type; // 支付类型
    private String name; // 名称
    private String icon; // 图标

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
