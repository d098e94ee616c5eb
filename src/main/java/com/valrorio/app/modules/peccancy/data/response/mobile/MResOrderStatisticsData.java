/*
 * Holds three order counters (in service, finished and awaiting payment) as ints in a serializable
 * bean with plain accessors. No total is stored, so any total is the caller's sum of the three.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResOrderStatisticsData implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /** 服务中数 */
    private int progressingNum;
    
    /** 已完成数*/
    private int finishedNum;
    
    /** 待付款*/
    private int waitPayNum;

    
    /**
     * All three counters default to 0, so an object with no setter calls reports zero in every
     * category.
     */
    public int getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(int waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public int getProgressingNum() {
        return progressingNum;
    }

    public void setProgressingNum(int progressingNum) {
        this.progressingNum = progressingNum;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }
    
	
}
