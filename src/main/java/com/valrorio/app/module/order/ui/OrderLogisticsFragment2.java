/*
 * Shows the shipping record for one leg of an order, sent out or sent back, with the leg chosen by
 * an intent extra. On each start the base class calls getLogs, which requests tracking data for
 * the order id and leg. On success, a non-null result reveals the detail layout, fills the status,
 * carrier, waybill number and phone labels, and loads the tracking events into the list. Each
 * label, and the phone row, is shown only when its value is non-empty.
 */
package com.valrorio.app.module.order.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ListView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.adapter.LogAdapter;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderQueryLogisticsData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderQueryLogisticsInfoData;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.request.Request;

/**
 * 订单的物流信息
 */
public class OrderLogisticsFragment2 extends OrderLogFragment<MResOrderQueryLogisticsInfoData> {

    public static final String DATA_ORDER_ID = "mOrderId";

    /**
     * Extra key whose value is DATA_TYPE_SEND or DATA_TYPE_BACK; it is passed as-is to the
     * request.
     */
    public static final String DATA_LOGISTICS_TYPE = "logisticsType";
    /**
     * 寄出
     */
    public static final String DATA_TYPE_SEND = "1";
    /**
     * 寄回
     */
    public static final String DATA_TYPE_BACK = "2";

    private String mOrderId;

    private String mSendType;

    @Override
    public int getLayoutId() {
        return R.layout.order_logistics_fragment;
    }

    @Override
    protected void getIntentData(Intent intent) {
        IntentUtil intentUtil = new IntentUtil(getIntent());
        mOrderId = intentUtil.getString(DATA_ORDER_ID);
        mSendType = intentUtil.getString(DATA_LOGISTICS_TYPE);
    }

    @NonNull
    @Override
    protected ListView getListView() {
        // The list lives inside the detail layout; its empty view is set before the base class
        // attaches the adapter.
        ListView lv = mQuery.id(R.id.order_logistics_layout_detail, R.id.order_logistics_list).getListView();
        ListViewUtils.setDefaultEmpty(lv);
        return lv;
    }

    @Override
    protected LogAdapter getListAdapter() {
        return new LogAdapter<MResOrderQueryLogisticsData>() {
            @Override
            protected void fillView(ViewHolder holder, int position, MResOrderQueryLogisticsData data) {
                super.fillView(holder, position, data);
                holder.mTvContent.setText(data.getContent());
                holder.mTvTime.setText(data.getAddTime());
            }
        };
    }

    @Override
    protected void getLogs() {
        Request.getOrderqueryLogistics(mOrderId, mSendType,
                ListenerAdapter.createObjectListener(MResOrderQueryLogisticsInfoData.class,
                        new UsualDataBackListener<MResOrderQueryLogisticsInfoData>(this) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResOrderQueryLogisticsInfoData data) {
                                // On failure nothing is changed, and the screen stays as it was.
                                if (isSuccess) {
                                    setLogisticsInfo(data);
                                }
                            }
                        })
        );
    }

    private void setLogisticsInfo(MResOrderQueryLogisticsInfoData logisticsInfoData) {
        // A successful call that returns null data also leaves the screen unchanged.
        if (logisticsInfoData != null) {
            setViewVisiable(R.id.order_logistics_layout_detail, true);
            setLogisticsStatus(logisticsInfoData.getState());
            setLogisticsName(logisticsInfoData.getTrackingCorpName());
            setLogisticsNumber(logisticsInfoData.getTrackingNumber());
            setLogisticsPhoner(logisticsInfoData.getPhone());
            // The list rows come from the logistics list inside the response.
            setAdapterDatas(logisticsInfoData.getLogisticsList());
        }
    }

    private void setLogisticsStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            // The text is prefixed with a logistics-status label, so status "x" shows as "物流状态：x".
            setLogisticsLabel(R.id.order_logistics_detail_layout_tv_status, "物流状态：" + status);
        }
    }

    private void setLogisticsName(String name) {
        if (!TextUtils.isEmpty(name)) {
            setLogisticsLabel(R.id.order_logistics_detail_layout_tv_corp_name, "物流公司：" + name);
        }
    }

    private void setLogisticsNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            setLogisticsLabel(R.id.order_logistics_detail_layout_tv_logistics_number, "运单编号：" + number);
        }
    }

    private void setLogisticsPhoner(String number) {
        if (!TextUtils.isEmpty(number)) {
            // Unlike the other fields, the phone has its own row container, which must also be
            // shown; the number is displayed without a prefix.
            setViewVisiable(true, R.id.order_logistics_layout_detail, R.id.order_logistics_detail_layout_layout_phone);
            setLogisticsLabel(R.id.order_logistics_detail_layout_tv_phone, number);
        }
    }

    /**
     * Shows the label inside the detail layout and sets its text; both calls address the view by
     * parent layout id and label id.
     */
    private void setLogisticsLabel(int labelViewId, String value) {
        setViewVisiable(true, R.id.order_logistics_layout_detail, labelViewId);
        setViewText(value, R.id.order_logistics_layout_detail, labelViewId);
    }
}
