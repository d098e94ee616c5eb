/*
 * Shows the underwriting result of an insurance quote and starts either the upload of required
 * documents or payment. The quote arrives in the intent under DATA_INSURANCE_PRICE_DATA and is
 * stored in mResInsQuotePriceData, which every other method reads. refreshUI turns that quote into
 * list rows, policy text views and a premium table built from code, then hides any section left
 * with no visible children. The next button calls next, which either opens the upload screen and
 * refreshes from the quote it returns, or asks the server for payment data and hands it to Alipay.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.DimenRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.entity.UploadProfile;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsPayData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceCommerceData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.pay.alipay.AliPayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 核保页面
 */

public class ServiceInsurancePayInfoFragment extends BaseFragment {

    /**
     * Intent key used both for the quote passed in and for the updated quote returned by the
     * upload screen.
     */
    public static final String DATA_INSURANCE_PRICE_DATA = "MResInsQuotePriceData";

    @BindView(R.id.service_insurance_list_car_detail)
    ListView mLvDetail;

    /**
     * Created in initData and must exist before refreshUI runs, since refreshUI passes the parsed
     * rows straight to it.
     */
    InsuranceCarDetailAdapter mAdapter;

    /**
     * Current quote; replaced by the upload result in next, after which refreshUI redraws from the
     * new value.
     */
    private MResInsQuotePriceData mResInsQuotePriceData;

    @Override
    public int getLayoutId() {
        return R.layout.service_insurance_pay_info_fragment;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        getTitleView().setTitleText("核保");
    }

