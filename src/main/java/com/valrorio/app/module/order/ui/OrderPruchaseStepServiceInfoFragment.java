/*
 * Runs the first order step, where the user fills in the service information an order needs before
 * moving on. OrderStepServiceInfoPresenter drives the screen by calling the
 * OrderStepServiceInfoView methods here to set the title, vehicle and license rows, the violation
 * lists, fee text, late-fee rules and section visibility. User input flows the other way, from
 * pickers, text fields and result listeners into presenter setters. The fine amount and penalty
 * date are turned into a late fee locally and shown with the base fee. When "next" is tapped,
 * checkDatas validates only the visible sections in a fixed order and hands off to
 * presenter.toNext only if every check passes.
 */
package com.valrorio.app.module.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictCarRegistYearRemarkData;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.order.presenter.OrderStepServiceInfoPresenter;
import com.valrorio.app.module.order.view.OrderStepServiceInfoView;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.CarLicenseProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.service.ui.ServiceBaseFragment;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationMapFragment;
import com.valrorio.app.module.utils.SampleUrlUtils;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewCannotReasonData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResPriceOptionData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;
import com.valrorio.app.util.CustomServicUtil;
import com.valrorio.app.util.DateHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.StringUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.dialog.TakeDateDialog;
import com.valrorio.app.widget.dialog.TakeDateDialogHelper;
import com.valrorio.app.widget.dialog.WheelDialogHelper;
import com.valrorio.app.widget.view.ProgressIndicator;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewEdit;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 下单第一步，填写必须的服务信息
 */
public class OrderPruchaseStepServiceInfoFragment extends ServiceBaseFragment implements OrderStepServiceInfoView{
    @BindView(R.id.common_title)
    TitleView mTitleView;

    @BindView(R.id.order_pruchase_step_service_info_content_layout)
    ViewGroup mLinearLayoutContent;

    @BindView(R.id.order_pruchase_step_service_info_progress_indicator)
    ProgressIndicator mProgressIndicator;

    /**
     * Lists the reasons the order cannot be handled; it is fed by ReasonAdapter through
     * setCannotDealReason.
     */
    @BindView(R.id.order_pruchase_step_service_info_condition_list)
    ListView mLvReason;

    /**
     * Shows violation items built by the parseToAdapterData overloads, for either vehicle or
     * license violations.
     */
    @BindView(R.id.order_pruchase_step_service_info_peccancy_detail_list)
    ListView mLvPeccancyDetails;

    /**
     * Wraps the root view and is created in initData, so it is null until onActivityCreated runs.
     * Most lookups pass an id path of parent then child to reach views inside included item
     * layouts.
     */
    private AQuery mQuery;
    ReasonAdapter mReasonAdapter;

    private OrderStepServiceInfoAdapter mServiceInfoAdapter;
    private OrderStepServiceInfoPresenter mServiceInfoPresenter;

    /**
     * Set only by setVehicleInfo and null until then. selectEntrustCity reads the plate prefix
     * from it, and toSelectLicense uses it to choose which selector call to make.
     */
    private MResVehicleInfoData mVehicleData;

