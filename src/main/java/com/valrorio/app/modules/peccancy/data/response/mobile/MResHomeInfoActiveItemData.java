/*
 * Describes one rotating entry on the home page: a title, an image string and a URL to open.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 首页轮询信息
 */
public class MResHomeInfoActiveItemData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All three fields are Strings, so each stays null when the server leaves it out.
     */
    private String title; // 标题
    private String image; // 图片
    private String webUrl; // 跳转URL

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
