/*
 * Bundles a MResUserSignInData record, a double coupon amount and a list of MResTaskInfoData into
 * one serializable bean. It only stores these parts and does not relate them to each other.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 我的积分数据
 */
public class MResUserMyScoreData implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * Has no initial value, so it is null until setUserSignInData is called. By contrast, taskList
     * starts as an empty list.
     */
    private MResUserSignInData userSignInData;
    
    private double couponFee;
    
    private List<MResTaskInfoData> taskList = Lists.newArrayList();

    public MResUserSignInData getUserSignInData() {
        return userSignInData;
    }

    public void setUserSignInData(MResUserSignInData userSignInData) {
        this.userSignInData = userSignInData;
    }

    public double getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(double couponFee) {
        this.couponFee = couponFee;
    }

    public List<MResTaskInfoData> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<MResTaskInfoData> taskList) {
        this.taskList = taskList;
    }
    
}