    /**
     * Holds the dictionary entry last picked in the registration-year wheel, which
     * checkCarRegistYear reads during checkDatas. The seat entry below is likewise read by
     * checkCarDictData.
     */
    private DictData mDictCarRegistYear;// 车辆注册年限
    private DictData mDictCarSeatNumber;// 车辆座位数
    /**
     * Raw components of the date picked in the jqx validate-time field. They stay 0 until that
     * date is picked, and checkDatas adds one year to them to build the end date it checks.
     */
    private int jqxYear;
    private int jqxMonth;
    private int jqxDay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_pruchase_step_service_info_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The order here matters. initData creates mQuery and both adapters, which initView and
     * setEvent then use. getView() is available here because onCreateView has already returned the
     * root.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initView();
        setEvent();
    }

    private void initData(){
        mQuery = new AQuery(getView());

        mServiceInfoAdapter = new OrderStepServiceInfoAdapter();
        // The presenter receives this fragment as its view and mInitData from ServiceBaseFragment.
        mServiceInfoPresenter = new OrderStepServiceInfoPresenter(this, mInitData);

        mReasonAdapter = new ReasonAdapter();
    }

    /**
     * Returns null, so this step supplies no ServicePreOrderProgerss of its own.
     */
    @Override
    protected ServicePreOrderProgerss getProgress() {
        return null;
    }

    /**
     * Sets the section headers, hides controls in the reused item layouts, attaches both adapters
     * and builds the reason picker.
     */
    private void initView() {
        initTitleView();

        setItemHeaderText();

        // The license and car rows reuse a list-item layout, and its delete button and image area
        // are hidden because the rows here only display data.
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_query_regulation_list_item_img_delete).visibility(View.GONE);
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_query_regulation_list_item_img_layout).visibility(View.GONE);
        mQuery.id(R.id.order_pruchase_step_service_info_car_info_item, R.id.service_query_regulation_list_item_img_delete).visibility(View.GONE);

        mLvPeccancyDetails.setAdapter(mServiceInfoAdapter);

        mLvReason.setAdapter(mReasonAdapter);

        createSelectReasonDialog();
    }


    /**
     * Builds a wheel picker over the "plate_issue_reason" dictionary that shows each entry's
     * label. The chosen label lands in the line view's content text, which checkDatas later tests
     * for emptiness, while the entry's value goes to the presenter.
     */
    private void createSelectReasonDialog() {
        WheelDialogHelper helper = new WheelDialogHelper(getFragmentManager());
        List<DictData> dictDatas = ConfigModel.getInstace().getDict("plate_issue_reason");
        helper.setDatas(dictDatas);

        helper.setTextGetter(new TextGetter<DictData>() {
            @Override
            public String getText(DictData obj) {
                return obj.getLabel();
            }
        });


        LineViewText lnvItem = (LineViewText) mQuery.id(R.id.order_pruchase_step_service_info_lnv_retoactive_reason).getView();
        helper.setEventView(lnvItem, lnvItem.getContentTextView());
        helper.setListener(new WheelDialogHelper.OnWheelSelectedListener<DictData>() {
            @Override
            public void onSelected(int index, String showText, DictData data) {
                mServiceInfoPresenter.setRetoactiveReason(data.getValue());
            }
        });
    }

    /**
     * Applies text colours to the title and to the right-hand text button.
     */
    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
        mTitleView.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_blue));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Wires every listener on the form; it needs mQuery and the presenter, so it must run after
     * initData.
     */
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
                showAlertDialog();
            }
        });

        mQuery.id(R.id.order_pruchase_step_service_info_btn_next_step).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });

        // The first tap asks the presenter to select a license. The info item is then made
        // clickable too, so the user can change the selection later from the filled row.
        mQuery.id(R.id.order_pruchase_step_service_info_license_add).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceInfoPresenter.selectLicense();

                setLicenseDetailClickEvent();
            }
        });

        // The picked penalty date is sent as year-month-day with a four-digit year and two-digit
        // month and day. The late fee is recomputed right away because it depends on the days
        // since that date.
        LineViewText lnvTime = (LineViewText) mQuery.id(R.id.order_pruchase_step_service_info_lnv_find_time).getView();
        new TakeDateDialogHelper(getFragmentManager())
                .bind(lnvTime, lnvTime.getContentTextView())
                .setListener(new TakeDateDialog.OnTakeDateListener() {
                    @Override
                    public void takeTime(int year, int month, int day) {
                        mServiceInfoPresenter.setFindDate(String.format("%04d-%02d-%02d", year, month, day));

                        refreshLateFee();
                    }
                }).showEndNow();

        // Every edit of the fine amount re-runs refreshLateFee, which also pushes the parsed
        // amount to the presenter.
        LineViewEdit lnvFindFee = (LineViewEdit) mQuery.id(R.id.order_pruchase_step_service_info_lnv_find_amount).getView();

        lnvFindFee.getContentTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLateFee();
            }
        });

        // The four tip icons open a sample image gallery, each with its own key passed to
        // SampleUrlUtils.getSampleUrl.
        mQuery.id(R.id.order_pruchase_step_service_info_img_fdbh_tip).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SampleUrlUtils.getSampleUrl("6");
                FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
            }
        });

        mQuery.id(R.id.order_pruchase_step_service_info_img_iregist_year_tip).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SampleUrlUtils.getSampleUrl("7");
                FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
            }
        });

        mQuery.id(R.id.order_pruchase_step_service_info_img_seat_number_tip).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SampleUrlUtils.getSampleUrl("8");
                FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
            }
        });

        mQuery.id(R.id.order_pruchase_step_service_info_img_jqx_validate_time_tip).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SampleUrlUtils.getSampleUrl("9");
                FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
            }
        });

        // Registration-year picker over the "vehicle_year" dictionary, showing each entry's label.
        LineViewText carRegistYear = (LineViewText) mQuery.id(R.id.order_pruchase_step_service_info_lnv_car_regist_year).getView();
        WheelDialogHelper<DictData> carRegistYearHelper = new WheelDialogHelper<>(getFragmentManager());
        carRegistYearHelper.setTextGetter(new TextGetter<DictData>() {
            @Override
            public String getText(DictData obj) {
                return obj.getLabel();
            }
        });
        carRegistYearHelper.setDatas(ConfigModel.getInstace().getDict("vehicle_year"));
        carRegistYearHelper.setEventView(carRegistYear, carRegistYear.getContentTextView());
        carRegistYearHelper.setListener(new WheelDialogHelper.OnWheelSelectedListener<DictData>() {
            @Override
            public void onSelected(int index, String showText, DictData data) {
                mDictCarRegistYear = data;

                // When the presenter says pricing depends only on vehicle year, the price options
                // are scanned for the first one whose value equals the picked entry's value. Its
                // price goes to addBaseFee and the fee text is redrawn with the presenter's fees.
                // If no option matches, the fee display is left unchanged.
                if (mServiceInfoPresenter.isJustNeedVehicleYear()){
                    List<MResPriceOptionData> priceDatas = mServiceInfoPresenter.getPriceOptionsDatas();

                    if (!ListUtils.isEmpty(priceDatas)){
                        for (MResPriceOptionData priceData :priceDatas) {
                            if (mDictCarRegistYear.getValue().equals(priceData.getValue())){
                                mServiceInfoPresenter.addBaseFee(priceData.getPrice());
                                mServiceInfoPresenter.setCarRegistYear(data.getValue());
                                setFee(mServiceInfoPresenter.getBaseFee(), mServiceInfoPresenter.getBaseServiceFee(), mServiceInfoPresenter.getLateFee());

                                break;
                            }
                        }
                    }
                }

                // The year value reaches the presenter on every pick, whether or not a price
                // option matched.
                mServiceInfoPresenter.setCarRegistYear(data.getValue());
            }
        });

        // Seat-count picker over "vehicle_seat_num". The picked entry is kept so checkCarDictData
        // can read its remarks.
        LineViewText carSeatCount = (LineViewText) mQuery.id(R.id.order_pruchase_step_service_info_lnv_car_seat_number).getView();
        WheelDialogHelper<DictData> carSeatCountHelper = new WheelDialogHelper<>(getFragmentManager());
        carSeatCountHelper.setDatas(ConfigModel.getInstace().getDict("vehicle_seat_num"));
        carSeatCountHelper.setTextGetter(new TextGetter<DictData>() {
            @Override
            public String getText(DictData obj) {
                return obj.getLabel();
            }
        });
        carSeatCountHelper.setEventView(carSeatCount, carSeatCount.getContentTextView());
        carSeatCountHelper.setListener(new WheelDialogHelper.OnWheelSelectedListener<DictData>() {
            @Override
            public void onSelected(int index, String showText, DictData data) {
                mDictCarSeatNumber = data;
                mServiceInfoPresenter.setCarSeatNumber(data.getValue());
            }
        });

        // Keeps the picked components for the end-date check in checkDatas, and sends the same
        // date to the presenter in year-month-day form.
        LineViewText jqxTime = (LineViewText) mQuery.id(R.id.order_pruchase_step_service_info_lnv_jqx_validate_time).getView();
        new TakeDateDialogHelper(getFragmentManager())
                .bind(jqxTime, jqxTime.getContentTextView())
                .setListener(new TakeDateDialog.OnTakeDateListener() {
                    @Override
                    public void takeTime(int year, int month, int day) {
                        jqxYear = year;
                        jqxMonth = month;
                        jqxDay = day;

                        String date = String.format("%04d-%02d-%02d", year, month, day);

                        mServiceInfoPresenter.setJqxStartDate(date);
                    }
                }).showEndNow();
    }

    /**
     * An empty return means the service can be handled. The entry's remarks are parsed as a JSON
     * array of DictCarRegistYearRemarkData. Empty remarks, a parse exception (swallowed, so the
     * list stays null), an empty list or no entry for the current service id all pass. A matching
     * entry passes only when its need is "1". For example, an entry for service "12" with need "0"
     * returns the refusal message when the service id is "12".
     */
    private String checkCarRegistYear(DictData dict) {
        // 空白
        if (TextUtils.isEmpty(dict.getRemarks())){
            return "";
        }
        List<DictCarRegistYearRemarkData> datas = null;

        try {
            datas = ParseUtil.parseArray(dict.getRemarks(), DictCarRegistYearRemarkData.class);
        } catch (Exception e) {
        }

        if (ListUtils.isEmpty(datas)) {
            return "";
        }

        DictCarRegistYearRemarkData data = getDataByServiceId(mServiceInfoPresenter.getServiceId(), datas);

        if (data == null) {
            return "";
        } else if ("1".equals(data.getNeed())){
            return "";// 可以办理
        }else{
            // 不可办理
            return "很抱歉，我们暂时无法办理您的业务，请到当地交管局办理！";
        }

    }

    /**
     * Returns the first entry whose service id equals the given one. It returns null for an empty
     * service id, a null list or no match.
     */
    private DictCarRegistYearRemarkData getDataByServiceId(String serviceId, List<DictCarRegistYearRemarkData> datas) {
        DictCarRegistYearRemarkData result = null;

        if (TextUtils.isEmpty(serviceId)) {
            return null;
        }

        if (datas != null) {
            for (DictCarRegistYearRemarkData data : datas) {
                if (serviceId.equals(data.getServiceId())) {
                    return data;
                }
            }
        }

        return result;
    }

    /**
     * Only remarks exactly equal to "0" refuse; any other value, including null, returns the empty
     * pass result.
     */
    private String checkCarDictData(DictData dict) {
        if ("0".equals(dict.getRemarks())) {
            return "很抱歉，我们暂时无法办理您的业务，请到当地交管局办理！";
        } else {
            return "";
        }
    }

    /**
     * A negative count from DateHelper.getDateTodayCount is treated as expired and yields the
     * refusal message; zero or positive passes.
     */
    private String checkCarJqxDate(String date) {
        int result = DateHelper.getDateTodayCount(date);

        if (result < 0) {
            return "很抱歉，您的交强险已经过期，我们暂时无法办理您的业务，请购买有效期内的交强险！";
        } else {
            return "";
        }
    }

    /**
     * Makes the filled license row reopen the selection and shows its arrow image. It runs on
     * every add tap, each time setting the row's click listener again.
     */
    private void setLicenseDetailClickEvent() {
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceInfoPresenter.selectLicense();
            }
        });

        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_select_car_list_item_img_next).visibility(View.VISIBLE);
    }

    /**
     * baseFee holds either the typed fine amount from refreshLateFee or the value last given to
     * setFee. The three late-fee ints are filled by setLateFee and read only by calculateLateFee.
     */
    private double baseFee = 0;
    private double baseServiceFee = 0;
    private int laterFeePer;
    private int laterFreeDays;
    private int laterFeeAddDays;

    /**
     * An empty or unparsable amount counts as 0. The amount and the late fee, rounded to two
     * decimals, are both pushed to the presenter before the fee text is rebuilt. The base line is
     * always shown, using baseFeeName as its label, while the late-fee line appears only when it
     * is non-zero.
     */
    private void refreshLateFee() {
        String value = LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_find_amount);

        double fee = 0;
        try {
            if (!TextUtils.isEmpty(value)){
                fee = Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        baseFee = fee;
        mServiceInfoPresenter.setFindFkje(baseFee);
        double lateFee = calculateLateFee(baseFee);
        lateFee = PriceUtil.keep2Decimal(lateFee);
        mServiceInfoPresenter.setLateFee(lateFee);

        HtmlBuilder builder = HtmlBuilder.newInstance()
                .appendNormal(baseFeeName)
                .appendRed(PriceUtil.format(PriceUtil.keep2Decimal(baseFee)))
                .appendNormal("元");

        if (lateFee != 0){
            builder.appendNextLine()
                    .appendNormal("滞纳金")
                    .appendRed("" + lateFee)
                    .appendNormal("元");
        }

        setFeeText(builder);
    }

    /**
     * Switched on only by setLateFee receiving "1", and never switched back off in this class;
     * while it is false the late fee is always 0.
     */
    private boolean calLateFee = false;

    /**
     * Late fee = (days since penalty + 1 + laterFeeAddDays - laterFreeDays) * amount * laterFeePer
     * / 100, clamped to the range from 0 to the amount. With 20 days, 0 added, 15 free, 3 per cent
     * and 200, the fee is 6 * 200 * 0.03 = 36. With 60 days it would be 276, so it is capped at
     * 200. With 10 days the factor is -4, so the fee is 0. The float division keeps fractional
     * rates, so 3 gives 0.03.
     */
    private double calculateLateFee(double baseAmount) {
        double late = 0;

        if (calLateFee){
            getFindDateCountBeforeTody();

            late = (getFindDateCountBeforeTody() + 1 + laterFeeAddDays - laterFreeDays) * baseAmount * (laterFeePer / 100f);

            if (late <= 0) {
                late = 0;
            } else if (late >= baseAmount) {
                late = baseAmount;
            }
        }


        return late;
    }

    // 处罚日期距今天数
    private int getFindDateCountBeforeTody() {
        String value = LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_find_time);

        if (TextUtils.isEmpty(value)){
            return 0;
        }

        return DateHelper.getAbsDateTodayCount(value);
    }


    /**
     * Shows the first validation message as a toast and stops there; the presenter advances only
     * when checkDatas returns an empty string.
     */
    private void nextStep() {
        String msg = checkDatas();

        if (!TextUtils.isEmpty(msg)){
            showToast(msg);
        }else{
            mServiceInfoPresenter.toNext();
        }

    }

    /**
     * Returns the first failing message, or an empty string when all checks pass. Each block runs
     * only while its layout is VISIBLE. Validated values are pushed into the presenter as the
     * checks pass, so a failure part-way leaves only the earlier fields updated. All empty checks
     * run before the eligibility checks at the end.
     */
    @NonNull
    private String checkDatas() {
        // 罚款代缴信息
        if (isViewVisiable(R.id.order_pruchase_step_service_info_pay_find_layout)){
            // 驾驶证号码
            if (isEmpty(ViewUtil.getText(getView(), R.id.order_pruchase_step_service_info_lnv_license_no))){
                return "请输入驾驶证号码！";
            }

            // Numbers shorter than 18 characters are rejected; 18 or more are accepted and stored.
            String licenseNumber = ViewUtil.getText(getView(), R.id.order_pruchase_step_service_info_lnv_license_no);
            if (licenseNumber.length() < 18){
                return "驾驶证号码输入有误！";

            }else{
                mServiceInfoPresenter.setFindLicenseNumber(licenseNumber);
            }

            String driverName = LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_driver_name);

            if (isEmpty(driverName)) {
                return "请输入驾驶人姓名！";
            }else{
                mServiceInfoPresenter.setFindDriverName(driverName);
            }

            if (isEmpty(LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_find_time))){
                return "处罚日期未选择！";
            }

            if (isEmpty(ViewUtil.getText(getView(), R.id.order_pruchase_step_service_info_tv_fdbh))){
                return "罚单编号未输入！";
            }

            // The ticket number must be 15 or 16 characters long; 14 or 17 characters are
            // rejected.
            int length = ViewUtil.getText(getView(), R.id.order_pruchase_step_service_info_tv_fdbh).length();

            if (length <15 || length > 16){
                return "罚单编号有误！";
            }else{
                String fdbh = ViewUtil.getText(getView(), R.id.order_pruchase_step_service_info_tv_fdbh);
                mServiceInfoPresenter.setFindJdxbh(fdbh);
            }

            if (isEmpty(LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_find_amount))){
                return "罚单金额未输入！";
            }else{
                // An amount that does not parse is still sent as 0, because the exception is only
                // printed.
                String amount = LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_find_amount);
                double value = 0;

                try {
                    value = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mServiceInfoPresenter.setFindFkje(value);
            }
        }

        if (isViewVisiable(R.id.order_pruchase_step_service_info_layout_entrust_city)){
            // 选择委托城市
            if (isEmpty(LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_entrust_city))){
                return "委托城市未选择！";
            }
        }

        if (isViewVisiable(R.id.order_pruchase_step_service_info_layout_retoactive_reason)){
            // 选择补牌原因
            if (isEmpty(LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_retoactive_reason))){
                return "补牌原因未选择！";
            }
        }


        if (isViewVisiable(R.id.order_pruchase_step_service_info_license_info_layout)){
            // 驾驶证是否已选择
            if (mServiceInfoPresenter.getFillLicenseId() == 0){
                return "驾驶证未选择！";
            }
        }

        if (isViewVisiable(R.id.order_pruchase_step_service_info_layout_car_regist_year)){
            // 非空验证
            if (isEmpty(LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_car_regist_year))) {
                return "车辆注册年数未选择！";
            }
        }

        if (isViewVisiable(R.id.order_pruchase_step_service_info_layout_car_seat_number)){
            // 非空验证
            if (isEmpty(LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_car_seat_number))) {
                return "车辆座位数未选择！";
            }
        }

        if (isViewVisiable(R.id.order_pruchase_step_service_info_layout_jqx_validate_time)){
            // 非空验证
            if (isEmpty(LineViewHelper.getValue(getView(), R.id.order_pruchase_step_service_info_lnv_jqx_validate_time))) {
                return "交强险生效日期未选择！";
            }
        }

        // This runs after the empty check on the same field above, which has already required the
        // year to be shown before the stored entry is checked.
        if (isViewVisiable(R.id.order_pruchase_step_service_info_layout_car_regist_year)){
            // 是否可以办理
            if (!TextUtils.isEmpty(checkCarRegistYear(mDictCarRegistYear))) {
                return checkCarRegistYear(mDictCarRegistYear);
            }
        }

        if (isViewVisiable(R.id.order_pruchase_step_service_info_layout_car_seat_number)){
            // 是否可以办理
            if (!TextUtils.isEmpty(checkCarDictData(mDictCarSeatNumber))) {
                return checkCarDictData(mDictCarSeatNumber);
            }
        }

        if (isViewVisiable(R.id.order_pruchase_step_service_info_layout_jqx_validate_time)){
            // 是否可以办理
            String jqxEndTime = String.format("%04d-%02d-%02d", jqxYear + 1, jqxMonth, jqxDay);

            if (!TextUtils.isEmpty(checkCarJqxDate(jqxEndTime))) {
                return checkCarJqxDate(jqxEndTime);
            }
        }

        return "";
    }

    /**
     * Checks only the view's own flag, so INVISIBLE and GONE both count as hidden and the
     * visibility of its parents is not considered.
     */
    private boolean isViewVisiable(@IdRes int id){
        return mQuery.id(id).getView().getVisibility() == View.VISIBLE;
    }

    private boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Bound by ButterKnife to the entrust-city row. The city selector receives the first character
     * of the plate number, or an empty string when there is no vehicle or plate. The result is
     * accepted only for request code 1 with RESULT_OK; the Region read from the "regions" extra
     * then supplies the id for the presenter and the name for the row.
     */
    @OnClick(R.id.order_pruchase_step_service_info_layout_entrust_city)
    void selectEntrustCity() {
        String plateName = "";

        if (mVehicleData != null){
            String plate = mVehicleData.getPlateNumber();

            if (!TextUtils.isEmpty(plate)){
                plateName = plate.substring(0, 1);
            }
        }

        FragmentJumpUtil.toSelectEntrustCity(getUsualFragment(), plateName);

        setResultListener(new UsualFragment.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == 1 && resultCode == Activity.RESULT_OK){
                    IntentUtil util = new IntentUtil(data);
                    Region region = util.getObject("regions", Region.class);

                    mServiceInfoPresenter.setEntrustCityId(region.getId());
                    setEntrustCityName(region.getName());
                }
            }
        });
    }

    /**
     * Fills the titles inside the included header layouts, which all share the same title view id.
     */
    private void setItemHeaderText(){
        mQuery.id(R.id.order_pruchase_step_service_info_progress_header, R.id.service_select_car_list_header_title).text("办理流程");
        mQuery.id(R.id.order_pruchase_step_service_info_condition_header, R.id.service_select_car_list_header_title).text("条件");
        mQuery.id(R.id.order_pruchase_step_service_info_car_info_header, R.id.service_select_car_list_header_title).text("车辆信息");
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_header, R.id.service_select_car_list_header_title).text("驾驶证信息");
        mQuery.id(R.id.order_pruchase_step_service_info_pay_find_header, R.id.service_select_car_list_header_title).text("罚款代缴");
    }

    /**
     * Sets the violation section header, whose text differs for vehicle and license violations.
     */
    private void setPeccancyHeaderText(String text){
        mQuery.id(R.id.order_pruchase_step_service_info_peccancy_header, R.id.service_select_car_list_header_title).text(text);
    }

    private void setEntrustCityName(String cityName) {
        LineViewText lineView = (LineViewText) mQuery.id(R.id.order_pruchase_step_service_info_lnv_entrust_city).getView();
        lineView.setText(cityName);
    }

    /**
     * A failed preview request closes this step.
     */
    @Override
    public void requestPreviewDataError() {
        finish();
    }

    @Override
    public void setTitle(String title) {
        mTitleView.setTitleText(title);
    }

    /**
     * Shows the condition block only for non-empty text; it never hides the block.
     */
    @Override
    public void setCondition(String condition) {
        if (!TextUtils.isEmpty(condition)){
            setViewVisiable(true, R.id.order_pruchase_step_service_info_layout_condition);
            setViewText(condition, R.id.order_pruchase_step_service_info_tv_condition);
        }
    }

    @Override
    public void setVehicleInfoVisiable(boolean visiable) {
        mQuery.id(R.id.order_pruchase_step_service_info_car_info_layout).visibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the vehicle for later plate use and fills the violation title and car row. The row's
     * count and limit views are hidden, the remark is cut with keepFirst5 and only the keepLast3
     * part of the VIN is shown.
     */
    @Override
    public void setVehicleInfo(MResVehicleInfoData data) {
        mVehicleData = data;

        setViewText(String.format("车牌号码：%s", data.getPlateNumber()), R.id.order_pruchase_step_service_info_peccancy_tv_title_car);
        setViewText(data.getPlateNumber(), R.id.order_pruchase_step_service_info_car_info_item, R.id.service_query_regulation_list_item_tv_name);
        setViewVisiable(false, R.id.order_pruchase_step_service_info_car_info_item, R.id.service_query_regulation_list_item_tv_count);
        setViewVisiable(false, R.id.order_pruchase_step_service_info_car_info_item, R.id.service_query_regulation_list_item_img_limit);

        setViewText(StringUtil.keepFirst5(data.getVehicleRemark()), R.id.order_pruchase_step_service_info_car_info_item, R.id.service_query_regulation_list_item_tv_remark);
        setViewText("车架号（" + StringUtil.keepLast3(data.getVinNo()) + "）", R.id.order_pruchase_step_service_info_car_info_item, R.id.service_query_regulation_list_item_tv_punish);
    }

    /**
     * The add button and the filled license row are mutually exclusive: showing one hides the
     * other.
     */
    @Override
    public void setSelectLicenseVisiable(boolean visiable) {
        mQuery.id(R.id.order_pruchase_step_service_info_license_add).visibility(visiable ? View.VISIBLE : View.GONE);
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item).visibility(visiable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLicenseInfoVisaible(boolean visiable) {
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_layout).visibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the license row. The pro name is wrapped in parentheses only when present, and only
     * the last part of the license and file numbers is shown. An empty file number shows a "not
     * filled" placeholder instead.
     */
    @Override
    public void setLicenseInfo(MResDriveLicenseInfoData data) {
        setViewText(String.format("驾驶人姓名：%s", data.getDriveName()), R.id.order_pruchase_step_service_info_peccancy_tv_title_driver);
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_select_car_list_item_img_delete).visibility(View.GONE);
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_select_car_list_item_tv_driver_name).text(data.getDriveName());
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_select_car_list_item_tv_driver_pro).text(TextUtils.isEmpty(data.getProName()) ? "" : ("(" + data.getProName() + ")"));

        HtmlBuilder builder = HtmlBuilder.newInstance().appendGray("驾驶证号码（" + StringUtil.keepLast3(data.getLicenseNumber()) + "）");
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_select_car_list_item_license_num_text).text(builder.create()).visibility(View.VISIBLE);

        String fileNumber = "未填";
        if (!TextUtils.isEmpty(data.getFilesNumber())) {
            fileNumber = StringUtil.keepLast3(data.getFilesNumber());
        }
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_select_car_list_item_doc_num_text).text("档案编号（" + fileNumber + "）");
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_select_car_list_item_out_date_text).text("有效期：" + data.getYxrq());
        mQuery.id(R.id.order_pruchase_step_service_info_license_info_item, R.id.service_select_car_list_item_ljjf).text("累计记分：" + data.getLjjf());
    }

    @Override
    public void setPeccancyInfoVisiable(boolean visiable) {
        mQuery.id(R.id.order_pruchase_step_service_info_peccancy_layout).visibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the adapter data with vehicle violations under the "违章处理" header; the list must not
     * be null because it is iterated directly.
     */
    @Override
    public void setVehiclePeccancyDatas(List<MResVehiclePeccancyListData> peccancyDatas) {
        setPeccancyHeaderText("违章处理");
        setViewVisiable(true, R.id.order_pruchase_step_service_info_peccancy_tv_title_car);

        mServiceInfoAdapter.setDatas(parseVehiclePeccancyDatasToAdapterDatas(peccancyDatas));
    }

    private List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> parseVehiclePeccancyDatasToAdapterDatas(List<MResVehiclePeccancyListData> peccancyDatas) {
        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> result = new ArrayList<>();

        for (MResVehiclePeccancyListData data : peccancyDatas) {
            result.add(parseToAdapterData(data));
        }

        return result;
    }

    /**
     * The title reads as points deducted and fine amount. It has four rows: time, area, place and
     * behaviour. Both the area row's "查看地图" button and a tap on the place row open the same map.
     */
    private OrderStepServiceInfoAdapter.ServiceInfoAdapterItem parseToAdapterData(final MResVehiclePeccancyListData data) {
        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem result =  new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem();

        HtmlBuilder titleBuilder = HtmlBuilder.newInstance()
                .append("扣")
                .appendBlue(data.getJf() + "")
                .append("分")
                .append("  罚款")
                .appendBlue(PriceUtil.format(data.getFkje()))
                .append("元");
        result.mTitle = titleBuilder;


        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child> children = new ArrayList<>();
        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child timeChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法时间:", HtmlBuilder.newInstance().appendGray(data.getWfsj()));
        children.add(timeChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child areaChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法地区:", HtmlBuilder.newInstance().appendGray(data.getAreaName()));
        areaChild.setOperatBtn("查看地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaiduMap(data);
            }
        });

        children.add(areaChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child placeChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法地点:", HtmlBuilder.newInstance().appendImage(R.drawable.pecc_public_icon_location).append(data.getWfdz()));
        placeChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaiduMap(data);
            }
        });
        children.add(placeChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child behaviorChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法行为:", HtmlBuilder.newInstance().appendGray(data.getWfxw()));
        children.add(behaviorChild);

        result.mChildren = children;
        return result;
    }

    /**
     * Same flow as the vehicle variant, but under the "驾驶证代缴" header with the driver title shown.
     */
    @Override
    public void setLicensePeccancyDatas(List<MResDriveLicensePeccancyListData> peccancyDatas) {
        setPeccancyHeaderText("驾驶证代缴");
        setViewVisiable(true, R.id.order_pruchase_step_service_info_peccancy_tv_title_driver);
        
        mServiceInfoAdapter.setDatas(parseLicensePeccancyDatasToAdapterDatas(peccancyDatas));
    }

    private List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> parseLicensePeccancyDatasToAdapterDatas(List<MResDriveLicensePeccancyListData> peccancyDatas) {
        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> result = new ArrayList<>();

        for (MResDriveLicensePeccancyListData data : peccancyDatas) {
            result.add(parseToAdapterData(data));
        }

        return result;
    }


    /**
     * The title matches the vehicle variant, with seven rows: decision number, plate, violation
     * time, processing time, area, place and behaviour. The area button and the place row both
     * open the map.
     */
    private OrderStepServiceInfoAdapter.ServiceInfoAdapterItem parseToAdapterData(final MResDriveLicensePeccancyListData data) {
        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem result =  new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem();

        HtmlBuilder titleBuilder = HtmlBuilder.newInstance()
                .append("扣")
                .appendBlue(data.getJf() + "")
                .append("分")
                .append("  罚款")
                .appendBlue(PriceUtil.format(data.getFkje()))
                .append("元");
        result.mTitle = titleBuilder;

        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child> children = new ArrayList<>();

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child jdsChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("决定书编号:", HtmlBuilder.newInstance().appendGray(data.getJdsbh()));
        children.add(jdsChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child licenseChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("车牌号:", HtmlBuilder.newInstance().appendGray(data.getPlateNumber()));
        children.add(licenseChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child wxsjChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法时间:", HtmlBuilder.newInstance().appendGray(data.getWxsj()));
        children.add(wxsjChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child clsjChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("处理时间:", HtmlBuilder.newInstance().appendGray(data.getClsj()));
        children.add(clsjChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child areaChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法地区:", HtmlBuilder.newInstance().appendGray(data.getAreaName()));
        areaChild.setOperatBtn("查看地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaiduMap(data);
            }
        });
        children.add(areaChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child placeChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法地点:", HtmlBuilder.newInstance().appendImage(R.drawable.pecc_public_icon_location).apendSpace().append(data.getWfdz()));
        placeChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaiduMap(data);
            }
        });
        children.add(placeChild);

        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child wfxwChild =
                new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法行为:", HtmlBuilder.newInstance().appendGray(data.getWfxw()));
        children.add(wfxwChild);

        result.mChildren = children;
        return result;
    }


    /**
     * Copies the fine, points, coordinates and violation time (from getWxsj) into
     * RegulationMapData and opens the map fragment.
     */
    private void toBaiduMap(MResDriveLicensePeccancyListData data) {
        ServiceQueryRegulationMapFragment.RegulationMapData mapData = new ServiceQueryRegulationMapFragment.RegulationMapData();
        mapData.setFkje(data.getFkje());
        mapData.setJf(data.getJf());
        mapData.setLatitude(data.getLatitude());
        mapData.setLongtitude(data.getLongtitude());
        mapData.setWfsj(data.getWxsj());

        FragmentJumpUtil.toMapFragment(getUsualFragment(), mapData);
    }

    /**
     * Same as the license overload, except the time comes from getWfsj.
     */
    private void toBaiduMap(MResVehiclePeccancyListData data) {
        ServiceQueryRegulationMapFragment.RegulationMapData mapData = new ServiceQueryRegulationMapFragment.RegulationMapData();
        mapData.setFkje(data.getFkje());
        mapData.setJf(data.getJf());
        mapData.setLatitude(data.getLatitude());
        mapData.setLongtitude(data.getLongtitude());
        mapData.setWfsj(data.getWfsj());

        FragmentJumpUtil.toMapFragment(getUsualFragment(), mapData);
    }

    @Override
    public void setSelectEntrustCityVisiable(boolean visiable) {
        mQuery.id(R.id.order_pruchase_step_service_info_layout_entrust_city).visibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectLicenseReasonVisiable(boolean visiable) {
        mQuery.id(R.id.order_pruchase_step_service_info_layout_retoactive_reason).visibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the license editor. Any RESULT_OK reply, whatever its request code, passes its
     * "licenseId" extra to the presenter for lookup.
     */
    @Override
    public void toAddLicense() {
        FragmentJumpUtil.toEditLicenseBack(this);

        setResultListener(new UsualFragment.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK){
                    String licenseId = data.getStringExtra("licenseId");

                    mServiceInfoPresenter.queryLicenseInfo(licenseId);

                }
            }
        });

    }

    /**
     * With a vehicle known, the selector also gets the plate and the presenter's car violation
     * points. The reply is handled as in toAddLicense.
     */
    @Override
    public void toSelectLicense() {
        if (mVehicleData == null){
            FragmentJumpUtil.toSelectLicense(this);
        }else{
            FragmentJumpUtil.toSelectLicense(this, mVehicleData.getPlateNumber(), mServiceInfoPresenter.getCarPeccJf());
        }

        setResultListener(new UsualFragment.OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK){
                    String licenseId = data.getStringExtra("licenseId");

                    mServiceInfoPresenter.queryLicenseInfo("" + licenseId);

                }
            }
        });

    }

    /**
     * Stores both fees for this fragment. Each line appears only when its amount is non-zero, so
     * zero base and late fees leave the fee text empty.
     */
    @Override
    public void setFee(double baseFee, double baseServiceFee, double lateFee) {
        this.baseFee = baseFee;
        this.baseServiceFee = baseServiceFee;

        HtmlBuilder builder = HtmlBuilder.newInstance();
        if (baseFee != 0){
            builder.appendNormal(baseFeeName)
            .appendRed(PriceUtil.format(baseFee))
            .appendNormal("元");
        }

        if (lateFee != 0){
            builder.appendNextLine()
                    .appendNormal("滞纳金")
                    .appendRed(PriceUtil.format(lateFee))
                    .appendNormal("元");
        }

        setFeeText(builder);
    }

    /**
     * Shows the violation count and points on one line and the fee on the next; "<br >" breaks the
     * line because the builder output is HTML text.
     */
    @Override
    public void setPeccAmountInfo(int totalCount, int scoreCount, double feeCount) {
        HtmlBuilder builder = HtmlBuilder.newInstance()
                .appendNormal("违章：")
                .appendRed(String.valueOf(totalCount))
                .appendNormal("条\t")
                .appendNormal("扣分：")
                .appendRed(String.valueOf(scoreCount))
                .appendNormal("分<br >")
                .appendNormal(baseFeeName)
                .appendRed(PriceUtil.format(feeCount))
                .appendNormal("元");

        setFeeText(builder);
    }

    /**
     * Label for the base fee line, set by the presenter. It is used by refreshLateFee, setFee and
     * setPeccAmountInfo.
     */
    private String baseFeeName;

    @Override
    public void setBaseFeeName(String baseFeeName) {
        this.baseFeeName = baseFeeName;
    }

    @Override
    public void setFeeText(HtmlBuilder builder) {
        mQuery.id(R.id.order_pruchase_step_service_fee).text(builder.create());
    }

    /**
     * Can only show the fine-payment section; false leaves it as it is.
     */
    @Override
    public void setPayFindVisiable(boolean visiable) {
        if (visiable) {
            setViewVisiable(true, R.id.order_pruchase_step_service_info_pay_find_layout);
        }
    }

    /**
     * Only "1" enables late-fee calculation and stores the three parameters; any other value
     * leaves the flag and earlier parameters unchanged.
     */
    @Override
    public void setLateFee(String needCalLateFee, int laterFreeDays, int laterFeePer, int laterFeeAddDays) {
        if ("1".equals(needCalLateFee)){
            calLateFee = true;
            this.laterFreeDays = laterFreeDays;
            this.laterFeePer = laterFeePer;
            this.laterFeeAddDays = laterFeeAddDays;
        }
    }

    /**
     * An empty or null list hides the reason list. Otherwise the condition block and the list are
     * shown. If any reason carries a positive order id, the user is sent to that order's info
     * screen and a JumpToOrderInfoFragmentEvent is posted, which onEventMainThread below answers
     * by finishing this fragment.
     */
    @Override
    public void setCannotDealReason(List<MResOrderPreviewCannotReasonData> reasons) {
        if (ListUtils.isEmpty(reasons) ){
            mLvReason.setVisibility(View.GONE);
        }else{
            setViewVisiable(true, R.id.order_pruchase_step_service_info_layout_condition);
            
            mLvReason.setVisibility(View.VISIBLE);
            mReasonAdapter.setDatas(reasons);

            long orderId = getOrderIdFromReason(reasons);

            if (orderId > 0){
                FragmentJumpUtil.toOrderInformationFragment(getUsualFragment(), String.valueOf(orderId));
                EventBus.getDefault().post(new UiEvent.JumpToOrderInfoFragmentEvent());
            }
        }
    }

    /**
     * Returns the first positive order id in list order, or 0 when none is positive or the list is
     * empty.
     */
    private long getOrderIdFromReason(List<MResOrderPreviewCannotReasonData> reasons) {
        long result = 0;

        if (!ListUtils.isEmpty(reasons)){
            for (MResOrderPreviewCannotReasonData reason : reasons) {
                if (reason.getOrderId() > 0){
                    return reason.getOrderId();
                }
            }
        }

        return result;
    }

    /**
     * The next-step button is hidden whenever the order cannot be handled.
     */
    @Override
    public void setCannotDeal(boolean cannotDeal) {
        setViewVisiable(!cannotDeal, R.id.order_pruchase_step_service_info_btn_next_step);
    }

    /**
     * Toggles the year, seat and jqx sections together, which also decides which of their checks
     * checkDatas runs.
     */
    @Override
    public void setCompleteVisiable(boolean visiable) {
        setCarRegistYearVisiable(visiable);
        setViewVisiable(visiable, R.id.order_pruchase_step_service_info_layout_car_seat_number);
        setViewVisiable(visiable, R.id.order_pruchase_step_service_info_layout_jqx_validate_time);
    }

    @Override
    public void setCarRegistYearVisiable(boolean visiable) {
        setViewVisiable(visiable, R.id.order_pruchase_step_service_info_layout_car_regist_year);
    }

    @Subscribe
    @Override
    public void onEventMainThread(UiEvent.JumpToOrderInfoFragmentEvent event) {
        finish();
    }

    /**
     * Confirming cancels the presenter's work and then closes the step; not confirming keeps the
     * form as it is.
     */
    private void showAlertDialog() {
        SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要退出下单吗？退出之后之前填写的资料将不会被保存。", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServiceInfoPresenter.cancel();
                finish();
            }
        });
    }

    /**
     * The back key is consumed and shows the exit confirmation; every other key goes to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK){
            showAlertDialog();
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * The null check covers a destroy that happens before onActivityCreated has created the
     * presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mServiceInfoPresenter != null){
            mServiceInfoPresenter.cancel();
        }
    }

    /**
     * Accepts a single id, or a parent id followed by a child id, which AQuery resolves as a
     * nested lookup.
     */
    private void setViewVisiable(boolean visiable, @IdRes int... path){
        mQuery.id(path).visibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setViewText(CharSequence text, @IdRes int... path){
        mQuery.id(path).text(text);
    }

    /**
     * Each row shows a reason and, when the reason names a dealing service id above 0, a dispose
     * button. Tapping the button starts that service's flow with a CarLicenseProgress that
     * preselects the car when the type is "1" and the license otherwise, both using the reason's
     * vdid.
     */
    private class ReasonAdapter extends QuickAdapter<MResOrderPreviewCannotReasonData> {
        @Override
        protected int getLayoutRes(int type) {
            return R.layout.order_pruchase_reason_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final MResOrderPreviewCannotReasonData data) {
            ViewHolder holder = (ViewHolder) convertView.getTag(R.id.tagOfAdapterHolder);

            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(R.id.tagOfViewHolder, holder);
            }

            holder.mTvTitle.setText(data.getCanNotDealReason());
            holder.mTvDispose.setVisibility(data.getDealReasonServiceId() > 0 ? View.VISIBLE : View.GONE);
            holder.mTvDispose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OneServiceModel service = OneServiceModel.createServiceModel("" + data.getDealReasonServiceId());
                    CarLicenseProgress progress = new CarLicenseProgress();

                    // getType() must not be null here, because equals is called on it.
                    if (data.getType().equals("1")){
                        progress.selectCar("" + data.getVdid());
                    }else{
                        progress.selectLicense("" + data.getVdid());
                    }

                    UiData uiData = service.createNextUiData(progress);
                    uiData.setUiId(uiData.getUiId());

                    FragmentJumpUtil.toServiceProgress(getUsualFragment(), uiData);
                }
            });
        }

        /**
         * Holds the title and dispose views found in the reason item layout.
         */
        private class ViewHolder {
            TextView mTvTitle;
            TextView mTvDispose;

            public ViewHolder(View v) {
                mTvTitle = (TextView) v.findViewById(R.id.order_pruchase_reason_tv_title);
                mTvDispose = (TextView) v.findViewById(R.id.order_pruchase_reason_tv_dispose);
            }
        }
    }
}
