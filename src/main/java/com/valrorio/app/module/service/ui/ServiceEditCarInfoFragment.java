/*
 * An add-or-edit vehicle screen. initData reads an optional CarEditData and a fromHome flag from
 * the intent, falls back to car type "02", and loads the "vehicle_type" dictionary; initView then
 * fills the title, tip, type label and plate fields from that state. When a car is passed in, the
 * screen is in edit mode: the plate area, plate number and frame number are locked, and only the
 * type and remark can change. The title-bar "完成" button validates the input, builds an
 * MReqVehicleEditData and sends it through CarModel. On success it shows a toast, routes onward,
 * posts an AddVehicleEvent and closes. Routing either starts a new service flow for the returned
 * service or selects the car in the current progress and moves to the next step.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.service.business.CarModel;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.CarLicenseProgress;
import com.valrorio.app.module.service.business.progress.CarListProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.PlateArea;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.utils.SampleUrlUtils;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqVehicleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleEditData;
import com.valrorio.app.util.CheckInputUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.widget.dialog.CommonGridDialog;
import com.valrorio.app.widget.dialog.WheelDialogHelper;
import com.valrorio.app.widget.view.TitleView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加/编辑车辆
 */

public class ServiceEditCarInfoFragment extends ServiceBaseFragment {
    /**
     * 跳转时传入的ui相关的数据
     */
    static final public String DATA_UI_DATA = "uiData";
    /**
     * 该界面是否是从首页跳转的，如果是首页跳转的，会生成一个新的ServiceModel
     */
    static final public String DATA_FROM_HOME = "fromHome";

    /**
     * 未选择车辆类型时的默认值
     */
    private static final String DEFAULT_CAR_TYPE = "02";

    /**
     * 车辆类型的数据和UI显示的数据
     */
    private List<DictData> mDictDatas;
    /**
     * 该车的类型
     */
    private String mCarType;

    @BindView(R.id.common_title)
    TitleView mTitleView;

    /**
     * 外部跳转时，传进来的车辆信息
     */
    private CarEditData mInitCarData;

    private CarListProgress mProgress;
    private AQuery mQuery;

