/*
 * Serializable holder of one web address; url stays null until setUrl is called.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 服务网页
 */
public class MResServiceWebInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url; // URL

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
