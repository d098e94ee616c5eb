/*
 * Adds, edits or deletes one delivery address for the user. Launch extras set edit mode, whether
 * the address is the default and whether it is an on-door service address. They also carry the
 * address as a string, which is parsed into MResUserAddressData and fills the form in edit mode.
 * The finish button and the delete confirmation both fill one reusable MReqUserAddressUpdateData
 * from the form and RegionHolder and send it through AddressBusiness; only the save path validates
 * first. Any success shows a toast and closes the page.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.mine.business.AddressBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserAddressUpdateData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserAddressData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.util.region.RegionHolder;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.dialog.TakeAddrDialog;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewEdit;
import com.valrorio.app.widget.view.lineview.LineViewText;

/**
 * 我的——收货地址（编辑）
 */
public class MineDeliveryAddressEditFragment extends UsualFragment {

    @BindView(R.id.common_title) TitleView mTitleView;
    //收货人
    @BindView(R.id.edit_address_receiver) LineViewEdit mReceiverLine;
    //手机
    @BindView(R.id.edit_address_phone) LineViewEdit mPhoneLine;
    //所在地区
    @BindView(R.id.edit_address_area) LineViewText mAreaLine;
    //详细地址
    @BindView(R.id.edit_address_detail_addr) LineViewEdit mDetailAddrLine;
    //默认地址
    @BindView(R.id.edit_address_default_btn) CheckBox mDefaultCheck;

    private AQuery mQuery;
    //是否编辑模式 （false:添加地址，true:编辑地址）
    private boolean mIsEditMode;
    //是否默认选项（默认false）
    private boolean mIsDefault;
    //是否上门服务地址（默认为false）
    private boolean mIsOndoorService;
    //服务器返回的地址
    private MResUserAddressData mResAddress;
    //服务器更新地址
    private MReqUserAddressUpdateData mReqUpdateAddress;
    private AddressBusiness mAddressBusiness;

    /**
     * Shared by save and delete. Its success callback shows a toast and finishes, so both paths
     * leave the page once the server accepts the request.
     */
    private DataBackListenerHelper<MResUserAddressData> mListenerHelper;
    //地址保存
    private RegionHolder mRegionHolder;


