/*
 * Lets the user pick a payment channel for one order and then starts that channel's payment.
 * onStart fetches the open payment methods into the list, and tapping a row requests pay info for
 * mOrderId with that row's type code. prasePayInfoData then dispatches on the returned pay type to
 * Alipay, UnionPay or WeChat. Each success callback shown here toasts the server notice kept in
 * mMsgSuccess, or a default text, and leaves through toOrderInformation. The back key and the
 * title's back button both ask for confirmation before leaving.
 */
package com.valrorio.app.module.service.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.listener.Callback;
import com.valrorio.app.module.service.manager.pay.IPayListener;
import com.valrorio.app.module.service.manager.pay.PayManagerUtils;
import com.valrorio.app.module.service.manager.pay.WeiChatPayData;
import com.valrorio.app.module.service.manager.pay.WeiChatPayManager;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPayInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResPaymentData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ImageUtils;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.OrderUiHelper;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.pay.alipay.AliPayUtil;
import com.valrorio.pay.unionpay.UnionPayUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付方式
 */
public class ServiceSelectPaymentFragment extends UsualFragment implements IPayListener {
    /**
     * Extra key read from the launching intent to get the order being paid.
     */
    public static final String DATA_ORDER_ID = "orderId";

    /**
     * Pay type codes compared with the server's getPayType in prasePayInfoData; the constant is on
     * the left of equals, so a null type matches none of them and nothing is launched.
     */
    private static final String PAY_TYPE_ALIPY = "1";
    private static final String PAY_TYPE_WEIXIN = "2";
    private static final String PAY_TYPE_UNION = "3";

    /**
     * Sent as the platform argument of every pay-info request.
     */
    private static final String ANDROID_PAYMENT = "1";

    @BindView(R.id.service_select_payment_list)
    ListView mLvPays;

    @BindView(R.id.common_title)
    TitleView mTitleView;

    private AQuery mQuery;
    ListAdapter mAdapter;

    /**
     * Read once in initData, then used both for the pay-info request and for opening the order
     * page on exit.
     */
    private String mOrderId;
    /**
     * Filled when pay info arrives, before any channel is launched, so that every success callback
     * can show it; when it is null or empty, the default success text is used.
     */
    String mMsgSuccess;

