/*
 * Holds one service's dashboard figures: its id and name, order counts overall and per state, four
 * fee totals, and three user counts. Every figure is a primitive, so unset counts read 0 and unset
 * fees read 0.0. The class never derives one figure from another, so any relation between them is
 * left to whoever fills the object. Setters store the given value without range checks.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import java.io.Serializable;

/**
 * 每个服务的数据
 */
public class AResHomeServiceData implements Serializable {
    private static final long serialVersionUID = 1L;
                      /**
                       * A primitive long, so 0 stands for an id that was never set.
                       */
                      private  long       serviceId;
                      private  String     serviceName;
                      /**
                       * Set separately from the state counters. If they should add up, for example
                       * 10 orders as 2 waiting for payment, 3 in progress and 5 completed, the
                       * code that sets these fields has to make that sum.
                       */
                      private  long       orderNum;
                      private  long       orderWaitPayNum;                // 订单待支付
                      private  long       orderProgressingNum;            // 订单待处理
                      private  long       orderReuploadNum;               // 订单待补充
                      private  long       orderWaitRefundNum;             // 订单待退款
                      private  long       orderSuccessNum;                // 订单已完成

                      /**
                       * Three further per-state counters, each set independently of the five
                       * above.
                       */
                      private  long       orderClosedNum;                 // 订单关闭
                      private  long       orderRefundedNum;               // 订单退款成功
                      private  long       orderFailedNum;                 // 订单处理失败

                      /**
                       * The fee figures are doubles, so sums such as 0.1 + 0.2 come out as
                       * 0.30000000000000004; round them before showing or comparing.
                       */
                      private  double     incomeFee;                      // 收入流水
                      private  double     waitPayFee;                     // 待支付
                      /**
                       * waitRefunFee keeps this spelling in its getter and setter as well, so the
                       * bean property is waitRefunFee.
                       */
                      private  double     waitRefunFee;                   // 待退款
                      private  double     progressingFee;                 // 未出账

                      /**
                       * Nothing here requires orderPayUserNum or orderSuccessUserNum to stay at or
                       * below orderUserNum.
                       */
                      private  long       orderUserNum;                   // 订单出现用户个数
                      private  long       orderPayUserNum;                // 支付过的用户
                      private  long       orderSuccessUserNum;            // 完成订单的用户

    /**
     * Each getter returns its field unchanged, with no formatting or rounding applied.
     */
    public long getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public long getOrderWaitPayNum() {
        return orderWaitPayNum;
    }

    public long getOrderProgressingNum() {
        return orderProgressingNum;
    }

    public long getOrderReuploadNum() {
        return orderReuploadNum;
    }

    public long getOrderWaitRefundNum() {
        return orderWaitRefundNum;
    }

    public long getOrderSuccessNum() {
        return orderSuccessNum;
    }

    public long getOrderClosedNum() {
        return orderClosedNum;
    }

    public long getOrderRefundedNum() {
        return orderRefundedNum;
    }

    public long getOrderFailedNum() {
        return orderFailedNum;
    }

    public double getIncomeFee() {
        return incomeFee;
    }

    public double getWaitPayFee() {
        return waitPayFee;
    }

    public double getWaitRefunFee() {
        return waitRefunFee;
    }

    public double getProgressingFee() {
        return progressingFee;
    }

    public long getOrderUserNum() {
        return orderUserNum;
    }

    public long getOrderPayUserNum() {
        return orderPayUserNum;
    }

    public long getOrderSuccessUserNum() {
        return orderSuccessUserNum;
    }

    /**
     * The setters accept negative counts and negative or NaN fees without complaint.
     */
    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderWaitPayNum(long orderWaitPayNum) {
        this.orderWaitPayNum = orderWaitPayNum;
    }

    public void setOrderProgressingNum(long orderProgressingNum) {
        this.orderProgressingNum = orderProgressingNum;
    }

    public void setOrderReuploadNum(long orderReuploadNum) {
        this.orderReuploadNum = orderReuploadNum;
    }

    public void setOrderWaitRefundNum(long orderWaitRefundNum) {
        this.orderWaitRefundNum = orderWaitRefundNum;
    }

    public void setOrderSuccessNum(long orderSuccessNum) {
        this.orderSuccessNum = orderSuccessNum;
    }

    public void setOrderClosedNum(long orderClosedNum) {
        this.orderClosedNum = orderClosedNum;
    }

    public void setOrderRefundedNum(long orderRefundedNum) {
        this.orderRefundedNum = orderRefundedNum;
    }

    public void setOrderFailedNum(long orderFailedNum) {
        this.orderFailedNum = orderFailedNum;
    }

    public void setIncomeFee(double incomeFee) {
        this.incomeFee = incomeFee;
    }

    public void setWaitPayFee(double waitPayFee) {
        this.waitPayFee = waitPayFee;
    }

    public void setWaitRefunFee(double waitRefunFee) {
        this.waitRefunFee = waitRefunFee;
    }

    public void setProgressingFee(double progressingFee) {
        this.progressingFee = progressingFee;
    }

    public void setOrderUserNum(long orderUserNum) {
        this.orderUserNum = orderUserNum;
    }

    public void setOrderPayUserNum(long orderPayUserNum) {
        this.orderPayUserNum = orderPayUserNum;
    }

    public void setOrderSuccessUserNum(long orderSuccessUserNum) {
        this.orderSuccessUserNum = orderSuccessUserNum;
    }
}
