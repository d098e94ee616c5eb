/*
 * Holds one period's totals for the home screen: order and registration counts and two fee sums,
 * all primitives that read 0 or 0.0 when unset.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

/**
 * 首页统计数据
 */
public class AResHomeStatisticData implements Serializable {
    private static final long serialVersionUID = 1L;
                      /**
                       * The counts are int, unlike the long counters in AResHomeServiceData, so a
                       * value above 2147483647 must be cast down when copied in and would then
                       * wrap.
                       */
                      private  int     orderNum;               // 订单数
                      private  int     registerNum;            // 注册量
                      private  double  incomeFee;              // 收入流水总计
                      private  double  statementFee;           // 出账流水总计

    public int getOrderNum() {
        return orderNum;
    }

    public int getRegisterNum() {
        return registerNum;
    }

    public double getIncomeFee() {
        return incomeFee;
    }

    public double getStatementFee() {
        return statementFee;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setRegisterNum(int registerNum) {
        this.registerNum = registerNum;
    }

    public void setIncomeFee(double incomeFee) {
        this.incomeFee = incomeFee;
    }

    public void setStatementFee(double statementFee) {
        this.statementFee = statementFee;
    }
}
