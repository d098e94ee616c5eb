/*
 * Shows the last step of an order. On start it loads the user's coupons and wires up the title
 * bar, the pay button and the agreement link. Each onResume redraws the fee rows and the chosen
 * coupon from the shared OrderFillModel singleton. A coupon is chosen on a selection screen and
 * comes back through onActivityResult, which writes it into the model. Paying needs the agreement
 * checkbox ticked; it then submits the model's fill data and, on success, completes the model and
 * opens payment selection for the returned order id.
 */
package com.valrorio.app.module.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.module.service.ui.ServiceSelectCouponFragment;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqOrderSubmitData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderSubmitData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserCouponListData;
import com.valrorio.app.util.CustomServicUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 提交订单界面
 */
public class OrderPruchaseStepPayFragment extends UsualFragment {

    public static final String DATA_ORDER_PREVIEW = "preivewData";

    @BindView(R.id.common_title)
    TitleView mTitleView;

    private AQuery mQuery;
    private OrderFillModel mOrderFill;

    /**
     * ButterKnife.bind fills mTitleView on the returned root and hooks backStep and
     * toCheckAgreement to their views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_pruchase_step_pay_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData must come first: it builds mQuery over getView(), which exists only after
        // onCreateView, and setEvent then uses both mQuery and mOrderFill.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mQuery = new AQuery(getView());
        mOrderFill = OrderFillModel.getInstance();
        getCoupon();
    }

    private void getCoupon() {
        // The three string arguments are passed to the request unchanged. Only a successful reply
        // updates the coupon row, so after a failure the row keeps what the layout shows.
        Request.getUserlistUserCoupon("3", "0", "10",
                ListenerAdapter.<MResUserCouponListData>createArrayListener(MResUserCouponListData.class,
                        new UsualDataBackListener<List<MResUserCouponListData>>(this, false, false, false) {
                            @Override
                            protected void onComplete(boolean isSuccess, List<MResUserCouponListData> data) {
                                if (isSuccess) {
                                    setCouponList(data);
                                }
                            }
                        }));
    }

    private void initView() {
        initTitleView();
    }

    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
        mTitleView.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_blue));
    }

    private void setEvent() {
        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomServicUtil.showServiceDialog(getUsualFragment());
            }
        });

        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The pay click is handled through AQuery rather than ButterKnife. With the box unticked,
        // the only result is a toast asking the user to accept the service agreement, and nothing
        // is sent.
        mQuery.id(R.id.order_pruchase_step_pay_btn_pay).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAgreementChecked()) {
                    requestSubmitOrder(mOrderFill.getFillData());
                } else {
                    showToast("请同意服务协议");
                }
            }
        });
    }

    private void toPay(String orderId) {
        FragmentJumpUtil.toSelectPayment(this, orderId);
    }

    @OnClick(R.id.order_pruchase_step_btn_back)
    void backStep() {
        finish();
    }

    @OnClick(R.id.order_pruchase_step_pay_tv_agreement)
    void toCheckAgreement() {
        String url = ApplicationData.getInstance().getConfigData().getServiceAgreement();
        FragmentJumpUtil.toWeb(getUsualFragment(), "服务协议", url);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so coming back from another screen redraws the totals from
        // the model. The amount is rounded by keep2Decimal before it is formatted.
        setFeeAmountText(PriceUtil.keep2Decimal(mOrderFill.getAmountFee()));

        setBaseFeeName(mOrderFill.getBaseFeeName());
        setBaseFeeText(mOrderFill.getBaseFee());
        setLateFeeText(mOrderFill.getLateFee());
        setServiceFeeText(mOrderFill.getServiceFee());
        // Must follow the three setters above, because it decides from the visibility they leave
        // on the base and late fee rows.
        showServiceFeeText();

        setCouponInfo(mOrderFill.getCoupon());
    }

    private void setCouponList(final List<MResUserCouponListData> coupons) {
        // The row is disabled and loses its arrow only when the fetched list is empty and the
        // model holds no coupon yet. A coupon already picked keeps the row clickable even with an
        // empty list, and the listener then opens the selector with that list.
        LineViewText lnv = (LineViewText) mQuery.id(R.id.order_pruchase_step_pay_lnv_seletect_coupon).getView();
        if (ListUtils.isEmpty(coupons) && mOrderFill.getCoupon() == null) {
            lnv.setText("暂无可用");
            lnv.setClickable(false);
            lnv.getContentTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            lnv.setClickable(true);
            lnv.getContentTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pecc_public_icon_next_step, 0);
            lnv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentJumpUtil.toSelectCouponFragment(getUsualFragment(), coupons);
                }
            });
        }
    }

    private void setCouponInfo(MResUserCouponListData data) {
        // A null coupon leaves the row text untouched, so "暂无可用" or an earlier price stays.
        // Otherwise the row shows the formatted coupon price followed by 元.
        if (data != null) {
            LineViewText lnv = (LineViewText) mQuery.id(R.id.order_pruchase_step_pay_lnv_seletect_coupon).getView();
            lnv.setText(PriceUtil.format(data.getPrice()) + "元");
        }
    }

    private void setFeeAmountText(double amount) {
        // Produces "合计：", then the formatted amount marked red, then "元".
        HtmlBuilder htmlBuilder = HtmlBuilder.newInstance()
                .append("合计：")
                .appendRed(PriceUtil.format(amount))
                .append("元");

        mQuery.id(R.id.order_pruchase_step_pay_fee_amount).text(htmlBuilder.create());
    }

    private void setBaseFeeText(double baseFee) {
        // The comparison is exact, so only a fee of exactly 0 hides the row. Nothing here shows it
        // again, so a row hidden once stays hidden on later resumes.
        if (baseFee == 0) {
            mQuery.id(R.id.order_pruchase_step_pay_layout_base_fee).visibility(View.GONE);
        } else {
            mQuery.id(R.id.order_pruchase_step_pay_tv_base_fee).text(PriceUtil.format(baseFee) + "元");
        }
    }

    private void setBaseFeeName(String name) {
        mQuery.id(R.id.order_pruchase_step_pay_tv_base_fee_name).text(name);
    }

    private void setLateFeeText(double lateFee) {
        // Unlike the base and service rows, this row is only ever made visible; a zero late fee
        // leaves the row at whatever visibility it already has.
        if (lateFee != 0.0) {
            mQuery.id(R.id.order_pruchase_step_pay_layout_late_fee).visibility(View.VISIBLE);
            mQuery.id(R.id.order_pruchase_step_pay_tv_late_fee).text(PriceUtil.format(lateFee) + "元");
        }
    }

    private void setServiceFeeText(double serviceFee) {
        if (serviceFee == 0) {
            mQuery.id(R.id.order_pruchase_step_pay_layout_service_fee).visibility(View.GONE);
        } else {
            mQuery.id(R.id.order_pruchase_step_pay_tv_service_fee).text(PriceUtil.format(serviceFee) + "元");
        }
    }

    private void showServiceFeeText() {
        // Example: a base fee of 0 hides its row, and a zero late fee leaves that row as it was.
        // If both rows end up GONE, the service fee row is hidden too, even when the service fee
        // is, say, 5.
        boolean isBaseFeeGone = mQuery.id(R.id.order_pruchase_step_pay_layout_base_fee).getView().getVisibility() == View.GONE;
        boolean isLateFeeGone = mQuery.id(R.id.order_pruchase_step_pay_layout_late_fee).getView().getVisibility() == View.GONE;

        if (isBaseFeeGone && isLateFeeGone) {
            mQuery.id(R.id.order_pruchase_step_pay_layout_service_fee).visibility(View.GONE);
        }
    }

    private boolean isAgreementChecked() {
        return mQuery.id(R.id.order_pruchase_step_pay_ckb_agreement).isChecked();
    }

    private void requestSubmitOrder(MReqOrderSubmitData orderData) {
        Request.getOrdersubmit(orderData, ListenerAdapter
                .<MResOrderSubmitData>createObjectListener(MResOrderSubmitData.class,
                        new UsualDataBackListener<MResOrderSubmitData>(this, true, true, true) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResOrderSubmitData data) {
                                // The model is completed before leaving, and the numeric order id
                                // is turned into a string by concatenation for the jump to
                                // payment. A failed submit does nothing here beyond what the
                                // listener itself does.
                                if (isSuccess) {
                                    mOrderFill.complete();
                                    toPay("" + data.getOrderId());
                                }
                            }
                        }));
    }

    @Subscribe
    public void onEventMainThread(UiEvent.JumpToOrderInfoFragmentEvent event) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 1: coupon selection
        if (requestCode == ServiceSelectCouponFragment.CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK reply is handled. A missing "selectedCoupon" extra leaves both
            // model and row unchanged. A found coupon is written to the model, so later onResume
            // calls show it as well.
            IntentUtil intentUtil = new IntentUtil(data);
            MResUserCouponListData coupon = intentUtil.getObject("selectedCoupon", MResUserCouponListData.class);
            if (coupon != null) {
                mOrderFill.fillCoupon(coupon);
                setCouponInfo(coupon);
            }
        }
    }
}