    /**
     * Held as a field so that the activity-result listener set in prasePayInfoData hands the
     * returned Intent to the same object that started the UnionPay payment.
     */
    private UnionPayUtil unionPayUtil = new UnionPayUtil();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_select_payment_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView sets mAdapter, which initData creates, and setEvent attaches
        // listeners to views that must already be set up.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mQuery = new AQuery(getView());
        mAdapter = new ListAdapter();
        IntentUtil util = new IntentUtil(getIntent());
        mOrderId = util.getString(DATA_ORDER_ID);
    }

    private void initView() {
        initTitleView();
        mLvPays.setAdapter(mAdapter);
    }

    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });

        mLvPays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds MResPaymentData rows, so the item at the tapped position is
                // cast to that type.
                MResPaymentData pay = (MResPaymentData) parent.getAdapter().getItem(position);
                toPay(pay);
            }
        });
    }

    /**
     * 显示警告弹窗
     */
    private void showAlertDialog() {
        SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要放弃支付？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the dialog leaves by the same path as a paid order: the events are
                // posted, the order page is opened if needed and the fragment finishes.
                toOrderInformation(false);
            }
        });
    }

    /**
     * 去支付
     */
    private void toPay(MResPaymentData pay) {
        // Asks the server for pay info for this order and the chosen type; when isSuccess is false
        // this callback does nothing, so the user stays on the list and can tap again.
        Request.getOrderpay(mOrderId, pay.getType(), ANDROID_PAYMENT,
                ListenerAdapter.createObjectListener(MResOrderPayInfoData.class,
                        new UsualDataBackListener<MResOrderPayInfoData>(this) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResOrderPayInfoData data) {
                                if (isSuccess) {
                                    mMsgSuccess = data.getPaySuccessNotice();
                                    prasePayInfoData(data);
                                }
                            }
                        }));
    }

    /**
     * 解析支付信息
     */
    private void prasePayInfoData(MResOrderPayInfoData data) {
        // A null response, or a pay type outside the three codes, launches nothing.
        if (data != null) {
            if (PAY_TYPE_ALIPY.equals(data.getPayType())) {
                toAlipy(data.getPayInfo());
            } else if (PAY_TYPE_UNION.equals(data.getPayType())) {
                toUnionPay(data);

                // The UnionPay result comes back as an activity result; the listener passes the
                // result Intent to unionPayUtil.dealResult and ignores a null Intent.
                registerForResult();
                setResultListener(new OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (data != null) {
                            unionPayUtil.dealResult(data);
                        }
                    }
                });
            } else if (PAY_TYPE_WEIXIN.equals(data.getPayType())) {
                toWeiPay(data);
            }
        }
    }

    private void toAlipy(String payInfo) {
        // A new AliPayUtil is made for each payment; its listener decides whether the page is left
        // or stays open.
        AliPayUtil m_AliPayUtil = new AliPayUtil();
        m_AliPayUtil.pay(getActivity(), payInfo, new AliPayUtil.OnAliPayListener() {
            @Override
            public void onPaySucceed(String result) {
                // Only this Alipay callback leaves the page; the other three only toast.
                showToast(TextUtils.isEmpty(mMsgSuccess) ? "支付成功" : mMsgSuccess);
                toOrderInformation(true);
            }

            @Override
            public void onPayFailure(String result) {
                // Shows the text returned by Alipay, or a default failure message when it is
                // empty, and keeps the list open.
                String msg = TextUtils.isEmpty(result) ? "支付失败" : result;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayConfirm(String result) {
                // A confirm result is handled like a failure: the returned text or the default
                // failure message, with no navigation.
                String msg = TextUtils.isEmpty(result) ? "支付失败" : result;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCheckFlag(String result) {
                // The default text here says Alipay is not installed.
                String msg = TextUtils.isEmpty(result) ? "没有安装支付宝，支付失败" : result;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void toWeiPay(MResOrderPayInfoData payData) {
        // 调起微信支付
        PayManagerUtils
                .getInstance(getActivity(), new WeiChatPayManager(getActivity()), this)
                .toPay(getWechatPayData(payData));
    }

    /**
     * Copies the seven WeChat fields from the response into a new WeiChatPayData, one to one,
     * without checking any of them.
     */
    private WeiChatPayData getWechatPayData(MResOrderPayInfoData payData) {
        WeiChatPayData result = new WeiChatPayData();
        result.setAppId(payData.getAppId());
        result.setPartnerId(payData.getPartnerId());
        result.setTimeStamp(payData.getTimeStamp());
        result.setNonceStr(payData.getNonceStr());
        result.setPackageStr(payData.getPackageStr());
        result.setPaySign(payData.getPaySign());
        result.setPrepayId(payData.getPrepayId());
        return result;
    }

    /**
     * 调起银联支付
     */
    private void toUnionPay(MResOrderPayInfoData payData) {
        // Starts UnionPay with the server's transaction number and server mode; the two null
        // arguments are passed as they stand.
        unionPayUtil.pay(
                getActivity(),
                payData.getTn(),
                payData.getServerMode(),
                null, null,
                new UnionPayUtil.OnUnionPayListener() {

                    @Override
                    public void onSuccess(String result) {
                        showToast(TextUtils.isEmpty(mMsgSuccess) ? "支付成功" : mMsgSuccess);
                        toOrderInformation(true);
                    }

                    @Override
                    public void onFail(String result) {
                        // Fail and cancel both show the same failure toast and keep the page open,
                        // so another method can be chosen.
                        showToast("支付失败！");
                    }

                    @Override
                    public void onCancel(String result) {
                        showToast("支付失败！");
                    }
                });
    }

    private void toOrderInformation(boolean success) {
        // Both events are posted before navigating, so a listening order page can switch to the
        // order info view and reload.
        EventBus.getDefault().post(new UiEvent.JumpToOrderInfoFragmentEvent());
        EventBus.getDefault().post(new UiEvent.OrderDetailReloadEvent());

        // 对于信息详情页面的处理
        if (!OrderUiHelper.isOrderDetailExist()) {
            // A new order information page is opened only when no order detail page exists;
            // otherwise the existing page is left to react to the events.
            FragmentJumpUtil.toOrderInformationFragment(this, mOrderId);
        }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the payment list is fetched again when the user returns from an
        // external payment app.
        getPaymentDatas();
    }

    private void getPaymentDatas() {
        Request.getOrderlistOpenPayment(
                ListenerAdapter.createArrayListener(MResPaymentData.class,
                        new UsualDataBackListener<List<MResPaymentData>>(this) {
                            @Override
                            protected void onComplete(boolean isSuccess, List<MResPaymentData> data) {
                                // On a failed request, the rows already shown stay as they are.
                                // An empty list goes back to the order page.
                                if (isSuccess) {
                                    if (ListUtils.isEmpty(data)) {
                                        toOrderInformation(false);
                                    } else {
                                        mAdapter.setDatas(data);
                                    }
                                }
                            }
                        }));
    }

    @Override
    public void onSuccess(String moduleType) {
        // IPayListener callbacks, fired by the WeChat pay manager started in toWeiPay.
        showToast(TextUtils.isEmpty(mMsgSuccess) ? "支付成功" : mMsgSuccess);
        toOrderInformation(true);
    }

    @Override
    public void onFailure(String moduleType) {
        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 此时后退需要添加一些额外的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed and replaced by the confirm dialog; every other key goes to the
        // parent class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlertDialog();
            result = true;
        } else result = super.onKeyDown(keyCode, event);
        return result;
    }


    /**
     * Each row shows a payment method's name with its icon drawn at the start of the text.
     */
    private class ListAdapter extends QuickAdapter<MResPaymentData> {
        @Override
        protected int getLayoutRes(int itemType) {
            return R.layout.service_select_payment_list_item;
        }

        /**
         * setCompoundDrawablesRelativeWithIntrinsicBounds needs API 17, hence the annotation.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        protected void fillView(int position, View convertView, final ViewGroup parent, final MResPaymentData data) {
            // The holder is cached in the row view's tag, so a recycled row skips findViewById.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder.mTvName.setText(data.getName());

            final ViewHolder finalHolder = holder;
            // The icon is loaded from its URL through a callback; finalHolder exists because the
            // anonymous class can only capture a final local.
            ImageUtils.getDrawableFromUrlPath(getActivity(), data.getIcon(), new Callback<Drawable>() {
                @Override
                public void callback(Drawable d) {
                    finalHolder.mTvName.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
                }
            });
        }

        private class ViewHolder {
            TextView mTvName;

            public ViewHolder(View v) {
                mTvName = (TextView) v.findViewById(R.id.service_select_payment_item_name);
            }
        }
    }
}
