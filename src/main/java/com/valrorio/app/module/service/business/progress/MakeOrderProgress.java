package com.valrorio.app.module.service.business.progress;

/**
 * description：确认订单工作进度
 */
public class MakeOrderProgress extends ServicePreOrderProgerss {
}