    /**
     * Life Cycle methods
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //填充视图
        View rootView = inflater.inflate(R.layout.mine_delivery_address_edit_fragment, container, false);
        //绑定视图
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化数据
        initData();
        //初始化视图
        initView();
        //设置事件
        setEvent();
    }


    private void initData() {
        // Wraps the root view, so it needs onCreateView to have returned it.
        mQuery = new AQuery(getView());

        IntentUtil intentHelper = new IntentUtil(getIntent());
        //设置是否编辑模式
        mIsEditMode = intentHelper.getBoolean("IsEditMode", false);
        //获取是否默认地址
        mIsDefault = intentHelper.getBoolean("IsDefault", false);
        //获取是否上门服务地址
        mIsOndoorService = intentHelper.getBoolean("IsOndoorService", false);
        // The address arrives as a string and is parsed here. refreshUI fills the form only when
        // edit mode is on and parsing gave a non-null object.
        String strAddress = intentHelper.getString("AddressData");
        mResAddress = ParseUtil.parseObject(strAddress, MResUserAddressData.class);

        //初始化地区选择器
        mRegionHolder = new RegionHolder();

        mAddressBusiness = AddressBusiness.getInstance();
        //初始化监听器
        mListenerHelper = new DataBackListenerHelper<MResUserAddressData>(new DataBackListenerHelper.OnObjectDataBackListener() {
            @Override
            public void onSuccess(Object data) {
                showToast("操作成功！");
                finish();
            }
        });
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visible();
        // The right title button becomes the finish button; its click is wired in setEvent.
        mQuery.id(R.id.common_title_right_btn).text("完成").visible();

        //若是默认地址，则不可修改
        if(mIsDefault) mQuery.id(R.id.edit_address_default_btn).checked(true).enabled(false);

        // For a default address the checkbox is locked just above. In edit mode, refreshUI then
        // sets its checked state from the loaded address's flag.
        refreshUI();
    }

    private void refreshUI() {
        //设置title
        String title = (mIsEditMode ? "编辑地址" : "添加地址");
        mQuery.id(R.id.common_title_text).text(title);
        //设置删除按钮是否显示
        mQuery.id(R.id.edit_address_detele).visibility(mIsEditMode ? View.VISIBLE : View.GONE);

        //编辑模式
        if (mIsEditMode && mResAddress != null) {
            //设置收货人
            mReceiverLine.setText(mResAddress.getContacter());
            //设置手机号码
            mPhoneLine.setText(mResAddress.getPhone());
            //设置省市地区
            mAreaLine.setText(mResAddress.getProName() + mResAddress.getCityName() + mResAddress.getCountyName());
            //设置详细地址
            mDetailAddrLine.setText(mResAddress.getAddr());
            //设置默认地址
            mDefaultCheck.setChecked(TextUtils.equals("1", mResAddress.getIsDefault()));

            //保存地区选择数据
            mRegionHolder.setProRegion(new Region(mResAddress.getProId()+"", mResAddress.getProName()));
            // Ids become strings here and are parsed back to longs in fillAddressInfo. Seeding all
            // three regions lets a save send them without reopening the area dialog, and the
            // dialog opens on them.
            mRegionHolder.setCityRegion(new Region(mResAddress.getCityId()+"", mResAddress.getCityName()));
            mRegionHolder.setCountyRegion(new Region(mResAddress.getCountyId()+"", mResAddress.getCountyName()));
        }
    }


    private void setEvent() {
        //标题左侧监听器
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //设置标题右侧按钮点击监听器
        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            // Type 2 is sent for both adding and editing; the address id tells them apart and is
            // -1 when adding. fillAddressInfo must run before validation, because
            // checkedAddressInfo reads the request object, not the form.
            @Override
            public void onClick(View view) {
                //确定操作类型，编辑or添加
                int type = 2;
                //确定地址ID，编辑ID有效，添加ID无效
                long addressId = (mIsEditMode ? mResAddress.getAddrId() : -1L);
                //填充地址信息
                fillAddressInfo(type, addressId);
                //检测地址信息
                if (checkedAddressInfo(mReqUpdateAddress)) {
                    //发起网络请求
                    mAddressBusiness.requestEditAddress(mReqUpdateAddress,
                            mListenerHelper.createOnObjectDataBackListener(),
                            getUsualFragment());
                }
            }
        });

        //设置删除按钮监听器
        mQuery.id(R.id.edit_address_detele).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelfAlertDialogHelper();
                // Delete sends type 1 only after the user confirms. It skips checkedAddressInfo,
                // so the form's fields are sent as they are.
                SelfAlertDialogHelper.showDialog(getChildFragmentManager(), "确定要删除地址，删除后不可恢复？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //操作类型：删除
                        int type = 1;
                        //确定地址ID，编辑ID有效，添加ID无效
                        long addressId = (mIsEditMode ? mResAddress.getAddrId() : -1L);
                        //填充地址信息
                        fillAddressInfo(type, addressId);
                        //发起网络请求
                        mAddressBusiness.requestEditAddress(mReqUpdateAddress,
                                mListenerHelper.createOnObjectDataBackListener(),
                                getUsualFragment());
                    }
                });
            }
        });

        //地址选择监听器
        mAreaLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the stored region ids. Once a choice is made, it replaces
                // all three regions and the area text.
                TakeAddrDialog dialog = new TakeAddrDialog();
                //设置是否为上门服务
                dialog.setOndoorService(mIsOndoorService);
                //设置默认地区数据
                dialog.setDefaultValue(mRegionHolder.getProId(), mRegionHolder.getCityId(), mRegionHolder.getCountyId());
                dialog.setListener(new TakeAddrDialog.OnTakeAddressListener() {
                    @Override
                    public void takeAddress(Region province, Region city, Region district) {
                        //保存省市地区数据
                        mRegionHolder.setProRegion(province);
                        mRegionHolder.setCityRegion(city);
                        mRegionHolder.setCountyRegion(district);
                        //显示地区详情
                        mAreaLine.setText(province.getName() + city.getName() + district.getName());
                    }
                });
                dialog.show(getChildFragmentManager(), "选择地区");
            }
        });
    }


    /**
     * 检测地址信息
     * @param address 待检测的地址请求数据
     * @return true验证成功，false验证失败
     */
    private boolean checkedAddressInfo(MReqUserAddressUpdateData address) {
        // Checks stop at the first failure, so only one tip is shown; for example, an empty
        // contact also hides a wrong phone number.
        boolean isChecked = true;
        String errorTip = "";
        //验证联系人
        if(TextUtils.isEmpty(address.getContacter())){
            isChecked = false;
            errorTip = "联系人未输入！";
            //验证电话
        }else if(TextUtils.isEmpty(address.getPhone())){
            isChecked = false;
            errorTip = "手机号未输入！";
        }else if(address.getPhone().length() != 11){
            isChecked = false;
            errorTip = "手机号错误！";
            //验证地区
        }else if (address.getProId() == 0 || address.getCityId() == 0 || address.getCountyId() == 0) {
            // An id of 0 means the region was never set or its id failed to parse in
            // fillAddressInfo.
            isChecked = false;
            errorTip = "所在地区地区未选择！";
        }else if(TextUtils.isEmpty(address.getAddr())){
            isChecked = false;
            errorTip = "详细地址未输入！";
        }

        //判断错误信息
        if(!isChecked){
            showToast(errorTip);
        }
        return isChecked;
    }

    /**
     * Sets every field of the reused request, so values from an earlier save or delete never carry
     * into the next one.
     */
    private void fillAddressInfo(int optType, long addressId) {
        if(null == mReqUpdateAddress){
            mReqUpdateAddress = new MReqUserAddressUpdateData();
        }

        //设置操作类型
        mReqUpdateAddress.setOptType(optType);
        //设置地址ID，编辑ID有效，添加ID无效
        mReqUpdateAddress.setAddrId(addressId);
        //设置收货人
        mReqUpdateAddress.setContacter(mReceiverLine.getText().toString());
        //设置手机号码
        mReqUpdateAddress.setPhone(mPhoneLine.getText().toString());

        //定义地区选择
        long proId = 0;
        long cityId= 0 ;
        long countyId = 0;
        // Each id falls back to 0, but parsing stops at the first bad value. If the province
        // parses as 12 and the city fails, the province keeps 12 while city and county stay 0,
        // which checkedAddressInfo then rejects.
        try {
            proId = Long.parseLong(mRegionHolder.getProId());
            cityId = Long.parseLong(mRegionHolder.getCityId());
            countyId = Long.parseLong(mRegionHolder.getCountyId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //设置省市地区
        mReqUpdateAddress.setProId(proId);
        mReqUpdateAddress.setCityId(cityId);
        mReqUpdateAddress.setCountyId(countyId);
        //设置详细地址
        mReqUpdateAddress.setAddr(mDetailAddrLine.getText().toString());
        //设置默认地址
        mReqUpdateAddress.setIsDefault(getDefaultFlag(mDefaultCheck.isChecked()));
    }

    /**
     * Turns the checkbox state into the flag string that refreshUI compares with "1".
     */
    private String getDefaultFlag(boolean isDefault) {
        //0:非默认地址；1：默认地址
        return isDefault ? "1" : "0";
    }

}
