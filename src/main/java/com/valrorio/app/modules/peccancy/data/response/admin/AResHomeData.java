/*
 * Gathers the figures for an admin home screen: three headline counts, three AResHomeStatisticData
 * snapshots for today, yesterday and overall, and one AResHomeServiceData entry per service. The
 * counts are primitive longs defaulting to 0. The three snapshots start as null and must be set
 * before a caller reads their fields, while the service list starts as an empty mutable ArrayList.
 */
package com.valrorio.app.modules.peccancy.data.response.admin;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据
 */
public class AResHomeData implements Serializable {
    private static final long serialVersionUID = 1L;
                      private  long       progressingNum;         // 进行中的数目
                      private  long       waitRefundNum;          // 待退款的数目
                      private  long       appointmentNum;         // 预约数目

                      /**
                       * All three snapshots use the same type, so each carries its own order
                       * count, registration count and two fee totals.
                       */
                      private  AResHomeStatisticData todayData;            // 今日统计
                      private  AResHomeStatisticData yesterdayData;        // 昨日统计
                      private  AResHomeStatisticData allData;              // 总计

                      /**
                       * The getter returns this list itself and the setter stores the caller's
                       * reference, so both sides share one list; setting null makes getServiceList
                       * return null.
                       */
                      private  List<AResHomeServiceData> serviceList = Lists.newArrayList();     // 每个服务的数据

    public long getProgressingNum() {
        return progressingNum;
    }

    public long getWaitRefundNum() {
        return waitRefundNum;
    }

    public long getAppointmentNum() {
        return appointmentNum;
    }

    public AResHomeStatisticData getTodayData() {
        return todayData;
    }

    public AResHomeStatisticData getYesterdayData() {
        return yesterdayData;
    }

    public AResHomeStatisticData getAllData() {
        return allData;
    }

    public List<AResHomeServiceData> getServiceList() {
        return serviceList;
    }

    public void setProgressingNum(long progressingNum) {
        this.progressingNum = progressingNum;
    }

    public void setWaitRefundNum(long waitRefundNum) {
        this.waitRefundNum = waitRefundNum;
    }

    public void setAppointmentNum(long appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public void setTodayData(AResHomeStatisticData todayData) {
        this.todayData = todayData;
    }

    public void setYesterdayData(AResHomeStatisticData yesterdayData) {
        this.yesterdayData = yesterdayData;
    }

    public void setAllData(AResHomeStatisticData allData) {
        this.allData = allData;
    }

    public void setServiceList(List<AResHomeServiceData> serviceList) {
        this.serviceList = serviceList;
    }
}
