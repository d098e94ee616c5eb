/*
 * Collects a logistics company and a tracking number for an order and submits them. The host
 * fragment set through setViewOperator starts the company picker, shows validation toasts and
 * backs the request listener. The picked company comes back through onActivityResult into
 * setmLogisticsCorp, which also shows the company's name. Confirm runs check, sends the request,
 * and on success posts OrderDetailReloadNowEvent and closes the dialog.
 */
package com.valrorio.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.entity.LogisticsCorp;
import com.valrorio.app.module.service.ui.ServiceSelectLogisticsCorpFragment;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.lineview.LineViewText;

import org.greenrobot.eventbus.EventBus;

public class LogisticsInputDialog extends DialogFragment {
    private long mOrderId;
    private LogisticsCorp mLogisticsCorp;
    private AQuery mQuery;
    /**
     * Must be set before the name field is tapped. While it is null, check always returns false,
     * so nothing is submitted.
     */
    private UsualFragment mUsualFragment;

    public void setViewOperator(UsualFragment usualFragment){
        mUsualFragment = usualFragment;
    }

    public void setOrderId(long orderId){
        this.mOrderId =orderId;
    }

    /**
     * A non-null company is written to the name field through mQuery, so the view must already
     * exist when this is called.
     */
    public void setmLogisticsCorp(LogisticsCorp corp){
        this.mLogisticsCorp=corp;
        if(corp!=null){
            setLogisticCorpInfo(corp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container passed in is not used.
        View rootView = View.inflate(getActivity(), R.layout.order_logistic_input_dialog, null);
        ButterKnife.bind(rootView);
        mQuery = new AQuery(rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.usual_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setEvent();
    }

    private void initView(){
        TextView tvTips = mQuery.id(R.id.order_logistics_dialog_tv_tip).getTextView();
        HtmlBuilder builder = HtmlBuilder.newInstance();
        // The tip is one gray line and a line break, followed by one red line.
        builder.appendGray("请填写正确的物流名称和单号，否则会影响处理速度。").appendNextLine().appendRed("示例平台拒收到付件。");
        tvTips.setText(builder.create());
    }

    private void setEvent(){
        // A tap outside the dialog cancels it.
        getDialog().setCanceledOnTouchOutside(true);
        mQuery.id(R.id.order_logistics_input_dialog_btn_confrim).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSubmitLogisticOrder();
            }
        });
        mQuery.id(R.id.order_logistics_input_dialog_btn_cancel).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQuery.id(R.id.order_logistics_dialog_btn_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQuery.id(R.id.order_logistics_dialog_lvt_name).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is started from the host fragment with CODE_REQUEST, the code that
                // onActivityResult checks.
                mUsualFragment.startFrameActivityForResult(ServiceSelectLogisticsCorpFragment.class, ServiceSelectLogisticsCorpFragment.CODE_REQUEST);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void toSubmitLogisticOrder(){
        if(check()){
            // Runs only after check passes, so mLogisticsCorp is non-null here. The order id is
            // sent as a decimal string.
            Request.getOrderfillLogisticsInfo(mOrderId + "", getLogisticsNumber(), mLogisticsCorp.getId(), mLogisticsCorp.getName(), ListenerAdapter.createObjectListener(Object.class, new UsualDataBackListener<Object>(mUsualFragment) {
                @Override protected void onComplete(boolean isSuccess, Object data) {
                    // On failure the dialog stays open with its inputs intact, so the user can
                    // submit again.
                    if(isSuccess){
                        EventBus.getDefault().post(new UiEvent.OrderDetailReloadNowEvent());
                        dismiss();
                    }
                }
            }));
        }
    }

    private boolean check() {
        // The company is checked before the number, so when both are missing only the company
        // toast appears.
        boolean isValid = false;
        if (mUsualFragment != null) {
            if (mLogisticsCorp == null) {
                mUsualFragment.showToast("物流名称未选择！");
            } else if (TextUtils.isEmpty(getLogisticsNumber())) {
                mUsualFragment.showToast("物流单号未输入！");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    private void setLogisticCorpInfo(LogisticsCorp corp){
        LineViewText lnvCorp =(LineViewText)mQuery.id(R.id.order_logistics_dialog_lvt_name).getView();
        lnvCorp.setText(corp.getName());
    }

    private LogisticsCorp getLogisticsCorp(){
        return mLogisticsCorp;
    }

    private String getLogisticsNumber(){
        LineViewText lnvNo =(LineViewText)mQuery.id(R.id.order_logistics_dialog_lvt_no).getView();
        return lnvNo.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code or result code are ignored. The company is read from
        // the "data_result_logisticscorp" extra.
        if(requestCode == ServiceSelectLogisticsCorpFragment.CODE_REQUEST && resultCode ==Activity.RESULT_OK){
            IntentUtil intentUtil = new IntentUtil(data);
            LogisticsCorp logisticsCorp =intentUtil.getObject("data_result_logisticscorp",LogisticsCorp.class);
            setmLogisticsCorp(logisticsCorp);
        }
    }
}