    /**
     * Replaced by the DATA_FROM_HOME intent extra in initData, and keeps false when the extra is
     * absent.
     */
    private boolean fromHome = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.service_edit_car_info_fragment, container, false);
        ButterKnife.bind(this, root);
        mQuery = new AQuery(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must come first, because initView reads mInitCarData, mCarType and mDictDatas.
        initData();
        initView();

        setEvent();
    }

    private void initData() {
        if (mServiceModel != null) {
            mProgress = mServiceModel.startCarListProgress(mInitData);
        }

        IntentUtil intent = new IntentUtil(this);
        // Null when no "carData" extra is present, and that null is what puts the screen in add
        // mode rather than edit mode.
        mInitCarData = intent.getObject("carData", CarEditData.class);

        fromHome = intent.getBoolean(DATA_FROM_HOME, fromHome);

        // A passed-in car without a type id also falls back to DEFAULT_CAR_TYPE, so mCarType is
        // never null after this step.
        mCarType = mInitCarData != null ? mInitCarData.mCarTypeId : null;
        if (mCarType == null) {
            mCarType = DEFAULT_CAR_TYPE;
        }

        // 车辆类型字典
        mDictDatas = ConfigModel.getInstace().getDict("vehicle_type");

    }

    @Override
    protected ServicePreOrderProgerss getProgress() {
        return mProgress;
    }

    private void initView() {

        mTitleView.getTitleTextView().setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_black, null));
        // 完成按钮
        mTitleView.setRightTextBtnText("完成");
        mTitleView.getRightTextBtn().setVisibility(View.VISIBLE);
        mTitleView.getRightTextBtn().setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_blue, null));
        // 标题
        mTitleView.setTitleText(mInitCarData != null ? "编辑车辆" : "添加车辆");

        mQuery
                .id(R.id.service_edit_car_info_tv_tip)
                .text("您所填写的信息为交管局查询所需，我们将严格保密。添加新车辆后只修改备注，如需修改请直接删除重新添加。");

        // If no dictionary entry has the current type value, the type label keeps its layout text.
        DictData defaultData = getSelectData(mDictDatas, mCarType);
        if (defaultData != null) {
            ViewUtil.setText(getView(), R.id.service_edit_car_info_tv_car_type_value, defaultData.getLabel());
        }

        initCarPlate();

        if (mInitCarData != null) {
            ViewUtil.setText(getView(), R.id.service_edit_car_info_car_frame_num_line, mInitCarData.mCarFrameNumber);
            ViewUtil.setText(getView(), R.id.service_edit_car_info_car_remark_line, mInitCarData.mCarRemark);
        }
    }

    /**
     * A linear scan that returns the first entry whose value equals valueId, or null when none
     * matches.
     */
    private DictData getSelectData(List<DictData> datas, String valueId) {
        Iterator<DictData> iterator = datas.iterator();
        while (iterator.hasNext()) {
            DictData data = iterator.next();
            if (valueId.equals(data.getValue())) {
                return data;
            }
        }
        return null;
    }

    private void initCarPlate() {
        final TextView mTvArea = mQuery.id(R.id.service_edit_car_info_car_num_area_text).getTextView();

        if (mInitCarData == null) {
            List<PlateArea> plateAreas = ConfigModel.getInstace().getPlateAresOpen();
            // With exactly one open area, its name is written directly and no picker is attached,
            // so the user cannot change it.
            if (plateAreas.size() == 1) {
                ViewUtil.setText(getView(), R.id.service_edit_car_info_car_num_area_text, plateAreas.get(0).getPlate_area());
            } else {
                mTvArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonGridDialog<PlateArea> dialog = new CommonGridDialog<>();
                        dialog.setGridTextGetter(new CommonGridDialog.GridTextGetter<PlateArea>() {
                            @Override
                            public List<PlateArea> getListDatas() {
                                // The open-area list is read again each time the dialog asks for
                                // its data.
                                return ConfigModel.getInstace().getPlateAresOpen();
                            }

                            @Override
                            public String getText(PlateArea dictData) {
                                return dictData.getPlate_area();
                            }
                        });
                        dialog.setOnItemClickListener(new CommonGridDialog.OnItemClick<PlateArea>() {
                            @Override
                            public void onItemClick(PlateArea data) {
                                // createEditCarData later reads this text as the plate prefix.
                                mTvArea.setText(data.getPlate_area());
                            }
                        });

                        dialog.show(getFragmentManager(), "dialog");
                    }
                });
            }
        } else {
            // 区域、车牌号和车架号都禁用
            mQuery.id(R.id.service_edit_car_info_car_num_area_text).clickable(false);
            mQuery.id(R.id.service_edit_car_info_car_num_edit).enabled(false);

            mQuery.id(R.id.service_edit_car_info_car_frame_num_line).enabled(false);

            // For a stored plate of seven characters, the first goes to the area text and the
            // other six to the edit field, which fits the six-character check in checkAndTip.
            if (!TextUtils.isEmpty(mInitCarData.mCarNumber)) {
                String num = mInitCarData.mCarNumber.substring(0, 1);
                ViewUtil.setText(getView(), R.id.service_edit_car_info_car_num_area_text, num);

                String carNum = mInitCarData.mCarNumber.substring(1);
                ViewUtil.setText(getView(), R.id.service_edit_car_info_car_num_edit, carNum);
            }
        }
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkAndTip shows its own error tip, so a failed check just returns here without
                // sending anything.
                if (checkAndTip()) {
                    CarModel.getInstance().editCar(createEditCarData(), new UsualDataBackListener<MResVehicleEditData>(getUsualFragment()) {
                        @Override
                        protected void onComplete(boolean isSuccess, MResVehicleEditData data) {
                            // On failure nothing is done here and the screen stays open.
                            if (isSuccess) {
                                showToast(mInitCarData == null ? "添加成功" : "编辑成功");

                                // Routing happens before the event is posted and before finish;
                                // the jump is started from this still-open fragment.
                                parseCarDataAndJump(data);
                                EventBus.getDefault().post(new UiEvent.AddVehicleEvent());
                                finish();
                            }
                        }
                    });
                }
            }
        });


        ViewUtil.getHolderView(getView(), R.id.service_edit_car_info_car_type_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelDialogHelper<DictData> dialogHelper = new WheelDialogHelper<>(getFragmentManager(), "选择车辆类型");
                dialogHelper.setDatas(mDictDatas);
                // The wheel opens on the type currently chosen, which is "02" by default.
                dialogHelper.setSelectedData(getSelectData(mDictDatas, mCarType));
                dialogHelper.setTextGetter(new TextGetter<DictData>() {
                    @Override
                    public String getText(DictData obj) {
                        return obj.getLabel();
                    }
                });
                dialogHelper.setListener(new WheelDialogHelper.OnWheelSelectedListener<DictData>() {
                    @Override
                    public void onSelected(int pos, String selectText, DictData selectData) {
                        // 保存选中的车辆类型
                        mCarType = selectData.getValue();

                        // The label shows the wheel's text, while mCarType holds the dictionary
                        // value that is sent to the server.
                        ViewUtil.setText(getView(), R.id.service_edit_car_info_tv_car_type_value, selectText);
                    }
                });

                dialogHelper.showDialog();
            }
        });

        // Declared final so the watcher's helpers can reach the same field.
        final EditText edt = mQuery.id(R.id.service_edit_car_info_car_num_edit).getEditText();
        // 车牌号中的小写字母自动转为大写
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String s = charSequence.toString();

                // Calling setText inside onTextChanged fires the watcher again. For "ab1" the
                // first pass sets "AB1", and the nested pass finds no lowercase and stops, so the
                // recursion ends after one extra call.
                toUpCase(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            private void toUpCase(String s) {
                if (containsLowCase(s)) {
                    edt.setText(s.toUpperCase());
                    // The cursor is moved to the end, wherever the edit happened.
                    edt.setSelection(s.length());
                }
            }

            private boolean containsLowCase(String s) {
                boolean result = false;
                char charac;
                for (int i = 0; i < s.length(); i++) {
                    charac = s.charAt(i);
                    // Only ASCII a–z count, so other characters never trigger the conversion.
                    if (charac >= 'a' && charac <= 'z') {
                        result = true;
                        break;
                    }
                }

                return result;
            }
        });

    }

    /**
     * 根据参数跳转到指定界面
     */
    private void parseCarDataAndJump(MResVehicleEditData data) {
        // When coming from home with a service id of 0 or less, no jump happens; only the toast,
        // event and finish run.
        if (fromHome) {
            if (data.getServiceId() > 0) {
                // 新添加的车就直接跳转至服务流程中
                OneServiceModel model = OneServiceModel.createServiceModel("" + data.getServiceId());
                // 设置服务名称
                model.setServiceName(data.getServiceName());
                CarLicenseProgress progress = new CarLicenseProgress();
                // The new progress is told which car to use, by the id from the response turned
                // into a string.
                progress.selectCar("" + data.getvId());

                UiData uiData = model.createNextUiData(progress);
                // The UI id from the response replaces whatever createNextUiData set.
                uiData.setUiId(String.valueOf(data.getUiId()));
                FragmentJumpUtil.toServiceProgress(getUsualFragment(), uiData);
            }
        } else if (mProgress != null) {
            mProgress.selectCar("" + data.getvId());
            // 进入下一个界面
            jumpToNextProgress();
        }
    }

    @OnClick({R.id.service_value_add_detection_img_plate_no_tip, R.id.service_value_add_detection_img_vin_tip})
    void onTipImgClick(View view) {
        // Stays empty only for a view id other than the two bound tip images.
        String url = "";
        switch (view.getId()) {
            case R.id.service_value_add_detection_img_plate_no_tip:
                // The plate-number tip asks SampleUrlUtils for key "1" and the VIN tip for key
                // "2".
                url = SampleUrlUtils.getSampleUrl("1");
                break;
            case R.id.service_value_add_detection_img_vin_tip:
                url = SampleUrlUtils.getSampleUrl("2");
                break;
        }
        FragmentJumpUtil.toImageGallery(getUsualFragment(), url);
    }

    private MReqVehicleEditData createEditCarData() {
        MReqVehicleEditData carData = new MReqVehicleEditData();
        // The vehicle id is set only in edit mode; in add mode it is left at the request's
        // default.
        if (mInitCarData != null) {
            carData.setVehicleId(mInitCarData.mCarId);
        }
        carData.setVehicleType(mCarType);
        // The full plate is the area text followed by the edit text, for example an area character
        // plus six more.
        String num = ViewUtil.getText(getView(), R.id.service_edit_car_info_car_num_area_text)
                + ViewUtil.getText(getView(), R.id.service_edit_car_info_car_num_edit);
        carData.setPlateNumber(num);
        carData.setVinNo(ViewUtil.getText(getView(), R.id.service_edit_car_info_car_frame_num_line));
        carData.setVehicleRemark(ViewUtil.getText(getView(), R.id.service_edit_car_info_car_remark_line));

        return carData;
    }

    /**
     * @return 检查是否可以提交
     */
    private boolean checkAndTip() {
        String carNum = ViewUtil.getText(getView(), R.id.service_edit_car_info_car_num_edit);
        String carFrameNum = ViewUtil.getText(getView(), R.id.service_edit_car_info_car_frame_num_line);

        CheckInputUtil checkInputUtil = new CheckInputUtil(getContext());
        checkInputUtil.addRuleNotEmpty(carNum, "车牌号未输入！");
        // Length is checked on the edit part alone, without the area, so "12345" fails and
        // "123456" passes.
        checkInputUtil.addRuleMustLengh(carNum, 6, 6, "车牌号输入有误！");
        checkInputUtil.addRuleNotEmpty(carFrameNum, "车驾号码未输入！");

        // 是否有错误，有的话进行Tip
        checkInputUtil.showErrorTip();
        return checkInputUtil.isVaild();
    }

    /**
     * 从其它类型的数据生成初始化数据
     */
    static public <T> CarEditData convertData(T from, CarEditDataConvert<T> converter) {
        // Returns null without calling the converter when either argument is null.
        CarEditData to = null;
        if (from != null && converter != null) {
            to = new CarEditData();
            converter.convert(from, to);
        }
        return to;
    }

    /**
     * 转换为内部需要数据的接口，用于从其它数据中生成该界面所包含的数据
     */
    public interface CarEditDataConvert<T> {
        void convert(T from, CarEditData to);
    }

    /**
     * 该界面原始数据
     */
    public static class CarEditData {
        /**
         * Sent back as the vehicle id when editing.
         */
        public long mCarId;
        // 车型
        public String mCarTypeId;

        /**
         * The full plate: its first character is shown as the area and the rest in the plate
         * field.
         */
        public String mCarNumber;

        public String mCarFrameNumber;

        public String mCarRemark;
    }
}