    @Override
    protected void handleIntentData(Intent data) {
        super.handleIntentData(data);
        IntentUtil intentUtil = new IntentUtil(data);
        // The key and the class must match what the caller stored; refreshUI reads fields of this
        // object without a null check.
        mResInsQuotePriceData = intentUtil.getObject(DATA_INSURANCE_PRICE_DATA, MResInsQuotePriceData.class);
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initView() {

        refreshUI();

    }

    private void refreshUI() {

        // Rows come from parseToDetailItem, which drops empty text values and amounts that are not
        // positive.
        mAdapter.setDatas(parseToDetailItem(mResInsQuotePriceData));

        // The error message is only shown here; the branch below hides it again when upload or
        // payment is allowed.
        if (!TextUtils.isEmpty(mResInsQuotePriceData.getErrorInfo())) {
            setViewVisiable(true,  R.id.service_insurance_tv_err_msg);
            setViewText(mResInsQuotePriceData.getErrorInfo(), R.id.service_insurance_tv_err_msg);
        }

        // Either flag equal to the string "1" enables the next button: needUploadProfile "1" leads
        // to the upload screen and canPay "1" alone leads to payment. Any other value, including
        // null, hides the button.
        if ("1".equals(mResInsQuotePriceData.getNeedUploadProfile())
                || "1".equals(mResInsQuotePriceData.getCanPay())) {

            setViewVisiable(false, R.id.service_insurance_tv_err_msg);
            setViewVisiable(true, R.id.service_insurance_btn_next);

        } else {

            setViewVisiable(false, R.id.service_insurance_btn_next);

        }

        mLvDetail.setAdapter(mAdapter);



        // 商业险价格信息详细
        createSYInsDetailTableContent(mResInsQuotePriceData);

        // 商业险与交强险信息显示
        setViewVisiable(true, R.id.service_insurance_layout_sy_ins_info);
        setViewVisiable(true, R.id.service_insurance_layout_jq_ins_info);

        if (!TextUtils.isEmpty(mResInsQuotePriceData.getCommercepolicyno())) {

            setViewVisiable(true, R.id.service_insurance_tv_sy_ins_info_id);
            setViewText(R.id.service_insurance_tv_sy_ins_info_id, String.format("商业险保单号 %s", mResInsQuotePriceData.getCommercepolicyno()));

        }
        // parseDouble gives -1 for empty or unparsable text, so for example "0", "" and "n/a" all
        // leave the commercial premium row hidden, while "1520.30" shows it.
        if (parseDouble(mResInsQuotePriceData.getCommercetotalpremium()) > 0) {
            setViewVisiable(true, R.id.service_insurance_tv_sy_ins_info_premium);
            setViewText(R.id.service_insurance_tv_sy_ins_info_premium, String.format("商业险总保费 %s", mResInsQuotePriceData.getCommercetotalpremium()));
        }
        if (parseDouble(mResInsQuotePriceData.getCommercetotalamount()) > 0) {
            setViewVisiable(true, R.id.service_insurance_tv_sy_ins_info_amount);
            setViewText(R.id.service_insurance_tv_sy_ins_info_amount, String.format("商业险总保额 %s", mResInsQuotePriceData.getCommercetotalamount()));
        }


        if (!TextUtils.isEmpty(mResInsQuotePriceData.getCompulsorypolicyno())) {
            setViewVisiable(true, R.id.service_insurance_tv_jq_ins_info_id);
            setViewText(R.id.service_insurance_tv_jq_ins_info_id, String.format("交强险保单号\t%s", mResInsQuotePriceData.getCompulsorypolicyno()));
        }

        // Only the first two compulsory entries are shown: index 0 fills the premium view and
        // index 1 fills the amount view; any later entries are built but not displayed.
        if (!ListUtils.isEmpty(mResInsQuotePriceData.getCompulsory())) {
            int count = mResInsQuotePriceData.getCompulsory().size();
            for (int i = 0; i < count; i++) {

                MResInsQuotePriceCommerceData tmp = mResInsQuotePriceData.getCompulsory().get(i);
                StringBuilder builder = new StringBuilder();
                // Each line reads as the insurance name, the label for premium, a tab and the
                // premium value.
                builder.append(tmp.getInsuranceName()).append("保费\t").append(tmp.getPremium());

                if (i == 0) {
                    setViewVisiable(true, R.id.service_insurance_tv_jq_ins_info_premium);
                    setViewText(R.id.service_insurance_tv_jq_ins_info_premium, builder.toString());
                } else if (i == 1) {
                    setViewVisiable(true, R.id.service_insurance_tv_jq_ins_info_amount);
                    setViewText(R.id.service_insurance_tv_jq_ins_info_amount, builder.toString());
                }
            }
        }


        // A section is hidden only when every one of its listed child views is GONE, so one filled
        // row is enough to keep it on screen. The commercial check also includes the detail table,
        // which createSYInsDetailTableContent hides when the commerce list is empty.
        if (getViewVisiable(R.id.service_insurance_tv_jq_ins_info_id) == View.GONE
                && getViewVisiable(R.id.service_insurance_tv_jq_ins_info_premium) == View.GONE
                && getViewVisiable(R.id.service_insurance_tv_jq_ins_info_amount) == View.GONE) {
            setViewVisiable(false, R.id.service_insurance_layout_jq_ins_info);
        }
        if (getViewVisiable(R.id.service_insurance_tv_sy_ins_info_id) == View.GONE
                && getViewVisiable(R.id.service_insurance_tv_sy_ins_info_premium) == View.GONE
                && getViewVisiable(R.id.service_insurance_tv_sy_ins_info_amount) == View.GONE
                && getViewVisiable(R.id.service_insurance_layout_sy_ins_info_detail) == View.GONE) {
            setViewVisiable(false, R.id.service_insurance_layout_sy_ins_info);
        }
    }

    private int getDimenPx(@DimenRes int id) {
        return getResources().getDimensionPixelSize(id);
    }

    @Override
    protected void initData() {
        mAdapter = new InsuranceCarDetailAdapter();
    }

    /**
     * Filters numeric fields: a value that parses to zero or less, or does not parse at all, adds
     * no row.
     */
    private void createDetailItemDouble(List<InsuranceCarDetailAdapter.DetailItem> datas, String title, String value) {
        if (parseDouble(value) <= 0) return;

        createDetailItem(datas, title, value);
    }

    private void createDetailItem(List<InsuranceCarDetailAdapter.DetailItem> datas, String title, String value) {
        // Empty or null text adds no row, so missing quote fields simply do not appear in the
        // list.
        if (TextUtils.isEmpty(value)) return;

        datas.add(createDetailItem(title, value));
    }

    private InsuranceCarDetailAdapter.DetailItem createDetailItem(String title, String value) {
        InsuranceCarDetailAdapter.DetailItem item = new InsuranceCarDetailAdapter.DetailItem();
        item.title = title;
        item.value = value;

        return item;
    }

    /**
     * Rows are added in a fixed order, so the list always shows plate, VIN, claim info, quote
     * number and policy ID before the three amounts. A null quote yields an empty list.
     */
    private List<InsuranceCarDetailAdapter.DetailItem> parseToDetailItem(MResInsQuotePriceData priceData) {
        List<InsuranceCarDetailAdapter.DetailItem> result = new ArrayList<>();

        if (priceData != null) {

            createDetailItem(result, "车牌", priceData.getLicenseno());
            createDetailItem(result, "车架", priceData.getVin());
            createDetailItem(result, "出险信息", priceData.getReturnstr());
            createDetailItem(result, "报价流水号", priceData.getQuoteno());
            createDetailItem(result, "保单ID", priceData.getPolicyno());
            createDetailItemDouble(result, "折扣前总保费", priceData.getBasepremium());
            createDetailItemDouble(result, "总保额", priceData.getTotalamount());
            createDetailItemDouble(result, "总保费", priceData.getTotalpremium());

        }

        return result;
    }

    /**
     * Returns -1.0 as a marker for empty or non-numeric input, which callers treat the same as a
     * non-positive amount.
     */
    private double parseDouble(String value) {

        double result = -1.0d;

        if (!TextUtils.isEmpty(value)) {
            try {
                result = Double.parseDouble(value);
            } catch (NumberFormatException e) {

            }
        }

        return result;

    }

    /**
     * 商业保险信息 - 详细表格 内容
     *
     */
    private void createSYInsDetailTableContent(MResInsQuotePriceData mResInsQuotePriceData) {
        // With an empty list the table container is hidden; otherwise one header row and one row
        // per commerce entry are appended to it in list order.
        if (ListUtils.isEmpty(mResInsQuotePriceData.getCommerceList())) {
            setViewVisiable(false, R.id.service_insurance_layout_sy_ins_info_detail);
        } else {

            LinearLayout insTableRootLayout
                    = ((LinearLayout) getView().findViewById(R.id.service_insurance_layout_sy_ins_info_detail));

            // 内容 - 标题
            insTableRootLayout.addView(createTitleRow("险种", "折扣前保费", "保费", "保额"));

            // 内容 - 具体
            for (MResInsQuotePriceCommerceData indData : mResInsQuotePriceData.getCommerceList()) {
                // Columns match the header: name, premium before discount, premium, and coverage
                // amount.
                insTableRootLayout.addView(createItemRow(indData.getInsuranceName(),
                        indData.getBenchMarkPremium(), indData.getPremium(), indData.getAmount()));
            }

        }
    }

    /**
     * 创建 表标题
     */
    private LinearLayout createTitleRow(String... titles) {

        // 表格内容 标题 与 列表内容与
        return createTableRow(true, titles);

    }

    /**
     * 创建 表内容
     *
     * @param values 每条列表具体内容
     */
    private LinearLayout createItemRow(String... values) {

        // 表格内容 标题 与 列表内容与
        return createTableRow(false, values);

    }

    /**
     * 创建 不同的表行
     *
     * @param title true 标题 false 内容
     */
    private LinearLayout createTableRow(boolean title, String... values) {

        LinearLayout rowLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        rowLayout.setLayoutParams(lp);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Each value becomes one cell, so a row has as many columns as values are passed in (four
        // here).
        for (int i = 0, count = values.length; i < count; i++) {
            String value = values[i];

            TextView tvItem = createTableCell(value);

            // In content rows every column after the first gets gray text and fills the row
            // height, so cells in one row line up even when one wraps to more lines; the first
            // column and header cells keep the default look.
            if (!title && i > 0) {
                tvItem.setTextColor(getResources().getColorStateList(R.color.text_gray));

                LinearLayout.LayoutParams tvItemLP = (LinearLayout.LayoutParams) tvItem.getLayoutParams();
                tvItemLP.height = LinearLayout.LayoutParams.MATCH_PARENT;

                tvItem.setLayoutParams(tvItemLP);
            }

            rowLayout.addView(tvItem);

        }

        return rowLayout;
    }

    /**
     * 创建单元格
     */
    private TextView createTableCell(String text) {
        TextView tvItem = new TextView(getContext());

        tvItem.setGravity(Gravity.CENTER);

        // Width 0 with weight 1 gives every cell the same share of the row width.
        LinearLayout.LayoutParams tvItemLP = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tvItemLP.gravity = Gravity.CENTER;
        // The 1px left and top margins leave thin gaps between white cells, where the container's
        // background shows through as grid lines.
        tvItemLP.setMargins(1, 1, 0, 0);
        tvItem.setLayoutParams(tvItemLP);
        tvItem.setMinLines(2);
        tvItem.setPadding(5, 5, 5, 5);
        tvItem.setText(text);
        // The dimension is already in pixels, so the size is set with the pixel unit to avoid
        // scaling it a second time.
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.text_24));

        tvItem.setBackgroundColor(getResources().getColor(R.color.bg_white));
        tvItem.setTextColor(getResources().getColorStateList(R.color.text_normal));

        return tvItem;
    }

