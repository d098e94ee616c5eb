/*
 * Carries the fields for editing one activity as a mutable serializable bean: the activity key,
 * title, advert image id, content, recommendation star level, and start and end times. Every field
 * has a plain getter and setter with no checks, so any value, including null strings or zero
 * numbers, passes through unchanged.
 */
package com.valrorio.app.modules.peccancy.data.request.admin;

import java.io.Serializable;

/**
 * 编辑活动信息请求参数
 */
public class AReqActiveEditData implements Serializable {
    /**
     * Declared explicitly, so the serialized form keeps the same version id when fields are added
     * or removed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 活动ID(主键)
     */
    private long aId;
    /**
     * 活动标题
     */
    private String title;
    /**
     * 活动广告图
     */
    private long imageId;
    /**
     * 活动内容
     */
    private String content;
    /**
     * 推荐星级
     */
    private int recommendStar;
    /**
     * 活动开始时间
     */
    private String activeStartDate;
    /**
     * 活动结束时间
     */
    private String activeEndDate;

    /**
     * 获取：活动ID(主键)
     */
    public long getaId() {
        // If the key was never set, this returns 0, the default for a long field.
        return this.aId;
    }

    public String getTitle() {
        return this.title;
    }

    public long getImageId() {
        return this.imageId;
    }

    public String getContent() {
        return this.content;
    }

    public int getRecommendStar() {
        return this.recommendStar;
    }

    /**
     * The start and end times are kept as raw strings; no format, and no rule that the start comes
     * before the end, is checked here.
     */
    public String getActiveStartDate() {
        return this.activeStartDate;
    }

    public String getActiveEndDate() {
        return this.activeEndDate;
    }

    public void setaId(long aId) {
        this.aId = aId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecommendStar(int recommendStar) {
        this.recommendStar = recommendStar;
    }

    public void setActiveStartDate(String activeStartDate) {
        this.activeStartDate = activeStartDate;
    }

    public void setActiveEndDate(String activeEndDate) {
        this.activeEndDate = activeEndDate;
    }

}
