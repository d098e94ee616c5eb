/*
 * Collects the vehicle details for an insurance purchase: plate area and number, driver name,
 * phone, and registration province and city. It hands submission to ServiceInsuranceCarPresenter
 * when the title's right button is tapped. The inputs are exposed through the
 * ServiceInsuranceCarView getters. On querVehicleSuccess the screen opens the insurance company
 * list. onActivityCreated runs initData, initView and setEvent in that order, so the presenter
 * exists before any listener can fire. The shared layout is switched to its insurance section, and
 * a BuyInsCompleteEvent closes the screen.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.PlateArea;
import com.valrorio.app.module.service.presenter.ServiceInsuranceCarPresenter;
import com.valrorio.app.module.service.ui.ServiceBaseFragment;
import com.valrorio.app.module.service.view.ServiceInsuranceCarView;
import com.valrorio.app.module.utils.SampleUrlUtils;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsVehicleData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.widget.dialog.CommonGridDialog;
import com.valrorio.app.widget.dialog.TakeAddrDialog;
import com.valrorio.app.widget.dialog.TakeAddrDialog2;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.ServiceLineViewEdt;
import com.valrorio.app.widget.view.lineview.ServiceLineViewText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ServiceInsuranceCarFragment extends ServiceBaseFragment implements ServiceInsuranceCarView {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    /**
     * Wraps the inflated root view. Every id lookup here goes through it, so it must be set in
     * onCreateView before the other setup steps.
     */
    private AQuery mQuery;
    private ServiceInsuranceCarPresenter mInsCarPresenter;


    /**
     * Filled only by the area dialog. Both names stay empty until the user picks a region, and
     * they are what getSelectProvince and getSelectCity return.
     */
    private String mProvinceName = "";
    private String mCityName = "";

    // 记录当前选择地区
    private Region mSelectedRegion = new Region();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no container layout params are applied. ButterKnife then
        // binds mTitleView from this view.
        View view = inflater.inflate(R.layout.service_edit_car_info_fragment , null);
        ButterKnife.bind(this , view);
        mQuery = new AQuery(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created first because the listeners set in setEvent call it.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mInsCarPresenter = new ServiceInsuranceCarPresenter(this);

    }

    private void initView() {
        // The layout is shared with other services. The plate-type row and service section are
        // hidden, and the insurance section is shown.
        mQuery.id(R.id.service_edit_car_info_layout_plate_type).visibility(View.GONE);
        mQuery.id(R.id.service_edit_car_layout_service_part).visibility(View.GONE);
        mQuery.id(R.id.service_edit_car_layout_insurance_part).visibility(View.VISIBLE);
        //titleView
        mTitleView.setTitleText("车辆信息");
        mTitleView.setRightTextBtnText("完成");

        // The generic tip is given text but hidden; the insurance tip below is shown instead.
        mQuery.id(R.id.service_edit_car_info_tv_tip).text("您所填写的信息为交管局查询所需，我们将严格保密。").visibility(
                View.GONE);
        mQuery.id(R.id.service_edit_car_info_ins_tip).visibility(View.VISIBLE);

    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow closes this screen without submitting.
                ServiceInsuranceCarFragment.this.finish();
            }
        });

        setCompleteBtnEvent();

        setPlateAreaEvent();

        // 选择归属地事件
        setSelectDriverAreaEvent();

        // 车牌号变成大写
        final EditText edt = mQuery.id(R.id.service_edit_car_info_car_num_edit).getEditText();
        // Upper-cases the plate number as it is typed.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText re-enters this callback with the upper-case text. containsLowCase then
                // returns false, which ends the cycle.
                toUpCase(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            private void toUpCase(String s) {
                if(containsLowCase(s)) {
                    edt.setText(s.toUpperCase());
                    // The cursor is moved to the end of the text, because setText would otherwise
                    // reset it. For example, typing "ab" becomes "AB" with the cursor at 2.
                    edt.setSelection(s.length());
                }

            }

            // Scans only for ASCII 'a' to 'z' and stops at the first one. For example, "京A12b"
            // returns true at index 4, while other characters never trigger a change.
            private boolean containsLowCase(String s) {
                boolean result = false;
                for(int i = 0 ; i < s.length() ; i++) {
                    char indexChar = s.charAt(i);
                    if(indexChar >= 'a' && indexChar <= 'z') {
                        result = true;
                        break;
                    }
                }
                return result;
            }
        });

    }

    private void setCompleteBtnEvent() {
        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completion is handed to the presenter. querVehicleSuccess is the view callback
                // that moves on to the company list.
                mInsCarPresenter.submit();
            }
        });

        mQuery.id(R.id.service_value_add_detection_img_plate_no_tip).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the sample picture for key "1" in the image gallery, next to the plate
                // number field.
                String url = SampleUrlUtils.getSampleUrl("1");
                FragmentJumpUtil.toImageGallery(getUsualFragment(),url);
            }
        });
    }

    /**
     * 车牌归属地
     */
    private void setPlateAreaEvent() {

        final TextView mTvArea = mQuery.id(R.id.service_edit_car_info_car_num_area_text).getTextView();
        List<PlateArea> plateAreas = ConfigModel.getInstace().getPlateAres();
        // With exactly one configured area, it is filled in and no picker is attached. With any
        // other count, zero included, a tap opens the grid dialog.
        if(plateAreas.size() == 1) {
            ViewUtil.setText(getView(),R.id.service_edit_car_info_car_num_area_text,
                    plateAreas.get(0).getPlate_area());
        } else {
            mTvArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonGridDialog<PlateArea> dialog = new CommonGridDialog<PlateArea>();
                    dialog.setGridTextGetter(new CommonGridDialog.GridTextGetter<PlateArea>() {
                        @Override
                        public List<PlateArea> getListDatas() {
                            // The list is read again from config each time the dialog asks for it,
                            // not the copy taken above.
                            return ConfigModel.getInstace().getPlateAres();
                        }

                        @Override
                        public String getText(PlateArea data) {
                            return data.getPlate_area();
                        }
                    });
                    dialog.setOnItemClickListener(new CommonGridDialog.OnItemClick<PlateArea>() {
                        @Override
                        public void onItemClick(PlateArea data) {
                            // Choosing an item only changes the text; getPlateNumber reads it back
                            // from the view.
                            mTvArea.setText(data.getPlate_area());
                        }
                    });
                    dialog.show(getFragmentManager(),"dialog");
                }
            });
        }

    }

    @Override
    protected ServicePreOrderProgerss getProgress() {
        // No pre-order progress is tracked for this screen.
        return null;
    }

    /**
     * 选择驾驶证归属地
     */
    private void setSelectDriverAreaEvent() {
        final  ServiceLineViewText lnvArea = (ServiceLineViewText)mQuery.id(R.id.service_edit_car_lnv_area).getView();

        lnvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeAddrDialog2 dialog = new TakeAddrDialog2();
                // Preselects the last chosen city by its parent id and its own id. Before any
                // choice, these come from the default Region.
                dialog.setDefaultValue(""+mSelectedRegion.getParent_id(),""+mSelectedRegion.getId(),"");
                dialog.setListener(new TakeAddrDialog.OnTakeAddressListener() {
                    @Override
                    public void takeAddress(Region province, Region city, Region district) {
                        // The names are joined without a separator. The chosen city becomes the
                        // preselection for the next opening, and the district is ignored.
                        String region = province.getName() + city.getName();
                        mSelectedRegion = city;
                        // 保存选择省市名字
                        mProvinceName = province.getName();
                        mCityName = city.getName();
                        lnvArea.setText(region);
                    }
                });
                dialog.show(getChildFragmentManager() , "选择地区");
            }
        });
    }

    @Override
    public String getPlateNumber() {
        String area = getValueText(R.id.service_edit_car_info_car_num_area_text);
        String number = getValueText(R.id.service_edit_car_info_car_num_edit);
        // The plate is the area prefix plus the typed number. For example, area "粤" and "B12345"
        // give "粤B12345".
        return area + number;
    }

    @Override
    public String getDriverName() {
        ServiceLineViewEdt lnv = (ServiceLineViewEdt)mQuery.id(R.id.service_edit_car_lnv_driver_name).getView();
        return lnv.getText();
    }

    @Override
    public String getSelectProvince() {
        return mProvinceName;
    }

    @Override
    public String getSelectCity() {
        return mCityName;
    }

    @Override
    public String getPhoneNumber() {
        ServiceLineViewEdt lnv = (ServiceLineViewEdt)mQuery.id(R.id.service_edit_car_lnv_phone_number).getView();
        return lnv.getText();
    }

    @Override
    public void querVehicleSuccess(MResInsVehicleData vehicle) {
        // On a successful query, the next step, the insurance company list, opens in a new frame
        // activity.
        startFrameActivity(ServiceInsuranceCorpFragment.class);
    }

    private String getValueText(@IdRes int id) {
        // Reads the current text of the view with this id through AQuery and converts it to a
        // String.
        return mQuery.id(id).getText().toString();
    }

    @Subscribe
    public void onEvent(UiEvent.BuyInsCompleteEvent event) {
        finish();

    }

}