    @Override
    protected void setEvent() {

    }

    @OnClick(R.id.service_insurance_btn_next)
    public void onNextBtnClick() {
        next();
    }

    /**
     * 进入 下一步 - 支付 或者 进入材料上传
     */
    private void next() {

        // Upload takes priority: when both upload and payment flags are "1", the upload screen
        // opens and payment is not started.
        if ("1".equals(mResInsQuotePriceData.getNeedUploadProfile())) {

            // Passes the quote's cpId and the document list parsed from the uploadtype JSON text.
            FragmentJumpUtil.toInsUploadFilesFragmentForResult(getUsualFragment()
                    , mResInsQuotePriceData.getCpId()
                    , createUploadProfile(mResInsQuotePriceData.getUploadtype()));

            // The listener only accepts RESULT_OK with a non-null intent holding a quote; any
            // other result leaves the current quote and screen unchanged.
            setResultListener(new UsualFragment.OnActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // 上传成功后 用返回的数据刷新页面
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        IntentUtil intentUtil = new IntentUtil(data);
                        MResInsQuotePriceData result = intentUtil.getObject(
                                ServiceInsurancePayInfoFragment.DATA_INSURANCE_PRICE_DATA, MResInsQuotePriceData.class);
                        if (result != null) {
                            mResInsQuotePriceData = result;
                            refreshUI();
                        }
                    }
                }
            });

        } else {

            toPay();

        }

    }

    /**
     * 创建上传材料 参数 List<UploadProfile>
     */
    private List<UploadProfile> createUploadProfile(String uploadType) {

        return parseToUploadProfiles(uploadType);

    }

    /**
     * 解析具体 UploadProfile 数组
     *
     * 格式: { 分类ID: [ { 材料ID: 材料名称 }, ... ], ... }
     */
    private List<UploadProfile> parseToUploadProfiles(String json) {

        List<UploadProfile> result = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> it = object.keys();
            while (it.hasNext()) {
                String key = it.next();
                JSONArray arryas = object.getJSONArray(key);
                result.addAll(parseArray(key, arryas));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 解析 JSONArray 中 （多个 Json 对象）
     */
    private List<UploadProfile> parseArray(String cId, JSONArray arrays) {

        List<UploadProfile> result = new ArrayList<>();

        try {

            // Each array element becomes one profile with the category as cId; if an element holds
            // several keys, the last one read sets pId and name.
            for (int i = 0, count = arrays.length(); i < count; i++) {
                UploadProfile tmp = new UploadProfile();
                tmp.setcId(cId);
                JSONObject object = arrays.getJSONObject(i);
                Iterator<String> it = object.keys();
                while (it.hasNext()) {
                    String key = it.next();

                    tmp.setpId(key);
                    tmp.setName(object.getString(key));

                }

                result.add(tmp);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 前往支付
     */
    private void toPay() {
        // cpId is joined with an empty string to get the text form the request takes.
        Request.getInspay(mResInsQuotePriceData.getCpId() + "",
                ListenerAdapter.createObjectListener(MResInsPayData.class,
                        new UsualDataBackListener<MResInsPayData>(this) {
                            @Override
                            protected void onComplete(boolean isSuccess, MResInsPayData data) {
                                // 支付类型 1 为支付宝
                                if (isSuccess && "1".equals(data.getPayType())) {
                                    toAlipy(data.getPayInfo());
                                }
                            }
                        }));
    }

    /**
     * 前往支付宝
     */
    private void toAlipy(String code) {
        AliPayUtil m_AliPayUtil = new AliPayUtil();
        m_AliPayUtil.pay(getActivity(), code, new AliPayUtil.OnAliPayListener() {
            @Override
            public void onPaySucceed(String result) {
                // Empty results from Alipay are replaced with a default message so the toast never
                // shows blank text.
                result = TextUtils.isEmpty(result) ? "支付成功！" : result;
                Toast.makeText(ServiceInsurancePayInfoFragment.this.getContext(), result, Toast.LENGTH_SHORT).show();

                // 发送消息 UI 刷新 （购买）
                EventBus.getDefault().post(new UiEvent.BuyInsCompleteEvent());
                ServiceInsurancePayInfoFragment.this.finish();
            }

            @Override
            public void onPayFailure(String result) {
                result = TextUtils.isEmpty(result) ? "支付失败！" : result;
                Toast.makeText(ServiceInsurancePayInfoFragment.this.getContext(), result, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayConfirm(String result) {
                result = TextUtils.isEmpty(result) ? "支付失败！" : result;
                Toast.makeText(ServiceInsurancePayInfoFragment.this.getContext(), result, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCheckFlag(String result) {
                // This callback's default message says Alipay is not installed.
                result = TextUtils.isEmpty(result) ? "没有安装支付宝，支付失败" : result;
                Toast.makeText(ServiceInsurancePayInfoFragment.this.getContext(), result, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
