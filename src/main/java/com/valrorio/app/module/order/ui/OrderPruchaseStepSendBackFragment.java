/*
 * Drives the order step where the user picks how documents are sent back and, if needed, a return
 * address. onActivityCreated runs initData, initView and setEvent in that order: initData reads
 * the order preview from the intent, filters its back methods and picks a default, and initView
 * then shows the list and any stored address. The chosen method id, its fee and the address are
 * written into the shared OrderFillModel singleton, which later steps read. A method flagged for
 * visit-address checking can hide a stored address that lies outside the on-door regions. The next
 * button validates the address and opens the pay-info step.
 */
package com.valrorio.app.module.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.mine.ui.MineDeliveryAddressFragment;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderBackProfileMethodData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserAddressData;
import com.valrorio.app.util.CustomServicUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.region.OndoorRegion;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderPruchaseStepSendBackFragment extends UsualFragment {

    /**
     * Intent extra key under which the caller passes the MResOrderPreviewData, read back in
     * initData.
     */
    public static final String DATA_ORDER_PREVIEW = "preivewData";

    @BindView(R.id.common_title)
    TitleView mTitleView;

    @BindView(R.id.order_pruchase_step_send_back_way_list)
    ListView mLvWays;

    /**
     * Holds the filtered back methods and the currently selected one; initView reads its mSelected
     * for the first region check.
     */
    ListAdapter mAdapter;

    private AQuery mQuery;

    private OrderFillModel mOrderFill;

    /**
     * Set from the current method's getNeedCheckVisitAddr() flag; toSelectAddress uses it to pick
     * which address-picker jump to open.
     */
    private boolean checkVisitAddress = false;

    private MResOrderPreviewData mOrderPreviewData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_pruchase_step_send_back_fragment, container, false);
        // Binding here fills mTitleView and mLvWays before onActivityCreated, so initData can
        // already change the list's visibility.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initView();
        setEvent();
    }

    private void initData() {

        mQuery = new AQuery(getView());

        mAdapter = new ListAdapter();

        mOrderFill = OrderFillModel.getInstance();

        IntentUtil intentUtil = new IntentUtil(getIntent());
        mOrderPreviewData = intentUtil.getObject(DATA_ORDER_PREVIEW, MResOrderPreviewData.class);


        // The preview data must be present in the intent, as getBackProfileList() is called on it
        // directly.
        List<MResOrderBackProfileMethodData> backMethodDatas = filteBackMethod(mOrderPreviewData.getBackProfileList());

        mAdapter.setDatas(backMethodDatas);

        // Runs after setDatas so the default is one of the adapter's own objects; the adapter
        // marks rows by reference equality.
        setListDefaultSelect(backMethodDatas);
    }



    /**
     * Splits methods on whether they are on-door ones (id 7 or name containing "上门服务",
     * door-to-door service). When send type id is 3, only those are kept and the list is hidden,
     * so the choice is made without user input; otherwise they are removed and the list is shown.
     * Example: methods with ids 5 and 7 give [7] for send type 3, and [5] for any other type.
     */
    private List<MResOrderBackProfileMethodData> filteBackMethod(List<MResOrderBackProfileMethodData> datas) {

        List<MResOrderBackProfileMethodData> result = new ArrayList<>();

        if(mOrderFill.getSendProTypeId() == 3){
            for(MResOrderBackProfileMethodData data : datas){
                // The id-7 check and the name check are alternatives, so a method with either one
                // counts as on-door.
                if(data.gettId() == 7 || data.getName().contains("上门服务")){
                    result.add(data);
                }
            }

            mLvWays.setVisibility(View.GONE);
        }else{
            for(MResOrderBackProfileMethodData data : datas){
                if(data.gettId() == 7 || data.getName().contains("上门服务")){

                }else{
                    result.add(data);
                }
            }

            mLvWays.setVisibility(View.VISIBLE);
        }

        return result;
    }

    /**
     * Prefers the method whose id matches the one already stored in OrderFillModel, so returning
     * to this step keeps the earlier choice; otherwise the first method is used. The filtered list
     * must not be empty, as get(0) on an empty ArrayList throws.
     */
    private void setListDefaultSelect(List<MResOrderBackProfileMethodData> datas) {
        MResOrderBackProfileMethodData defaultData = getMethodData(datas, mOrderFill.getBackProTypeId());

        if(defaultData == null){
            defaultData = datas.get(0);
        }

        mAdapter.setSelected(defaultData);
        // Writes the default into the order model straight away, so the fee is set even if the
        // user never taps a row.
        mOrderFill.fillBackProTypeId(defaultData.gettId());
        mOrderFill.fillFee().fillSendBackServiceFee(defaultData.getPrice());
    }

    /**
     * Linear search returning the first method with the given id, or null when none matches.
     */
    private MResOrderBackProfileMethodData getMethodData(List<MResOrderBackProfileMethodData> datas, long id){
        MResOrderBackProfileMethodData result = null;

        for(MResOrderBackProfileMethodData data: datas){
            if(data.gettId() == id){
                result = data;
                break;
            }
        }

        return result;
    }

    private void initView() {
        initTitleView();

        mLvWays.setAdapter(mAdapter);

        initItemHeaderText();

        // A stored address is shown first; setBackMothod below may then hide it again if the
        // selected method needs an on-door address outside the service regions.
        if(mOrderFill.getBackAddress() != null){
            setUserAddress( mOrderFill.getBackAddress());
        }

        setBackMothod(mAdapter.mSelected);
    }

    private boolean hasVisitMethod(){
        boolean result = false;

        for(MResOrderBackProfileMethodData data: mAdapter.getDatas()){
            if(data.getName().contains("上门")){
                result = true;
                break;
            }
        }

        return result;
    }

    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
        mTitleView.getRightTextBtn().setTextColor(getResources().getColor(R.color.text_blue));
    }

    private void initItemHeaderText() {
        // Sets the address section's header text to "回寄地址" (return address) through the included
        // header view.
        mQuery.id(R.id.order_pruchase_step_send_back_address_header, R.id.service_select_car_list_header_title)
                .text("回寄地址");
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

        mQuery.id(R.id.order_pruchase_step_send_back_btn_next).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
    }

    /**
     * Also bound to the address detail layout, so tapping a shown address reopens the picker to
     * replace it.
     */
    @OnClick({R.id.order_pruchase_step_send_back_address_add, R.id.order_pruchase_step_send_back_address_detail_layout})
    void toSelectAddress() {
        if(checkVisitAddress){
            FragmentJumpUtil.toSelectUserAddress(this, true, true);
        }else{
            FragmentJumpUtil.toSelectUserAddress(this, true);
        }

        // The listener is set after the jump is started, and only a result with
        // MineDeliveryAddressFragment.CODE_REQUEST and RESULT_OK is handled.
        setResultListener(new OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if(requestCode == MineDeliveryAddressFragment.CODE_REQUEST && resultCode == Activity.RESULT_OK){
                    // The address arrives as a string extra keyed by the class's simple name and
                    // is parsed back; a null parse result is ignored and the previous address
                    // stays.
                    MResUserAddressData address = ParseUtil.parseObject(data.getStringExtra(MResUserAddressData.class.getSimpleName()), MResUserAddressData.class);

                    if(address != null){
                        setUserAddress(address);
                        mOrderFill.fillBackAddress(address);
                    }
                }
            }
        });
    }

    private void nextStep() {
        String msg = checkData();

        // checkData returns an empty string when the data is valid, so any non-empty text is an
        // error to show.
        if(!TextUtils.isEmpty(msg)){
            showToast(msg);
        }else{
            FragmentJumpUtil.toPayInfoFragment(this, mOrderPreviewData);
        }
    }

    private String checkData(){
        String msg = "";

        // The address is validated only when its section is visible. It fails when the add button
        // is showing, which checkAddress causes for an out-of-area address, even though the model
        // may still hold that address.
        if(mQuery.id(R.id.order_pruchase_step_layout_send_back_address).getView().getVisibility() == View.VISIBLE){
            if(mQuery.id(R.id.order_pruchase_step_send_back_address_add).getView().getVisibility() == View.VISIBLE
                    || mOrderFill.getBackAddress() == null){
                // Message reads "user address not added".
                msg = "用户地址未添加！";
            }
        }

        return msg;
    }

    @OnClick(R.id.order_pruchase_step_btn_back)
    void backStep() {
        finish();
    }


    private void setUserAddress(MResUserAddressData address){
        // 隐藏添加地址按钮；显示地址详情
        setSelectAddressBtnVisiable(false);
        setAddressDetailVisiable(true);

        setAddressUserInfo(address);
        setAddressDetail(address);
    }

    private void setSelectAddressBtnVisiable(boolean visiable){
        mQuery.id(R.id.order_pruchase_step_send_back_address_add)
                .visibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setAddressDetailVisiable(boolean visiable){
        mQuery.id(R.id.order_pruchase_step_send_back_address_detail_layout)
                .visibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setAddressUserInfo(MResUserAddressData data){
        mQuery.id(R.id.order_pruchase_step_send_back_address_detail_user_info)
                .text(data.getContacter() + "\t" + data.getPhone());
    }

    private void setAddressDetail(MResUserAddressData data){
        mQuery.id(R.id.order_pruchase_step_send_back_address_detail_des)
                .text(data.getAddrDetail());
    }


    /**
     * List rows act as a single-choice group: the selected method is tracked here, and each redraw
     * checks only the row whose data is that same object.
     */
    private class ListAdapter extends QuickAdapter<MResOrderBackProfileMethodData> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.order_pruchase_step_send_list_item;
        }

        private MResOrderBackProfileMethodData mSelected;

        public void setSelected(MResOrderBackProfileMethodData selected) {
            this.mSelected = selected;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final MResOrderBackProfileMethodData data) {
            // Reuses the holder stored in the row's tag so recycled rows skip the findViewById
            // lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if(holder == null){
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            final ViewHolder finalHolder = holder;

            holder.mCkb.setText(data.getName());
            holder.mTvCost.setText(PriceUtil.format(data.getPrice()) + "元");
            // The price text is filled but the cost view is always hidden.
            holder.mTvCost.setVisibility(View.GONE);

            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap makes this method the selection, stores its id and fee in the
                    // order model, reruns the region check and redraws so the other rows uncheck.
                    mSelected = data;
                    finalHolder.mCkb.setChecked(true);

                    mOrderFill.fillBackProTypeId(data.gettId());
                    mOrderFill.fillFee().fillSendBackServiceFee(data.getPrice());

                    setBackMothod(data);

                    notifyDataSetChanged();
                }
            });

            holder.mCkb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes checkbox taps to the row so both go through the same selection path.
                    finalHolder.mRootView.performClick();
                }
            });

            holder.mCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        finalHolder.mRootView.performClick();
                    }
                }
            });

            holder.mCkb.setChecked(data == mSelected);

            // The tip area is shown only when the method has non-empty notice text.
            if(TextUtils.isEmpty(data.getNoticeInfo())){
                holder.mLayoutTip.setVisibility(View.GONE);
            }else{
                holder.mLayoutTip.setVisibility(View.VISIBLE);
                holder.mTvTip.setText(data.getNoticeInfo());
            }
        }

        private class ViewHolder{
            View mRootView;
            CheckBox mCkb;
            TextView mTvCost;
            ViewGroup mLayoutTip;
            TextView mTvTip;

            public ViewHolder(View v) {
                mRootView = v;
                mCkb = (CheckBox) v.findViewById(R.id.order_pruchase_step_send_item_ckb);
                mTvCost = (TextView) v.findViewById(R.id.order_pruchase_step_send_item_tv_cost);
                mLayoutTip = (ViewGroup) v.findViewById(R.id.order_pruchase_step_send_item_layout_tip);
                mTvTip = (TextView) v.findViewById(R.id.order_pruchase_step_send_item_tv_tip);
            }
        }
    }

    /**
     * Null is ignored, so a missing selection leaves checkVisitAddress and the address display
     * unchanged.
     */
    private void setBackMothod(MResOrderBackProfileMethodData data){
        if(data == null){
            return;
        }

        // The flag is true only when the method's value is exactly the string "1"; any other value
        // or null gives false.
        checkVisitAddress = "1".equals(data.getNeedCheckVisitAddr());

        // 该方法是否需要验证上门地址
        if(checkVisitAddress = "1".equals(data.getNeedCheckVisitAddr())){
            // 用户是否在上门服务区，其中一个不在重置地址为空（设置成显示添加地址按钮），必须重新选择地址
            checkAddress();
        }
    }

    /**
     * Checks the stored return address against the configured on-door regions. A region matches on
     * province id; an empty region city id covers the whole province, otherwise the city must
     * match; an empty county id then covers the whole city, otherwise the county must match.
     * Example: region province "11", city "", county "" accepts any address with proId 11. With no
     * address or no match, the add button is shown and the detail hidden, so checkData blocks the
     * next step until a new address is picked.
     */
    private void checkAddress(){
        MResUserAddressData addressData = mOrderFill.getBackAddress();

        if(addressData != null){
            List<OndoorRegion> regions = ConfigModel.getInstace().getOndoorRegionList();

            boolean inArea = false;

            for (OndoorRegion region : regions) {
                // Ids are compared as strings, so the address's numeric ids are converted with
                // String.valueOf before matching.
                if(region.getPro_id().equals(String.valueOf(addressData.getProId()))){
                    if(TextUtils.isEmpty(region.getCity_id())){
                        inArea = true;
                        break;
                    }else if(region.getCity_id().equals(String.valueOf(addressData.getCityId()))){
                        if(TextUtils.isEmpty(region.getCount_id())){
                            inArea = true;
                            break;
                        }else if(region.getCount_id().equals(String.valueOf(addressData.getCountyId()))){
                            inArea = true;
                            break;
                        }
                    }
                }
            }

            if(!inArea){
                setVisitAddressDetail(null);
            }
        }else{
            setVisitAddressDetail(null);
        }
    }

    /**
     * Null shows the add-address button and hides the detail; a non-null address shows and fills
     * the detail views instead.
     */
    private void setVisitAddressDetail(MResUserAddressData address){
        if(address == null){
            setSelectAddressBtnVisiable(true);
            setAddressDetailVisiable(false);
        }else{
            setSelectAddressBtnVisiable(false);
            setAddressDetailVisiable(true);

            setAddressUserInfo(address);
            setAddressDetail(address);
        }
    }

    /**
     * Closes this step when a JumpToOrderInfoFragmentEvent is delivered.
     */
    @Subscribe
    public void onEventMainThread(UiEvent.JumpToOrderInfoFragmentEvent event){
        finish();
    }
}
