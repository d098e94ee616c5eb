/*
 * Shows one order's detail screen across its waiting-to-pay, in-progress and finished stages.
 * OrderPayPresenter, created in initData and started in onStart, pushes order fields into the
 * OrderPayView setters. Most setters fill a layout section and reveal it only when their data is
 * non-empty. setOrderStatus stores mStatus, and setOrderStatusText, setSubmitProfiles and
 * setRefundReason read it, so the status must arrive before them. A JournalPresenter loads the
 * order log once, and setJournal shows its first entry. Buttons route to payment, cancel and
 * delete dialogs, upload, refund, logistics and journal screens, and the logistics dialog stays in
 * a field so onActivityResult can hand it the carrier-selection result.
 */
package com.valrorio.app.module.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.order.adapter.ProfileAdapter;
import com.valrorio.app.module.order.business.OrderInfoDetailModel;
import com.valrorio.app.module.order.presenter.JournalPresenter;
import com.valrorio.app.module.order.presenter.JournalPresenterImpl;
import com.valrorio.app.module.order.presenter.OrderPayPresenter;
import com.valrorio.app.module.order.ui.OrderInformationFragment.OrderStatus;
import com.valrorio.app.module.order.view.OrderJournalView;
import com.valrorio.app.module.order.view.OrderPayView;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationMapFragment;
import com.valrorio.app.module.service.ui.ServiceSelectLogisticsCorpFragment;
import com.valrorio.app.module.utils.SampleUrlUtils;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileDetailData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderLicenseTicketData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderLogData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.StringUtil;
import com.valrorio.app.util.UmengShareUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.LogisticsInputDialog;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.ProgressIndicator;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 代缴支付Fragment
 */
public class OrderPayFragment extends BaseFragment implements OrderPayView, OrderJournalView {

    /**
     * Lists the order's peccancy items through mServiceInfoAdapter. Both setVehiclePeccancy and
     * setLicensePeccancy call setDatas on that adapter, so whichever runs last decides the rows.
     */
    @BindView(R.id.order_pruchase_step_service_info_peccancy_detail_list)
    ListView mLvPeccancy;

    /**
     * initView binds this list and mLvProfileList2 to the same mSubmitProfilesAdapter, so both
     * lists show identical rows, and setSubmitProfiles shows or hides them together.
     */
    @BindView(R.id.order_pay_submit_profiles_list_1)
    ListView mLvProfileList1;
    @BindView(R.id.order_pay_submit_profiles_list_2)
    ListView mLvProfileList2;
    private ProfileAdapter mSubmitProfilesAdapter;

    private OrderStepServiceInfoAdapter mServiceInfoAdapter;
    @BindView(R.id.order_complete_grid_result)
    GridView mGvResult;
    /**
     * Holds the image URLs of the processing documents shown in mGvResult; it is filled by
     * setProcessingDocument.
     */
    private DocumentAdapter mGvAdapter;
    private ProgressIndicator mProgressIndicator;
    /**
     * Together with mStatusText, this is stored by setInProgressNo and copied into
     * mProgressIndicator only in initView. It must therefore be set before the view is
     * initialised, because later changes never reach the indicator.
     */
    private int mInProgressNo;
    private String mStatusText;
    /**
     * Stays null until setOrderStatus runs. setOrderStatusText switches on it, so the presenter
     * must report the status before the status text.
     */
    private OrderStatus mStatus;

    /**
     * Kept after inputLogistics so onActivityResult can forward the logistics-company choice to
     * the dialog that started that selection.
     */
    private LogisticsInputDialog dialog;

    private JournalPresenter mJournalPresenter;


    /**
     * Source of the order id, current order state and service name used by the click handlers,
     * setPaySendProfile and toShare.
     */
    OrderPayPresenter mPayPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.order_pay_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return false;
    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view; it loads nothing until init() is called
        // from onStart.
        mPayPresenter = new OrderPayPresenter(this);
        mServiceInfoAdapter = new OrderStepServiceInfoAdapter();

