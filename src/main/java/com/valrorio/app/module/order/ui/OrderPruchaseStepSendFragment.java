/*
 * Lets the user pick a delivery method for an order. The order preview comes from the intent, and
 * the methods shown are cut down to those matching the reason stored in the shared OrderFillModel
 * singleton. Tapping a row in the method list (ListAdapter) calls setSendMethod, which writes the
 * fee into OrderFillModel, rebuilds the required-profile list and shows or hides the door-visit
 * address section; the chosen id is saved so the choice is restored on return. The address picker
 * writes both the visit and return address into the same model. Next validates the visit address,
 * then routes to the upload, send-back or payment screen.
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
import com.valrorio.app.module.order.adapter.ProfileAdapter;
import com.valrorio.app.module.order.business.OrderFillModel;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderPreviewData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderSendProfileMethodData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserAddressData;
import com.valrorio.app.util.CustomServicUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.PriceUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.region.OndoorRegion;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择快递
 *
 */
public class OrderPruchaseStepSendFragment extends UsualFragment {
    /**
     * Intent extra key under which the caller passes the order preview; read in initData.
     */
    public static final String DATA_ORDER_PREVIEW = "preivewData";
    private MResOrderPreviewData mOrderPreviewData;
    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.order_pruchase_step_send_way_list)
    ListView mLvWays;
    @BindView(R.id.order_pruchase_step_send_submit_profiles_list)
    ListView mLvProfiles;

    /**
     * Adapter of delivery methods; it also holds the current selection, which nextStep reads.
     */
    ListAdapter mAdapter;
    ProfileAdapter mProfileAdapter;
    private AQuery mQuery;
    /**
     * True when the selected method needs its visit address checked against the door-service
     * regions; set in setSendMethod and read by toSelectAddress to pass an extra flag to the
     * address picker.
     */
    private boolean checkVisit = false;
    /**
     * Shared singleton holding the order filled across purchase steps: reads here restore earlier
     * choices, writes carry this step's choices forward.
     */
    OrderFillModel mOrderFill;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_pruchase_step_send_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData fills mAdapter and sets its default selection before initView
        // attaches it to mLvWays. The bound views from onCreateView must already exist when these
        // run.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        // AQuery wraps the root view, so every mQuery.id lookup below searches within this
        // fragment's layout.
        mQuery= new AQuery(getView());
        mAdapter = new ListAdapter();
        mProfileAdapter = new ProfileAdapter();
        // ProfileAdapter asks for the hosting fragment through this callback when it needs it,
        // rather than being handed one up front.
        mProfileAdapter.setUsualFragmentGetter(new ProfileAdapter.UsualFragmentGetter() {
            @Override
            public UsualFragment getUsualFragment() {
                return OrderPruchaseStepSendFragment.this.getUsualFragment();
            }
        });
        mLvProfiles.setAdapter(mProfileAdapter);
        mOrderFill = OrderFillModel.getInstance();

        IntentUtil intentUtil = new IntentUtil(getIntent());
        // The preview must be read before filteSendMethod, which dereferences it.
        mOrderPreviewData = intentUtil.getObject(DATA_ORDER_PREVIEW,MResOrderPreviewData.class);

        //设置快递方式
        mAdapter.setDatas(filteSendMethod());

        //设置默认选中项
        setListDefaultSelected();
    }

    /**
     * 获取可选的快递方式
     * @return
     */
    private List<MResOrderSendProfileMethodData> filteSendMethod(){
        // Builds a new list. With reason "A", methods whose reason is "A" are kept and all others
        // dropped; if none match, the result is empty.
        List<MResOrderSendProfileMethodData> result = new ArrayList<>();
        String reasonId = mOrderFill.getRetoactiveReaseon();
        if(TextUtils.isEmpty(reasonId)){
            // addAll copies references, so the adapter holds the preview's own items.
            result.addAll(mOrderPreviewData.getSendProfileList());
        }else{
            for(MResOrderSendProfileMethodData method : mOrderPreviewData.getSendProfileList()){
                if(reasonId.equals(method.getReason())){
                    result.add(method);
                }
            }
        }
        return result;
    }

    private void setListDefaultSelected(){
        // The stored id is looked up in the filtered list shown by the adapter.
        MResOrderSendProfileMethodData defaultSelected = getProfileData(mAdapter.getDatas(),mOrderFill.getSendProTypeId());
        // Falls back to the first method when the stored id is not in the list, e.g. on first
        // entry or after the reason filter removed it. Only mSelected is set here; the fee,
        // profiles and visit section are applied when the selected row is drawn (see fillView).
        if(defaultSelected == null){
            defaultSelected = mAdapter.getItem(0);
        }
        mAdapter.setSelected(defaultSelected);
    }

    /**
     * Linear search by gettId that returns the first match or null, so duplicate ids resolve to
     * the earliest entry.
     */
    private MResOrderSendProfileMethodData getProfileData(List<MResOrderSendProfileMethodData> datas,long selectedId){
        Iterator<MResOrderSendProfileMethodData> iterator = datas.iterator();
        while(iterator.hasNext()){
            MResOrderSendProfileMethodData data = iterator.next();
            if(data.gettId() == selectedId){
                return data;
            }
        }
        return null;
    }

    private void initView() {
        initTitleView();
        mLvWays.setAdapter(mAdapter);
        initItemHeaderText();
        // Restores a visit address chosen earlier in this order, so the details show instead of
        // the add button.
        if(mOrderFill.getVisitAddress() != null){
            setVisitAddressDetail(mOrderFill.getVisitAddress());
        }
    }

    /**
     * True as soon as any listed method has showVisitAddr equal to "1"; false for an empty list.
     */
    private boolean hasVisitMethod(){
        boolean result = false;
        for(MResOrderSendProfileMethodData data : mAdapter.getDatas()){
            if("1".equals(data.getShowVisitAddr())){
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
    private void initItemHeaderText(){
        // Each header is an included layout sharing one title id, so the header id comes first to
        // reach the right title view.
        mQuery.id(R.id.order_pruchase_step_send_submit_profiles_header,R.id.service_select_car_list_header_title).text("需提交的资料");
        mQuery.id(R.id.order_pruchase_step_send_address_header,R.id.service_select_car_list_header_title).text("上门地址");
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mQuery.id(R.id.order_pruchase_step_send_btn_next).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomServicUtil.showServiceDialog(getUsualFragment());
            }
        });
    }

    @OnClick({R.id.order_pruchase_step_send_address_add,R.id.order_pruchase_step_send_address_detail_layout})
    void toSelectAddress(){
        // When the selected method needs a checked visit address, the picker gets an extra true
        // flag; otherwise the shorter overload is used.
        if(checkVisit){
            FragmentJumpUtil.toSelectUserAddress(OrderPruchaseStepSendFragment.this,true,true);
        }else{
            FragmentJumpUtil.toSelectUserAddress(OrderPruchaseStepSendFragment.this,true);
        }
        // Registered after launching the picker and replaced on each call; it reacts only to
        // MineDeliveryAddressFragment.CODE_REQUEST with RESULT_OK.
        setResultListener(new OnActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if(requestCode == MineDeliveryAddressFragment.CODE_REQUEST&&resultCode == Activity.RESULT_OK){
                    // The address arrives as a string extra keyed by the class's simple name and
                    // is parsed back into an object. A null parse result leaves both the UI and
                    // the model unchanged.
                    MResUserAddressData address = ParseUtil.parseObject(data.getStringExtra(MResUserAddressData.class.getSimpleName()),MResUserAddressData.class);
                    if(address != null){
                        setVisitAddressDetail(address);
                        mOrderFill.fillVisitAddress(address);//设置上门地址
                        mOrderFill.fillBackAddress(address);//设置回邮地址
                    }
                }
            }
        });
    }

    private void setVisitAddressDetail(MResUserAddressData address){
        // Null means there is no usable address: the add button is shown and the details are
        // hidden. checkData relies on the add button's visibility.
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
     * Validation runs only once a method is selected. Routing prefers the selected method's
     * uploads, then the preview's back profiles, then payment. For example, a method with no
     * uploads on a preview that has back profiles goes to the send-back screen.
     */
    private void nextStep(){
        MResOrderSendProfileMethodData selected = mAdapter.getSelected();
        if(selected == null){
            showToast("请选择寄送方式");
        }else{
            String msg = checkData();
            if(!TextUtils.isEmpty(msg)){
                showToast(msg);
            }else{
                if(!ListUtils.isEmpty(selected.getUploadProfileList())){
                    FragmentJumpUtil.toUploadFileListFragment(OrderPruchaseStepSendFragment.this,mOrderPreviewData,selected.getUploadProfileList());
                }else if(!ListUtils.isEmpty(mOrderPreviewData.getBackProfileList())){
                    FragmentJumpUtil.toSendBackFargment(OrderPruchaseStepSendFragment.this,mOrderPreviewData);
                }else{
                    FragmentJumpUtil.toPayInfoFragment(OrderPruchaseStepSendFragment.this,mOrderPreviewData);
                }
            }

        }
    }

    /**
     * 下一步时的数据检测
     * @return
     */
    private String checkData(){
        String msg = "";
        // Returns "" when valid. The check applies only while the visit-address section is shown.
        // It then fails if the add button is visible (as after checkAddress rejects an out-of-area
        // address still stored in the model) or if the model holds no address.
        if(mQuery.id(R.id.order_pruchase_step_layout_visit_address).getView().getVisibility()== View.VISIBLE){
            if(mQuery.id(R.id.order_pruchase_step_send_address_add).getView().getVisibility() == View.VISIBLE
                    || mOrderFill.getVisitAddress() == null){
                msg = "上门地址未添加！";
            }
        }
        return msg;
    }

    @OnClick(R.id.order_pruchase_step_btn_back)
    void backStep(){
        finish();
    }

    private void setSubmitProfilesInfo(String info){
        // Null or empty info hides the whole block, so an empty text box is never shown.
        setSubmitProfilesVisiable(!TextUtils.isEmpty(info));
        mQuery.id(R.id.order_pruchase_step_send_submit_profiles_info).text(info);
    }

    private void setSubmitProfilesVisiable(boolean visiable){
        mQuery.id(R.id.order_pruchase_step_send_layout_submit_profiles_info).visibility(visiable?View.VISIBLE:View.GONE);
    }

    private void setSendMethod(MResOrderSendProfileMethodData data){
        if(data!=null) {
            // The fee is overwritten on each selection, so the last selected method's price is the
            // one kept.
            mOrderFill.fillFee().fillSendServiceFee(data.getPrice());//设置快递费用
            setSubmitProfilesInfo(data.getNeedProfile());
            // checkAddress runs before the section's visibility is set, so an out-of-area stored
            // address is swapped for the add button before the section appears.
            checkVisit = "1".equals(data.getNeedCheckVisitAddr());
            if(checkVisit){
                checkAddress();
            }
            // Only "1" shows the section.
            setVisitAddressVisible("1".equals(data.getShowVisitAddr()));

            setSendProfileListDatas(data);
        }
    }
    private void setSendProfileListDatas(MResOrderSendProfileMethodData data){
        // Rebuilt from scratch on each selection, with up to three sections. Each section is a
        // header item followed by the wrapped profiles, and it is left out when its list is empty.
        mProfileAdapter.clear();
        if(!ListUtils.isEmpty(data.getUploadProfileList())){
            mProfileAdapter.add(new ProfileAdapter.ProfileAdapterItem("需要上传的资料"));
            mProfileAdapter.addAll(wrapToProfileAdapterDatas(data.getUploadProfileList()));
        }
        if(!ListUtils.isEmpty(data.getSendProfileList())){
            mProfileAdapter.add(new ProfileAdapter.ProfileAdapterItem("需要快递的资料"));
            mProfileAdapter.addAll(wrapToProfileAdapterDatas(data.getSendProfileList()));
        }
        if(!ListUtils.isEmpty(data.getVisitProfileList())){
            mProfileAdapter.add(new ProfileAdapter.ProfileAdapterItem("需要上门取的资料"));
            mProfileAdapter.addAll(wrapToProfileAdapterDatas(data.getVisitProfileList()));
        }
    }
    /**
     * Returns a new list with one item per profile, in input order.
     */
    private List<ProfileAdapter.ProfileAdapterItem> wrapToProfileAdapterDatas(List<MResOrderProfileData> datas){
        List<ProfileAdapter.ProfileAdapterItem> result = new ArrayList<>();
        for(MResOrderProfileData data : datas){
            ProfileAdapter.ProfileAdapterItem tmp = new ProfileAdapter.ProfileAdapterItem(data);
            result.add(tmp);
        }
        return result;
    }

    /**
     * Matching narrows step by step. The province id must match. An empty city id covers the whole
     * province; otherwise the city must match. An empty county id covers the whole city; otherwise
     * the county must match. Take a region with province "11", city "1101" and an empty county: an
     * address in 11/1101 with any county is in area, while 11/1102 is not.
     */
    private void checkAddress(){
        MResUserAddressData addressData = mOrderFill.getVisitAddress();
        if(addressData!=null){
            List<OndoorRegion> regions = ConfigModel.getInstace().getOndoorRegionList();
            boolean inArea = false;
            //判断是否上门范围
            for(OndoorRegion region : regions){
                // Region ids are strings, so the address's ids are converted with String.valueOf
                // before comparing.
                if(region.getPro_id().equals(String.valueOf(addressData.getProId()))){
                    if(TextUtils.isEmpty(region.getCity_id())){
                        inArea = true;
                        break;
                    }else if(region.getCity_id().equals(String.valueOf(addressData.getCityId()))){
                        if(TextUtils.isEmpty(region.getCount_id())){
                            inArea = true;
                            break;
                        }else{
                            if(region.getCount_id().equals(String.valueOf(addressData.getCountyId()))){
                                inArea = true;
                                break;
                            }
                        }
                    }
                }
            }
            if(!inArea){
                // Out of area only changes the UI back to the add button; the model still holds
                // the address, and checkData then blocks Next.
                setVisitAddressDetail(null);
            }
        }else{
            setVisitAddressDetail(null);
        }
    }

    private void setVisitAddressVisible(boolean visible){
        mQuery.id(R.id.order_pruchase_step_layout_visit_address).visibility(visible?View.VISIBLE:View.GONE);
    }

    private void setSelectAddressBtnVisiable(boolean visiable){
        mQuery.id(R.id.order_pruchase_step_send_address_add).visibility(visiable?View.VISIBLE:View.GONE);
    }
    private void setAddressDetailVisiable(boolean visiable){
        mQuery.id(R.id.order_pruchase_step_send_address_detail_layout).visibility(visiable?View.VISIBLE:View.GONE);
    }

    private void setAddressUserInfo(MResUserAddressData data){
        // Contact name and phone are shown on one line, separated by a tab.
        mQuery.id(R.id.order_pruchase_step_send_address_detail_user_info).text(data.getContacter()+"\t"+data.getPhone());
    }

    private void setAddressDetail(MResUserAddressData data){
        mQuery.id(R.id.order_pruchase_step_send_address_detail_des).text(data.getAddrDetail());
    }

    @Subscribe
    public void onEventMainThread(UiEvent.JumpToOrderInfoFragmentEvent event){
        finish();
    }

    /**
     * Single-choice list of delivery methods. mSelected is compared by reference, so a selection
     * must be one of the adapter's own items.
     */
    private class ListAdapter extends QuickAdapter<MResOrderSendProfileMethodData>{
        private MResOrderSendProfileMethodData mSelected;

        public MResOrderSendProfileMethodData getSelected() {
            return mSelected;
        }

        public void setSelected(MResOrderSendProfileMethodData selected) {
            mSelected = selected;
        }

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.order_pruchase_step_send_list_item;
        }

        @Override
        protected void fillView(final int position, View convertView, ViewGroup parent, final MResOrderSendProfileMethodData data) {
            // The holder is created once per row view and kept in its tag, so recycled views skip
            // the findViewById calls.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if(holder == null){
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final ViewHolder finalHolder = holder;
            holder.mCkb.setText(data.getName());
            holder.mTvCost.setText(PriceUtil.format(data.getPrice())+"元");
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row is the one path that applies a choice: it stores the choice,
                    // pushes it to the model, saves its id for restoring, and redraws so the other
                    // rows uncheck.
                    mSelected = data;
                    setSendMethod(data);
                    finalHolder.mCkb.setChecked(true);
                    mOrderFill.fillSendProTypeId(data.gettId());
                    notifyDataSetChanged();
                }
            });
            // Clicks on the checkbox itself are forwarded to the row.
            holder.mCkb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.mRootView.performClick();
                }
            });
            // Only a change to checked is forwarded; rows being unchecked during a redraw do
            // nothing.
            holder.mCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        finalHolder.mRootView.performClick();
                    }
                }
            });
            // The listener above is already attached. So when the selected row is drawn on an
            // unchecked view, this fires performClick, which is how the default from
            // setListDefaultSelected gets its fee, profiles and visit section applied.
            holder.mCkb.setChecked(data == mSelected);
            // The tip block is hidden when the method has no notice text.
            if(TextUtils.isEmpty(data.getNoticeInfo())){
                holder.mLayoutTip.setVisibility(View.GONE);
            }else{
                holder.mLayoutTip.setVisibility(View.VISIBLE);
                holder.mTvTip.setText(data.getNoticeInfo());
            }
        }

        /**
         * Caches a row's checkbox, cost text and tip views; stored as the row view's tag.
         */
        private class ViewHolder{
            View mRootView;
            CheckBox mCkb;
            TextView mTvCost;
            ViewGroup mLayoutTip;
            TextView mTvTip;
            public ViewHolder(View v){
                mRootView = v;
                mCkb = (CheckBox) v.findViewById(R.id.order_pruchase_step_send_item_ckb);
                mTvCost = (TextView) v.findViewById(R.id.order_pruchase_step_send_item_tv_cost);
                mLayoutTip=(ViewGroup)v.findViewById(R.id.order_pruchase_step_send_item_layout_tip);
                mTvTip = (TextView)v.findViewById(R.id.order_pruchase_step_send_item_tv_tip);
            }
        }
    }
}
