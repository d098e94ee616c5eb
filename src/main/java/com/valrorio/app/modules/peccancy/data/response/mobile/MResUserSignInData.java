/*
 * Keeps sign-in tallies as three ints, a long score and a String flag for today, in a serializable
 * bean with plain accessors. Nothing here checks the counts against one another.
 */
package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

public class MResUserSignInData implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /** 连续签到数*/
    private int signInSerial;
    
    /** 总共签到数*/
    private int signInTotal;
    
    /** 本月总共签到数*/
    private int signInTotalMonth;
    
    /** 总共分数 */
    private long score;
    
    /** 今日是否已签到 */
    private String todaySignIn;

    /**
     * Each count defaults to 0, and the setters store whatever they are given, including negative
     * numbers.
     */
    public int getSignInSerial() {
        return signInSerial;
    }

    public void setSignInSerial(int signInSerial) {
        this.signInSerial = signInSerial;
    }

    public int getSignInTotal() {
        return signInTotal;
    }

    public void setSignInTotal(int signInTotal) {
        this.signInTotal = signInTotal;
    }

    public int getSignInTotalMonth() {
        return signInTotalMonth;
    }

    public void setSignInTotalMonth(int signInTotalMonth) {
        this.signInTotalMonth = signInTotalMonth;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    /**
     * Returns the raw String flag; compare it with equals against the expected value, and treat
     * null as never set.
     */
    public String getTodaySignIn() {
        return todaySignIn;
    }

    public void setTodaySignIn(String todaySignIn) {
        this.todaySignIn = todaySignIn;
    }
    
}