        mSubmitProfilesAdapter = new ProfileAdapter();
        // The adapter receives a getter rather than a fragment instance, so it asks for the
        // UsualFragment at the moment it needs one.
        mSubmitProfilesAdapter.setUsualFragmentGetter(new ProfileAdapter.UsualFragmentGetter() {
            @Override
            public UsualFragment getUsualFragment() {
                return OrderPayFragment.this.getUsualFragment();
            }
        });
        mGvAdapter = new DocumentAdapter();
        mJournalPresenter = new JournalPresenterImpl(this);
        // The journal is requested only once per initData, using the order id from the
        // OrderInfoDetailModel singleton rather than from mPayPresenter.
        mJournalPresenter.getJournal(OrderInfoDetailModel.getInstance().getOrderId());
    }

    @Override
    protected void initView() {
        initItemHeader();
        mGvResult.setAdapter(mGvAdapter);
        mLvPeccancy.setAdapter(mServiceInfoAdapter);

        mLvProfileList1.setAdapter(mSubmitProfilesAdapter);
        // Sharing one adapter means any clear/add in setSubmitProfiles updates both lists at once.
        mLvProfileList2.setAdapter(mSubmitProfilesAdapter);

        // The indicator is looked up here, after the layout exists, and takes the values stored by
        // setInProgressNo.
        mProgressIndicator = (ProgressIndicator) mQuery.id(R.id.order_information_progress_indicator).getView();
        mProgressIndicator.setInProgressNo(mInProgressNo);
        mProgressIndicator.setStatusText(mStatusText);

    }

    /**
     * Only stores the values; initView copies them into the progress indicator, so call this
     * before the fragment's view is initialised.
     */
    public void setInProgressNo(int inProgressNo, String statusText) {
        this.mInProgressNo = inProgressNo;
        this.mStatusText = statusText;
    }

    /**
     * Every section header reuses a layout whose title view has the same id, so each call pairs a
     * distinct header container id with that shared title id. Headers for the peccancy section are
     * set later by the peccancy setters, because their text depends on the order type.
     */
    private void initItemHeader() {
        setViewText("条件", R.id.order_pay_header_condition, R.id.service_select_car_list_header_title);
        setViewText("车辆信息", R.id.order_pay_header_vehicle_info, R.id.service_select_car_list_header_title);
        setViewText("驾驶证信息", R.id.order_pay_header_license_info, R.id.service_select_car_list_header_title);
        setViewText("寄送方式", R.id.order_pay_header_send_method, R.id.service_select_car_list_header_title);
        setViewText("需提交的资料", R.id.order_pay_header_send_profile, R.id.service_select_car_list_header_title);
        setViewText("上门地址", R.id.order_pay_header_visit_addr, R.id.service_select_car_list_header_title);
        setViewText("回寄方式", R.id.order_pay_header_send_back_method, R.id.service_select_car_list_header_title);
        setViewText("回寄地址", R.id.order_pay_header_send_back_addr, R.id.service_select_car_list_header_title);
        setViewText("上传资料", R.id.order_pay_header_upload_file, R.id.service_select_car_list_header_title);
        setViewText("罚款代缴", R.id.order_pay_header_pay_find, R.id.service_select_car_list_header_title);

        setViewText("平台地址", R.id.order_in_progress_header_platform, R.id.service_select_car_list_header_title);
        setViewText("需提交的资料", R.id.order_in_progress_header_need_files, R.id.service_select_car_list_header_title);
        setViewText("平台处理结果", R.id.order_in_progress_header_result, R.id.service_select_car_list_header_title);
        setViewText("上传资料", R.id.order_in_progress_header_upload_file, R.id.service_select_car_list_header_title);
        setViewText("需提交的资料", R.id.order_in_progress_header_send_files, R.id.service_select_car_list_header_title);

        setViewText("平台处理凭证", R.id.order_complete_header_voucher, R.id.service_select_car_list_header_title);
        setViewText("失败原因", R.id.order_complete_header_failure_reason, R.id.service_select_car_list_header_title);
        setViewText("回寄的资料", R.id.order_complete_header_back_files, R.id.service_select_car_list_header_title);
    }

    @Override
    protected void setEvent() {
        //罚单示例
        mQuery.id(R.id.order_pay_img_fdbh_tip).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SampleUrlUtils.getSampleUrl("6");
                FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
            }
        });
    }

    /**
     * 选择支付方式
     */
    @OnClick(R.id.order_pay_options_btn2)
    public void toPay() {
        // The numeric order id is turned into a String by concatenating it with an empty string
        // before it goes to the payment-selection screen.
        FragmentJumpUtil.toSelectPayment(this, "" + mPayPresenter.getOrderId());
    }

    /**
     * 取消订单
     */
    @OnClick(R.id.order_pay_options_btn1)
    public void cancelOrder() {
        // The cancel request is sent to the presenter only from the dialog's confirm click;
        // dismissing the dialog does nothing.
        SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要取消订单吗？取消后不可恢复。", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayPresenter.cancelOrder();
            }
        });
    }

    /**
     * 去上传资料
     */
    @OnClick(R.id.order_pay_options_btn3)
    public void toUploadFiles() {
        // Opens the upload screen without passing an order id, unlike the payment and journal
        // jumps.
        startFrameActivity(OrderInProgressUploadFileFragment.class);
    }

    /**
     * 填写物流
     */
    @OnClick(R.id.order_in_progress_btn_input_logistics)
    void inputLogistics() {
        // A new dialog is created on each tap and replaces the earlier field reference. Its order
        // id comes from the presenter, and setViewOperator gives it this fragment.
        dialog = new LogisticsInputDialog();
        dialog.setViewOperator(this);
        dialog.setOrderId(mPayPresenter.getOrderId());
        dialog.show(getFragmentManager(), "logisticsInputDialog");
    }


    @OnClick({
            R.id.order_in_progress_options_btn_refund_detail,
            R.id.order_in_progress_options_btn_refund,
            R.id.order_in_progress_options_btn_to_logistics_info,
            R.id.order_in_progress_lnv_upload,
            R.id.order_layout_log,
            R.id.order_in_progress_layout_result,
            2131559057
    })
    void toJump(View v) {
        // The result panel and the log row both open the journal detail. The in-progress logistics
        // button passes true to the logistics detail, while the finished-stage button in
        // onBtnClick passes false.
        switch (v.getId()) {
            case R.id.order_in_progress_options_btn_refund_detail:
                startFrameActivity(OrderRefundDetailFragment.class);
                break;
            case R.id.order_in_progress_layout_result:
            case R.id.order_layout_log:
                FragmentJumpUtil.toJournalDetailFragment(this, "" + mPayPresenter.getOrderId());
                break;
            case R.id.order_in_progress_options_btn_to_logistics_info:
                FragmentJumpUtil.toLogisticDetailFragment(this, "" + mPayPresenter.getOrderId(), true);
                break;
            case R.id.order_in_progress_lnv_upload:
                startFrameActivity(OrderInProgressUploadFileFragment.class);
                break;
            case R.id.order_in_progress_options_btn_refund:
                startFrameActivity(OrderRefundFragment.class);
            default:
                break;
        }
    }


    @OnClick({R.id.order_complete_btn_delete_order, R.id.order_complete_btn_share_order, R.id.order_complete_btn_logistics_1})
    void onBtnClick(View v) {
        // Handles the buttons of the finished-stage section. Delete goes through a confirm dialog,
        // and share goes straight to toShare.
        switch (v.getId()) {
            case R.id.order_complete_btn_logistics_1:
                FragmentJumpUtil.toLogisticDetailFragment(this, "" + mPayPresenter.getOrderId(), false);
                break;
            case R.id.order_complete_btn_delete_order:
                showDeleteAlertDialog();
                break;
            case R.id.order_complete_btn_share_order:
                toShare();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every onStart, so the setters may be called again each time the fragment
        // returns. Most setters only reveal sections, so sections revealed earlier stay visible.
        mPayPresenter.init();
    }

    @Override
    public void setOrderStatus(OrderStatus status) {
        this.mStatus = status;
        if (status == OrderStatus.kWaitPay) {//待支付
            setViewVisiable(R.id.order_pay_layout_options,true);
            setViewVisiable(R.id.order_pay_opt_layout,true);
        } else if (status == OrderStatus.kComplete //完成
                || status == OrderStatus.kClose//关闭
                || status == OrderStatus.kRefundSuccess//退款成功
                || status == OrderStatus.kFailure) {//失败
            setViewVisiable(R.id.order_pay_layout_options,true);
            setViewVisiable(R.id.order_complete_opt_layout,true);
            setOptBtnVisible(status);
        } else if (status == OrderStatus.kRefund) {//退款中
        }

        OrderResultDesc(status);
    }

    private void setUploadFilesStatus(OrderStatus status) {
        setViewVisiable(R.id.order_pay_layout_upload_file, true);
    }

    @Override
    public void setOrderNumber(String text) {
        // Prefixes the order number with its label; unlike most setters, this writes even an empty
        // value.
        setViewText(R.id.order_pay_order_no, "订单编号：" + text);
    }

    @Override
    public void setCondition(String condition) {
        // An empty condition leaves the condition section hidden.
        if (!TextUtils.isEmpty(condition)) {
            setViewVisiable(R.id.order_pay_layout_condition, true);
            setViewText(R.id.order_pay_tv_condition, condition);
        }
    }

    @Override
    public void setVehiclePeccancy(List<MResVehiclePeccancyListData> peccDatas) {
        // The header text marks the list as vehicle peccancy processing, while setLicensePeccancy
        // writes the licence-payment header into the same view.
        if (!ListUtils.isEmpty(peccDatas)) {
            setViewVisiable(R.id.order_pay_layout_peccancy, true);
            setViewText("违章处理", R.id.order_pay_header_peccancy, R.id.service_select_car_list_header_title);
            mServiceInfoAdapter.setDatas(parseVehiclePeccancyDatasToAdapterDatas(peccDatas));
        }
    }

    /**
     * Builds one adapter item per record, keeping the server's order.
     */
    private List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> parseVehiclePeccancyDatasToAdapterDatas(List<MResVehiclePeccancyListData> peccancyDatas) {
        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> result = new ArrayList<>();
        for (final MResVehiclePeccancyListData data : peccancyDatas) {
            result.add(parseToAdapterData(data));
        }
        return result;
    }

    /**
     * The title reads like "扣3分  罚款…元" for jf = 3: the points and the PriceUtil-formatted fine are
     * in blue. Four child rows follow: time, area with a map button, place with a location icon,
     * and behaviour. Both the area button and a tap on the place row open the map.
     */
    private OrderStepServiceInfoAdapter.ServiceInfoAdapterItem parseToAdapterData(final MResVehiclePeccancyListData data) {
        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem result = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem();
        HtmlBuilder titleBuilder = HtmlBuilder.newInstance()
                .append("扣")
                .appendBlue("" + data.getJf())
                .append("分")
                .append("  罚款")
                .appendBlue(PriceUtil.format(data.getFkje()))
                .append("元");
        result.mTitle = titleBuilder;

        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child> children = new ArrayList<>();
        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child child;

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法时间:", HtmlBuilder.newInstance().appendGray(data.getWfsj()));
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法地区:", HtmlBuilder.newInstance().appendGray(data.getAreaName()));
        child.setOperatBtn("查看地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaiduMap(data);
            }
        });
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法地点:", HtmlBuilder.newInstance().appendImage(R.drawable.pecc_public_icon_location).append(data.getWfdz()));
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaiduMap(data);
            }
        });
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法行为:", HtmlBuilder.newInstance().appendGray(data.getWfxw()));
        children.add(child);

        result.mChildren = children;
        return result;
    }

    /**
     * Copies the fine, points and coordinates for the map screen; the violation time here comes
     * from getWxsj.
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
     * Same as the licence version, but this type supplies the violation time through getWfsj.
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
    public void setVehicleNumber(String number) {
        // Writes the plate number into the same text view that setDriverName uses, so the later of
        // the two calls wins.
        if (!TextUtils.isEmpty(number)) {
            setViewText(R.id.order_pay_tv_peccancy_name, "车牌号码：" + number);
        }
    }

    @Override
    public void setVehicleInfo(MResVehicleInfoData data) {
        // Fills the reused vehicle list row as a read-only card: the count, delete and limit views
        // are hidden, the remark is cut by keepFirst5, and the VIN is shown through keepLast3.
        if (data != null) {
            setViewVisiable(R.id.order_pay_layout_vehicle_info, true);
            mQuery.id(R.id.order_pay_vehicle_info_detail, R.id.service_query_regulation_list_item_tv_name).text(data.getPlateNumber());
            mQuery.id(R.id.order_pay_vehicle_info_detail, R.id.service_query_regulation_list_item_tv_count).visibility(View.GONE);
            mQuery.id(R.id.order_pay_vehicle_info_detail, R.id.service_query_regulation_list_item_img_delete).visibility(View.GONE);
            mQuery.id(R.id.order_pay_vehicle_info_detail, R.id.service_query_regulation_list_item_img_limit).visibility(View.GONE);
            mQuery.id(R.id.order_pay_vehicle_info_detail, R.id.service_query_regulation_list_item_tv_remark).text(StringUtil.keepFirst5(data.getVehicleRemark()));

            //车架号
            mQuery.id(R.id.order_pay_vehicle_info_detail, R.id.service_query_regulation_list_item_tv_punish).text("车架号（" + StringUtil.keepLast3(data.getVinNo()) + "）");

            // Year, seat count and compulsory-insurance start date are shown only when all three
            // are non-empty.
            if (!TextUtils.isEmpty(data.getVehicleYear())
                    && !TextUtils.isEmpty(data.getSeatNum())
                    && !TextUtils.isEmpty(data.getCompulsoryStartDate())) {
                LineViewHelper.setValue(getView(),R.id.order_pruchase_step_service_info_lnv_car_regist_year,data.getVehicleYear());
                setViewVisiable(true,R.id.order_pruchase_step_service_info_layout_car_regist_year);

                LineViewHelper.setValue(getView(), R.id.order_pruchase_step_service_info_lnv_car_seat_number, data.getSeatNum());
                setViewVisiable(true,R.id.order_pruchase_step_service_info_layout_car_seat_number);

                LineViewHelper.setValue(getView(), R.id.order_pruchase_step_service_info_lnv_jqx_validate_time, data.getCompulsoryStartDate());
                setViewVisiable(true,R.id.order_pruchase_step_service_info_layout_jqx_validate_time);
            }

            // Shows the registration year on its own whenever it is present, even if the seat
            // count or insurance date is missing.
            if (!TextUtils.isEmpty(data.getVehicleYear())) {
                LineViewHelper.setValue(getView(), R.id.order_pruchase_step_service_info_lnv_car_regist_year, data.getVehicleYear());
                setViewVisiable(true, R.id.order_pruchase_step_service_info_layout_car_regist_year);
            }
        }
    }

    @Override
    public void setLicensePeccancy(List<MResDriveLicensePeccancyListData> peccDatas) {
        // Uses the same peccancy section and adapter as setVehiclePeccancy, with the
        // licence-payment header.
        if (!ListUtils.isEmpty(peccDatas)) {
            setViewVisiable(R.id.order_pay_layout_peccancy, true);
            setViewText("驾驶证代缴", R.id.order_pay_header_peccancy, R.id.service_select_car_list_header_title);
            mServiceInfoAdapter.setDatas(parseLicensePeccancyDatasToAdapterDatas(peccDatas));
        }
    }

    private List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> parseLicensePeccancyDatasToAdapterDatas(List<MResDriveLicensePeccancyListData> peccancyDatas) {
        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> result = new ArrayList<>();
        for (final MResDriveLicensePeccancyListData data : peccancyDatas) {
            result.add(parseToAdapterData(data));
        }
        return result;
    }

    /**
     * Builds a title like the vehicle version and seven rows: decision number, plate, violation
     * time, processing time, area with map button, place (icon plus a space) and behaviour.
     */
    private OrderStepServiceInfoAdapter.ServiceInfoAdapterItem parseToAdapterData(final MResDriveLicensePeccancyListData data) {
        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem result = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem();
        HtmlBuilder titleBuilder = HtmlBuilder.newInstance()
                .append("扣")
                .appendBlue("" + data.getJf())
                .append("分")
                .append("  罚款")
                .appendBlue(PriceUtil.format(data.getFkje()))
                .append("元");
        result.mTitle = titleBuilder;

        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child> children = new ArrayList<>();
        OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child child;

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("决定书编号:", HtmlBuilder.newInstance().appendGray(data.getJdsbh()));
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("车牌号:", HtmlBuilder.newInstance().appendGray(data.getPlateNumber()));
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法时间:", HtmlBuilder.newInstance().appendGray(data.getWxsj()));
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("处理时间:", HtmlBuilder.newInstance().appendGray(data.getClsj()));
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法地区:", HtmlBuilder.newInstance().appendGray(data.getAreaName()));
        child.setOperatBtn("查看地图", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaiduMap(data);
            }
        });
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法地点:", HtmlBuilder.newInstance().appendImage(R.drawable.pecc_public_icon_location).apendSpace().append(data.getWfdz()));
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaiduMap(data);
            }
        });
        children.add(child);

        child = new OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child("违法行为:", HtmlBuilder.newInstance().appendGray(data.getWfxw()));
        children.add(child);

        result.mChildren = children;
        return result;
    }

    @Override
    public void setDriverName(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Shares its view with setVehicleNumber, so only one of the driver name and the plate
            // shows.
            setViewText(R.id.order_pay_tv_peccancy_name, "驾驶人姓名：" + name);
        }
    }

    @Override
    public void setLicenseInof(MResDriveLicenseInfoData data) {
        // Fills the reused licence list row read-only. The province name is wrapped in
        // parentheses, or is blank when empty, and the licence number is shown through keepLast3.
        if (data != null) {
            setViewVisiable(R.id.order_pay_layout_license_info, true);
            mQuery.id(R.id.order_pay_license_info_detail, R.id.service_select_car_list_item_img_delete).visibility(View.GONE);
            mQuery.id(R.id.order_pay_license_info_detail, R.id.service_select_car_list_item_tv_driver_name).text(data.getDriveName());
            mQuery.id(R.id.order_pay_license_info_detail, R.id.service_select_car_list_item_tv_driver_pro).text(TextUtils.isEmpty(data.getProName()) ? "" : "(" + data.getProName() + ")");

            // 驾驶证号码
            HtmlBuilder builder = HtmlBuilder.newInstance()
                    .appendGray("驾驶证号码（" + StringUtil.keepLast3(data.getLicenseNumber()) + "）");
            mQuery.id(R.id.order_pay_license_info_detail, R.id.service_select_car_list_item_license_num_text).text(builder.create()).visibility(View.VISIBLE);

            // The file number falls back to the "未填" placeholder when empty; otherwise only the
            // part keepLast3 returns is shown.
            String fileNumber = "未填";
            if (!TextUtils.isEmpty(data.getFilesNumber())) {
                fileNumber = StringUtil.keepLast3(data.getFilesNumber());
            }

            //档案编号
            mQuery.id(R.id.order_pay_license_info_detail, R.id.service_select_car_list_item_doc_num_text).text("档案编号（" + fileNumber + "）");

            //有效期
            mQuery.id(R.id.order_pay_license_info_detail, R.id.service_select_car_list_item_out_date_text).text("有效期：" + data.getYxrq()).visibility(View.GONE);

            //累计记分
            mQuery.id(R.id.order_pay_license_info_detail, R.id.service_select_car_list_item_ljjf).text("累计记分：" + data.getLjjf()).visibility(View.GONE);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setSendMethod(long typeId, String desc, double fee) {
        // The section appears if either the type id is non-zero or the description is non-empty.
        // The checkbox is disabled and its drawables are cleared so it reads as a fixed label, and
        // the fee is formatted with the 元 suffix.
        if (typeId != 0 || !TextUtils.isEmpty(desc)) {
            setViewVisiable(R.id.order_pay_layout_send_method, true);
            CheckBox ckb = (CheckBox) mQuery.id(R.id.order_pay_send_method_item, R.id.order_pruchase_step_send_item_ckb).getView();
            ckb.setText(desc);
            ckb.setEnabled(false);
            ckb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mQuery.id(R.id.order_pay_send_method_item, R.id.order_pruchase_step_send_item_tv_cost).text(PriceUtil.format(fee) + "元");
        }
    }

    @Override
    public void setPaySendProfile(String file) {
        if (!TextUtils.isEmpty(file)) {
            // The text is written whenever it is non-empty, but the section is visible only while
            // the presenter reports kWaitPay.
            setViewVisiable(R.id.order_pay_layout_send_profile, mPayPresenter.getOrderState() == OrderStatus.kWaitPay);
            setViewText(R.id.order_pay_tv_upload_file_info, file);
        }
    }

    @Override
    public void setVisitAddress(String contacter, String phone, String address) {
        // All three values are required. Name and phone share one line, separated by a tab, and
        // the address goes on its own line.
        if (!TextUtils.isEmpty(contacter) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
            setViewVisiable(R.id.order_pay_layout_visit_addr, true);
            StringBuilder sBuilder = new StringBuilder(contacter);
            sBuilder.append("\t").append(phone);
            setViewText(R.id.order_pay_visit_addr_name_phone, sBuilder.toString());
            setViewText(R.id.order_pay_visit_addr_desc, address);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setSendBackMethod(long typeId, String desc, double fee) {
        // Same rules as setSendMethod, applied to the return-shipping row.
        if (typeId != 0 || !TextUtils.isEmpty(desc)) {
            setViewVisiable(R.id.order_pay_layout_send_back_method, true);
            CheckBox ckb = (CheckBox) mQuery.id(R.id.order_pay_send_back_item, R.id.order_pruchase_step_send_item_ckb).getView();
            ckb.getParent();
            ckb.setText(desc);
            ckb.setEnabled(false);
            ckb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mQuery.id(R.id.order_pay_send_back_item, R.id.order_pruchase_step_send_item_tv_cost).text(PriceUtil.format(fee) + "元");
        }
    }

    @Override
    public void setSendBackAddress(String contacter, String phone, String address) {
        // Same rule as setVisitAddress: all three values are needed, with name and phone joined by
        // a tab.
        if (!TextUtils.isEmpty(contacter) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
            setViewVisiable(R.id.order_pay_layout_send_back_addr, true);
            StringBuilder sBuilder = new StringBuilder(contacter);
            sBuilder.append("\t").append(phone);
            setViewText(R.id.order_pay_send_back_addr_name_phone, sBuilder.toString());
            setViewText(R.id.order_pay_send_back_addr_desc, address);
        }
    }

    @Override
    public void setUploadProfiles(List<MResOrderDetailUploadFileData> datas) {
        // Shows "uploaded/total" photos. For example, two items needing 2 and 3 photos, with one
        // sample path filled, give "需上传1/5张照片". Each item's sample list must be non-null, since it
        // is iterated directly.
        if (!ListUtils.isEmpty(datas)) {
            setViewVisiable(true, R.id.order_pay_layout_upload_file);
            LineViewText lnvUploadFiles1 = (LineViewText) mQuery.id(R.id.order_pay_lnv_upload_files).getView();
            LineViewText lnvUploadFiles2 = (LineViewText) mQuery.id(R.id.order_in_progress_lnv_upload).getView();

            int total = getTotalCount(datas);
            int uploaded = getUploadFilesCount(datas);
            String value = String.format("需上传%d/%d张照片", uploaded, total);
            lnvUploadFiles1.setTitle(value);
        }
    }

    @Override
    public void setCoupon(long couponId, double couponFee, double useFee) {
    }

    @Override
    public void setCostDetail(double allFee, double baseFee, double serviceFee, double lateFee) {
        // The total is always written. Base and service rows are hidden only when exactly 0 and
        // are never re-shown here. The late fee shows "无" for 0, and its row is visible only when
        // it is above 0.
        setViewText(R.id.order_pay_tv_amount_fee, PriceUtil.format(allFee) + "元");

        if (baseFee == 0) {
            mQuery.id(R.id.order_pay_layout_base_fee).visibility(View.GONE);
        }

        setViewText(R.id.order_pay_tv_base_fee, PriceUtil.format(baseFee) + "元");
        setViewText(R.id.order_pay_tv_late_fee, lateFee == 0 ? "无" : PriceUtil.format(lateFee) + "元");
        setLateFeeVisible(lateFee > 0);
        if (serviceFee == 0) {
            mQuery.id(R.id.order_pay_layout_service_fee).visibility(View.GONE);
        }
        setViewText(R.id.order_pay_tv_service_fee, PriceUtil.format(serviceFee) + "元");
    }


    @Override
    public void setLateFeeVisible(boolean visible) {
        setViewVisiable(R.id.order_pay_late_fee_layout, visible);
    }

    @Override
    public void setEntrustCity(String cityName) {
        // The city is written into the LineViewText, and the section is revealed only for a
        // non-empty name.
        if (!TextUtils.isEmpty(cityName)) {
            setViewVisiable(R.id.order_pay_layout_entrust_city, true);
            LineViewText lnv = (LineViewText) mQuery.id(R.id.order_pay_lnv_entrust_city).getView();
            lnv.setText(cityName);
        }
    }

    @Override
    public void setRetroactiveReason(String reason) {
        // An empty reason leaves the retroactive-reason section hidden.
        if (!TextUtils.isEmpty(reason)) {
            setViewVisiable(R.id.order_pay_layout_retroactive_reason, true);
            LineViewText lnv = (LineViewText) mQuery.id(R.id.order_pay_lnv_retroactive_reason).getView();
            lnv.setText(reason);
        }
    }

    @Override
    public void setOrderTime(String time) {
        setViewText(R.id.order_pay_tv_order_time, time);
    }

    @Override
    public void setPayFindDetail(MResOrderLicenseTicketData data) {
        if (data != null) {
            setViewVisiable(true, R.id.order_pay_layout_find_detail);
            LineViewHelper.setValue(getView(), R.id.order_pay_lnv_find_license_number, data.getDriverJszh());
            LineViewHelper.setValue(getView(), R.id.order_pay_lnv_find_driver_name, data.getDriverName());
            LineViewHelper.setValue(getView(), R.id.order_pay_lnv_find_time, data.getClsj());
            LineViewHelper.setValue(getView(), R.id.order_pay_lnv_find_number, data.getJdsbh());
            LineViewHelper.setValue(getView(), R.id.order_pay_lnv_find_money, data.getFkje() + "");
        }
    }


    //order options view

    /**
     * 设置订单状态文字
     *
     * @param desc
     */
    @Override
    public void setOrderStatusText(String desc) {
        // The status text is visible only in the four finished states. Failure and close are shown
        // in red, and every other status in blue.
        switch (mStatus) {
            case kComplete:
            case kClose:
            case kRefundSuccess:
            case kFailure:
                setViewVisiable(true, R.id.order_pay_tv_order_status);
                break;
            default:
                setViewVisiable(false, R.id.order_pay_tv_order_status);
                break;
        }
        HtmlBuilder hBuilder = new HtmlBuilder();
        if (mStatus == OrderStatus.kFailure || mStatus == OrderStatus.kClose) {
            hBuilder.appendRed(desc);
        } else {
            hBuilder.appendBlue(desc);
        }
        setViewText(R.id.order_pay_tv_order_status, hBuilder.create());
    }

    /**
     * 完成 时间
     *
     * @param finishTime
     */
    @Override
    public void setOrderFinishTime(String finishTime, OrderInformationFragment.OrderStatus mStatus) {
        // The label is written whenever a time exists, but it is revealed only for the four
        // finished states. The parameter mStatus shadows the field of the same name.
        if (!TextUtils.isEmpty(finishTime)) {

            if (mStatus == OrderInformationFragment.OrderStatus.kClose || mStatus == OrderInformationFragment.OrderStatus.kComplete
                    || mStatus == OrderInformationFragment.OrderStatus.kRefundSuccess || mStatus == OrderInformationFragment.OrderStatus.kFailure) {
                setViewVisiable(R.id.order_pay_tv_finish_time, true);
            }
            setViewText(R.id.order_pay_tv_finish_time, "完成时间：" + finishTime);
        }
    }

    @Override
    public void setPayUIVisible(boolean visible) {
    }

    @Override
    public void setInProgressUIVisible(boolean visible) {
        // Shows or hides the whole in-progress section on the presenter's request.
        setViewVisiable(R.id.order_in_progress_layout, visible);
    }

    @Override
    public void setCompleteUIVisible(boolean visible) {
        setViewVisiable(R.id.order_comlete_layout, visible);
    }

    @Override
    public void setResultVisiable(boolean visiable) {
        setViewVisiable(R.id.order_in_progress_layout_result, visiable);
    }

    /**
     * 设置支付成功后上传资料的进展结果
     *
     * @param status
     */
    private void OrderResultDesc(OrderStatus status) {
        // In kInProgress, kRefund and kReupload, this shows the waiting image and message with the
        // text drawables cleared; any other status hides the result panel. The outer result
        // container is revealed for every status except kWaitPay.
        ImageView imgResult = mQuery.id(R.id.order_in_progress_img_result).getImageView();
        TextView tvResult = mQuery.id(R.id.order_in_progress_tv_result).getTextView();
        switch (status) {
            case kInProgress:
            case kRefund:
            case kReupload:
                setViewVisiable(true, R.id.order_in_progress_layout_result);
                Glide.with(getActivity()).load(R.drawable.pecc_public_icon3).into(imgResult);
                tvResult.setText("客服正在使用洪荒之力\n为您处理，请耐心等待哟！");
                tvResult.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            default:
                setViewVisiable(false, R.id.order_in_progress_layout_result);
                break;
        }
        if (status != OrderStatus.kWaitPay) {
            setViewVisiable(true, R.id.order_in_progress_layout_result_root);
        }
    }

    @Override
    public void setOrderSerialNumber(String orderSn) {
        // The serial number is written into the in-progress section; setSerialNumber writes the
        // same label into the finished section.
        setViewText(R.id.order_in_progress_tv_serial_number, new StringBuffer("订单编号：").append(orderSn).toString());
    }

    @Override
    public void setInProgressSendProfile(String profile) {
        // An empty profile text leaves the needed-files section hidden.
        if (!TextUtils.isEmpty(profile)) {
            setViewVisiable(R.id.order_in_progress_layout_need_files, true);
            setViewText(R.id.order_in_progress_tv_need_files, profile);
        }
    }

    @Override
    public void setReuploadFile(boolean needReUpload) {
        // Only reveals the re-upload section; passing false does not hide it.
        if (needReUpload) {
            setViewVisiable(R.id.order_in_progress_layout_upload_file, true);
        }
    }

    @Override
    public void setSendProfileError(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            setViewVisiable(R.id.order_in_progress_layout_send_files_error, true);
            setViewText(R.id.order_in_progress_tv_send_files_error, errorMsg);
        }
    }

    @Override
    public void setPlatformAddress(boolean visiable) {
        // The consignee, phone and address come from the app-wide config. If no config is loaded,
        // both texts are written as empty strings.
        if (visiable) {
            setViewVisiable(R.id.order_in_progress_layout_platform, true);

            MResConfigData configData = ApplicationData.getInstance().getConfigData();
            StringBuilder sBuilder = new StringBuilder();
            StringBuilder addressBuilder = new StringBuilder();
            if (configData != null) {
                sBuilder.append(configData.getPlatformRecConsignee());
                sBuilder.append("\t").append(configData.getPlatformRecPhone());
                addressBuilder.append(configData.getPlatformRecAddr());
            }
            setViewText(R.id.order_in_progress_tv_platform_np, sBuilder.toString());
            setViewText(R.id.order_in_progress_tv_platform_address, addressBuilder.toString());
        }
    }

    @Override
    public void setSendLogisticsId(long logisticsId, String sendShipping, OrderStatus status) {
        // Acts only when sendShipping is "1". With no logistics id, active orders show the input
        // button and tip, and any other status hides the whole section again. With an id above 0,
        // the view-logistics button is shown and the tip hidden.
        if (TextUtils.equals("1", sendShipping)) {
            setViewVisiable(R.id.order_in_progress_logistics_layout, true);
            if (logisticsId <= 0) {
                if (status == OrderStatus.kInProgress
                        || status == OrderStatus.kRefund
                        || status == OrderStatus.kReupload) {
                    setViewVisiable(R.id.order_in_progress_options_btn_logistics, true);
                    setViewVisiable(true, R.id.order_tv_logistics_tips);
                } else {
                    setViewVisiable(R.id.order_in_progress_logistics_layout, false);
                }
            } else {
                setViewVisiable(R.id.order_in_progress_options_btn_to_logistics_info, true);
                setViewVisiable(false, R.id.order_tv_logistics_tips);
            }

        }
    }

    @Override
    public void setSerialNumber(String orderSn) {
        setViewText(R.id.order_complete_tv_serial_number, new StringBuffer("订单编号：").append(orderSn).toString());
    }

    @Override
    public void setBackProfile(String backProfile) {
        if (!TextUtils.isEmpty(backProfile)) {
            setViewVisiable(R.id.order_complete_layout_back_file, true);
            setViewText(R.id.order_complete_tv_back_files, backProfile);
        }
    }

    @Override
    public void setProcessingDocument(List<String> documents) {
        if (!ListUtils.isEmpty(documents)) {
            setViewVisiable(R.id.order_complete_layout_voucher, true);
            mGvAdapter.setDatas(documents);
        }
    }

    @Override
    public void setOrderCloseReason(String reason) {
        if (!TextUtils.isEmpty(reason)) {
            setViewVisiable(R.id.order_complete_layout_failer_reason, true);
            setViewText(R.id.order_complete_tv_failer_reason, reason);
        }
    }

    @Override
    public void setRefundDetail(double allFee, double refundAllFee) {
        // Nothing shows unless something was refunded. For example, allFee 100 and refund 80 show
        // a 100元 total and a 20元 deduction row, while a full refund leaves the deduction row
        // hidden.
        if (refundAllFee > 0) {
            setViewVisiable(true, R.id.order_complete_layout_refund);
            setViewText(R.id.order_complete_tv_refun_amount_fee, PriceUtil.format(allFee) + "元");
            if (allFee - refundAllFee > 0) {
                setViewVisiable(true, R.id.order_complete_layout_deduct);
                setViewText(R.id.order_complete_tv_base_fee, PriceUtil.format(allFee - refundAllFee) + "元");
            }
        }
    }

    @Override
    public void setBackLogisticsId(long id) {
        // The return-logistics button appears only for a positive id.
        if (id > 0) {
            setViewVisiable(R.id.order_complete_btn_logistics_1, true);
        }
    }

    @Override
    public void setOptBtnVisible(OrderInformationFragment.OrderStatus status) {
        // Complete orders get share and delete, closed, refunded and failed orders get delete
        // only, and every other status hides both.
        switch (status) {
            case kComplete:
                setViewVisiable(R.id.order_complete_btn_share_order, true);
                setViewVisiable(R.id.order_complete_btn_delete_order, true);
                break;
            case kClose:
            case kRefundSuccess:
            case kFailure:
                setViewVisiable(R.id.order_complete_btn_delete_order, true);
                break;
            default:
                setViewVisiable(R.id.order_complete_btn_delete_order, false);
                setViewVisiable(R.id.order_complete_btn_share_order, false);
                break;
        }
    }

    @Override
    public void setSubmitProfiles(MResOrderDetailData detailData) {
        // Rebuilds the shared adapter from scratch: a group header item is followed by its rows,
        // for each non-empty list, in the order upload, send and visit. detailData must be
        // non-null. When no rows are added, both lists are hidden.
        mSubmitProfilesAdapter.clear();
        if (!ListUtils.isEmpty(detailData.getUploadProfileList())) {
            mSubmitProfilesAdapter.add(new ProfileAdapter.ProfileAdapterItem("需要上传的资料"));
            mSubmitProfilesAdapter.addAll(wrapToProfileAdapterDatas(detailData.getUploadProfileList()));
        }
        if (!ListUtils.isEmpty(detailData.getSendProfileList())) {
            mSubmitProfilesAdapter.add(new ProfileAdapter.ProfileAdapterItem("需要快递的资料"));
            mSubmitProfilesAdapter.addAll(wrapToProfileAdapterDatas(detailData.getSendProfileList()));
        }
        if (!ListUtils.isEmpty(detailData.getVisitProfileList())) {
            mSubmitProfilesAdapter.add(new ProfileAdapter.ProfileAdapterItem("需要上门取的资料"));
            mSubmitProfilesAdapter.addAll(wrapToProfileAdapterDatas(detailData.getVisitProfileList()));
        }
        if (mSubmitProfilesAdapter.getCount() == 0) {
            mLvProfileList1.setVisibility(View.GONE);
            mLvProfileList2.setVisibility(View.GONE);
        } else {
            mLvProfileList1.setVisibility(View.VISIBLE);
            mLvProfileList2.setVisibility(View.VISIBLE);
            // Which section is revealed depends on mStatus: the pay-stage profile section while
            // waiting to pay, and otherwise the in-progress needed-files section.
            if (mStatus == OrderStatus.kWaitPay) {
                setViewVisiable(R.id.order_pay_layout_send_profile, true);
            } else {
                setViewVisiable(R.id.order_in_progress_layout_need_files, true);
            }
        }
    }

    /**
     * Wraps each profile in its own adapter item, keeping the input order.
     */
    private List<ProfileAdapter.ProfileAdapterItem> wrapToProfileAdapterDatas(List<MResOrderProfileData> datas) {
        List<ProfileAdapter.ProfileAdapterItem> result = new ArrayList<>();
        for (MResOrderProfileData data : datas) {
            ProfileAdapter.ProfileAdapterItem tmp = new ProfileAdapter.ProfileAdapterItem(data);
            result.add(tmp);
        }
        return result;
    }

    @Override
    public void setBaseFeeName(String feeName) {
        // Writes the same fee name into both the pay-stage and the finished-stage cost rows.
        mQuery.id(R.id.order_pay_tv_base_fee_name).text(feeName);
        mQuery.id(R.id.order_complete_tv_base_fee_name).text(feeName);
    }

    /**
     * 设置退款
     *
     * @param reason
     */
    @Override
    public void setRefundReason(String reason) {
        // An empty reason means no refund has been requested, so the refund button is offered only
        // in kInProgress or kReupload. With a reason, the refund button is hidden, and the
        // refund-detail button shows only while the order is not in a finished state.
        if (TextUtils.isEmpty(reason)) {
            if (mStatus == OrderInformationFragment.OrderStatus.kInProgress || mStatus == OrderInformationFragment.OrderStatus.kReupload) {
                setViewVisiable(true, R.id.order_in_progress_options_btn_refund);
            }
        } else {
            setViewVisiable(false, R.id.order_in_progress_options_btn_refund);

            if (mStatus != OrderStatus.kComplete && mStatus != OrderStatus.kClose && mStatus != OrderStatus.kFailure && mStatus != OrderStatus.kRefundSuccess) {//退款中
                setViewVisiable(true, R.id.order_in_progress_options_btn_refund_detail);
            } else {
                setViewVisiable(false, R.id.order_in_progress_options_btn_refund_detail);
            }
        }
    }


    /**
     * 友盟分享
     */
    private void toShare() {
        // The share text is a format template from the "share_config" dictionary entry, filled
        // with the app name and the presenter's service name. The link is the configured download
        // URL followed by the login user id. The dictionary list must be non-empty and the config
        // data loaded.
        String sTitle = getResources().getString(com.kf5sdk.library.R.string.app_name);
        String sContent = ConfigModel.getInstace().getDict("share_config", "1").get(0).getLabel();
        String url = ApplicationData.getInstance().getConfigData().getAppDownloadUrl() + ApplicationData.getInstance().getLoginUserId();

        sContent = String.format(sContent, getResources().getString(com.kf5sdk.library.R.string.app_name), mPayPresenter.getServiceName());

        UmengShareUtil.shareDisplayList(getActivity(), sTitle, sContent, url, null, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // After a successful share, a task-share request is sent, and its result is
                // ignored.
                showToast("分享成功！");
                Request.getTaskshareSuccess(ListenerAdapter.createObjectListener(Object.class, new UsualDataBackListener<Object>(getUsualFragment()) {
                    @Override
                    protected void onComplete(boolean isSuccess, Object data) {
                    }
                }));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showToast("分享失败！");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showToast("分享取消！");
            }
        });
    }

    private void showDeleteAlertDialog() {
        // The delete request reaches the presenter only from the dialog's confirm click.
        SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要删除订单吗？删除后不可恢复。", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayPresenter.deleteOrder();
            }
        });
    }

    /**
     * Adds up how many files each upload item needs.
     */
    private int getTotalCount(List<MResOrderDetailUploadFileData> datas) {
        int result = 0;
        for (MResOrderDetailUploadFileData data : datas) {
            result += data.getNeedNum();
        }
        return result;
    }

    /**
     * Counts filled sample slots across all items, using getSimpleUploadCount for each one.
     */
    private int getUploadFilesCount(List<MResOrderDetailUploadFileData> datas) {
        int result = 0;
        for (MResOrderDetailUploadFileData data : datas) {
            result += getSimpleUploadCount(data.getSampleInfo());
        }
        return result;
    }

    /**
     * A slot counts as uploaded when its file path is non-empty.
     */
    private int getSimpleUploadCount(List<MResOrderDetailUploadFileDetailData> datas) {
        int result = 0;
        for (MResOrderDetailUploadFileDetailData data : datas) {
            if (!TextUtils.isEmpty(data.getFilePath())) {
                result++;
            }
        }
        return result;
    }

    @Override
    public void setJournal(List<MResOrderLogData> logs) {
        // Only the first log entry's content is shown, and an empty list leaves the text
        // unchanged.
        if (!ListUtils.isEmpty(logs)){
            MResOrderLogData log = logs.get(0);
            mQuery.id(R.id.order_tv_log).text(log.getContent());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful logistics-company selection is forwarded, and only when a dialog has
        // been opened; every other result is dropped.
        if (requestCode == ServiceSelectLogisticsCorpFragment.CODE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (dialog != null) {
                    dialog.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Grid adapter for the processing-document image URLs. Each cell loads its URL into an image,
     * and a tap opens the whole list in the gallery at that position.
     */
    private class DocumentAdapter extends QuickAdapter<String> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.order_complete_voucher_item;
        }

        @Override
        protected void fillView(final int position, View convertView, ViewGroup parent, String data) {
            // The holder is cached in the view tag, so recycled cells skip findViewById.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            Glide.with(OrderPayFragment.this.getActivity()).load(data).into(holder.mImg);
            // The listener is set again on every bind, so a recycled cell opens the gallery at its
            // current position.
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentJumpUtil.toImageGallery(getUsualFragment(), getDatas(), position);
                }
            });
        }

        private class ViewHolder {
            ImageView mImg;

            public ViewHolder(View v) {
                mImg = (ImageView) v.findViewById(R.id.order_complete_voucher_item_img);
            }
        }
    }
}
