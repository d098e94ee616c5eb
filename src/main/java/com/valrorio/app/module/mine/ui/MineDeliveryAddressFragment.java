/*
 * Shows the user's delivery addresses in a pull-to-refresh list and loads them page by page
 * through AddressBusiness. When the screen is opened for door service, it keeps only addresses
 * whose province, city and county match a configured region. Setup runs in onActivityCreated in a
 * fixed order: data and listeners first, then views, then events. The first page is requested in
 * onResume and again after each successful edit. Each row can set the default address, delete the
 * address through one shared request object, or open the editor, and in select mode a tap returns
 * the address as JSON to the calling activity.
 */
package com.valrorio.app.module.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.mine.business.AddressBusiness;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserAddressUpdateData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserAddressData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.region.OndoorRegion;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MineDeliveryAddressFragment.class
 * @Description: 地址管理Fragment类
 */
public class MineDeliveryAddressFragment extends UsualFragment {

    /**
     * Extra key under which the chosen address is put, as a JSON string, in the result intent.
     */
    public static final String DATA_RESULT_OBJ_MRESUSERADDRESSDATA = "MResUserAddressData";
    public static final int    CODE_REQUEST                        = 0X1;
    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.mine_address_addr_list)
    PullToRefreshListView mAddrPtr;
    private AddressAdapter mAdapter;
    private AddressBusiness mAddressBusiness;
    private AQuery mQuery;
    private DataBackListenerHelper<List<MResUserAddressData>> mListListenerHelper;
    private DataBackListenerHelper<MResUserAddressData>       mEditListenerHelper;
    /**
     * Page size sent with every list request and compared with each returned page to decide
     * whether pull-up stays on; because it is static, all instances share it.
     */
    private static int mSize = 10;
    /**
     * One request object, built lazily and reused for every default and delete call, so its fields
     * carry over from one call to the next.
     */
    private MReqUserAddressUpdateData mReqAddressEditData;
    /**
     * Both flags are read once from the launching intent in initData and default to false.
     */
    private boolean mIsSelectMode;
    private boolean mIsOndoorService;
    /**
     * Rows the server has sent for the shown list, before the door-service filter; the next page
     * starts here.
     */
    private int mServerCount;

    public MineDeliveryAddressFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_delivery_address_fragment, container, false);
        // Binding here fills mTitleView and mAddrPtr before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView creates mAdapter, which the listeners made in initData and the events set in
        // setEvent both use, so all three must run before any list data arrives.
        initData();
        initView();
        setEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the screen comes back, so changes saved in the edit
        // screen appear; offset "0" and count "10" are sent as strings.
        mAddressBusiness.requestAddrList("0", "" + mSize, mListListenerHelper.createOnListDataBackListener(false), getUsualFragment());
    }

    private void initData() {
        // Wraps the root view, so it needs onCreateView to have returned a view.
        mQuery = new AQuery(getView());

        mAddressBusiness = AddressBusiness.getInstance();
        IntentUtil util = new IntentUtil(getIntent());
        mIsSelectMode = util.getBoolean("IsSelectMode", false);
        mIsOndoorService = util.getBoolean("IsOndoorService", false);

        // Handles list results: first-page loads pass false to createOnListDataBackListener and
        // pull-up passes true, and the two callbacks below either replace the adapter's list or
        // extend it.
        mListListenerHelper = new DataBackListenerHelper<>(new DataBackListenerHelper.OnListDataBackListener<List<MResUserAddressData>>() {
            @Override
            public void onRefreshData(List<MResUserAddressData> datas) {
                // Stops the refresh animation before the list changes.
                mAddrPtr.onRefreshComplete();

                // The size check below uses the page size from the server, before the filter, so
                // rows outside door-service regions do not turn pull-up loading off.
                int pageSize = datas.size();
                mServerCount = pageSize;
                if (mIsOndoorService) {
                    datas = getOndoorAddress(datas);
                }

                PullToRefreshBase.Mode pullMode;

                // A short page means there are no more rows: with mSize 10, a page of 7 leaves
                // only pull-down, while a page of 10 turns on both directions.
                if (pageSize < mSize) {
                    pullMode = PullToRefreshBase.Mode.PULL_FROM_START;
                }else {
                    pullMode = PullToRefreshBase.Mode.BOTH;
                }

                mAddrPtr.setMode(pullMode);
                mAdapter.setDatas(datas);
            }

            @Override
            public void onLoadMoreData(List<MResUserAddressData> moreDatas) {
                mAddrPtr.onRefreshComplete();
                int pageSize = moreDatas.size();
                // Adds the unfiltered page size, so the next pull-up offset skips every row
                // already fetched, including those the filter dropped; for example, 10 then 4
                // gives 14.
                mServerCount += pageSize;
                if (mIsOndoorService) {
                    moreDatas = getOndoorAddress(moreDatas);
                }

                PullToRefreshBase.Mode pullMode;

                if (pageSize < mSize) {
                    pullMode = PullToRefreshBase.Mode.PULL_FROM_START;
                }else {
                    // 目前分不清是否有下一页
                    pullMode = PullToRefreshBase.Mode.BOTH;
                }

                mAddrPtr.setMode(pullMode);

                // Appends the filtered new rows to the ones already shown and gives the result
                // back to the adapter.
                List<MResUserAddressData> newDatas = ViewUtil.mergeList(mAdapter.getDatas(), moreDatas);
                mAdapter.setDatas(newDatas);
            }
        });

        // Any successful default or delete answer shows a toast and reloads the first page, which
        // resets mServerCount and the pull mode.
        mEditListenerHelper = new DataBackListenerHelper<>(new DataBackListenerHelper.OnObjectDataBackListener<MResUserAddressData>() {
            @Override
            public void onSuccess(MResUserAddressData data) {
                showToast("操作成功！");
                mAddressBusiness.requestAddrList("0", "" + mSize, mListListenerHelper.createOnListDataBackListener(false), getUsualFragment());
            }
        });
    }

    private void initView() {
        // Sets up the shared title bar with a back button, the title text and an add icon on the
        // right.
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("地址管理");
        mQuery.id(R.id.common_title_right_btn_img).image(R.drawable.pecc_public_icon_add_to).visibility(View.VISIBLE);

        mAdapter = new AddressAdapter();

        // Gives the inner ListView its default empty view before the adapter is set.
        ListViewUtils.setDefaultEmpty(mAddrPtr.getRefreshableView());
        mAddrPtr.setAdapter(mAdapter);
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleView.setOnRightImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 是否首次添加
                boolean isFirstAdd = mAdapter.getCount() <= 0;
                FragmentJumpUtil.toEditDeliverAddress(getUsualFragment(), false, isFirstAdd, mIsOndoorService);
            }
        });

        mAddrPtr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                mAddressBusiness.requestAddrList("0", "" + mSize, mListListenerHelper.createOnListDataBackListener(false), getUsualFragment());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The offset is the number of rows the server has sent, before the door-service
                // filter, and both values are sent as strings. For example, after one full page
                // the request is offset "10", count "10".
                mAddressBusiness.requestAddrList("" + mServerCount, "" + mSize, mListListenerHelper.createOnListDataBackListener(true), getUsualFragment());
            }
        });

        mAddrPtr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside select mode a tap does nothing; in select mode the row's address, which
                // getView stores as the row's tag, is returned as JSON with RESULT_OK and the
                // screen closes.
                if (mIsSelectMode) {
                    Intent intent = new Intent();
                    intent.putExtra(DATA_RESULT_OBJ_MRESUSERADDRESSDATA,
                            ParseUtil.toJsonString((MResUserAddressData) view.getTag()));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Prepares mReqAddressEditData for the call that follows; callers pass 1 to delete an address
     * and 2 to set the default.
     */
    private void fillReqDefaultData(int optType, long addrId, boolean isDefault) {
        if (mReqAddressEditData == null) {
            mReqAddressEditData = new MReqUserAddressUpdateData();
        }

        mReqAddressEditData.setOptType(optType);
        mReqAddressEditData.setAddrId(addrId);

        // 仅设置默认标记
        if (optType != 1) {
            // Type 1 leaves the flag as it was; type 2 called with true writes "1".
            mReqAddressEditData.setIsDefault(isDefault ? "1" : "0");
        }
    }

    /**
     * Filters allAddresss down to the addresses inside a configured door-service region and keeps
     * the input order.
     */
    private List<MResUserAddressData> getOndoorAddress(List<MResUserAddressData> allAddresss) {
        List<MResUserAddressData> ondoorAddress = new ArrayList<>();
        List<OndoorRegion> ondoorRegions = ConfigModel.getInstace().getOndoorRegionList();

        // With no region list configured, the result is an empty list, so no address is shown.
        if (ondoorRegions != null) {
            for (MResUserAddressData address : allAddresss) {
                for (OndoorRegion region : ondoorRegions) {
                    // The ids are turned into strings and compared with the region's string ids;
                    // an address matches only when province, city and county all agree, and the
                    // contains check stops an address already in the result from being added again
                    // when several regions match.
                    if (TextUtils.equals("" + address.getProId(), region.getPro_id()) &&
                            TextUtils.equals("" + address.getCityId(), region.getCity_id()) &&
                            TextUtils.equals("" + address.getCountyId(), region.getCount_id())
                            && !ondoorAddress.contains(address)) {
                        ondoorAddress.add(address);
                    }
                }
            }
        }

        return ondoorAddress;
    }

    /**
     * Adapter over the current address list; each row wires its own default, edit and delete
     * handlers to the address at its position.
     */
    private class AddressAdapter extends BaseAdapter {
        private List<MResUserAddressData> mDatas;

        @Override
        public int getCount() {
            // Before the first load mDatas is null, and the list counts as empty.
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public MResUserAddressData getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their inflated layout and are refilled below.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.mine_delivery_address_item, null);
            }

            AQuery query = new AQuery(convertView);

            final MResUserAddressData address = getItem(position);
            query.id(R.id.mine_address_item_name).text(address.getContacter());
            query.id(R.id.mine_address_item_phone).text(address.getPhone());
            query.id(R.id.mine_address_addr).text(address.getAddrDetail());
            ((RadioButton) query.id(R.id.mine_address_default_check).getView()).setOnCheckedChangeListener(null);
            // Only an isDefault value of "1" checks the radio.
            query.id(R.id.mine_address_default_check).checked(TextUtils.equals("1", address.getIsDefault()));

            query.id(R.id.mine_address_edit).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentJumpUtil.toEditDeliverAddress(getUsualFragment(), true, address);
                }
            });

            RadioButton defaultRadio = (RadioButton) query.id(R.id.mine_address_default_check).getView();
            defaultRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking sends nothing; only a newly checked row asks the server to make
                    // its address the default.
                    if (isChecked) {
                        fillReqDefaultData(2, address.getAddrId(), true);
                        mAddressBusiness.requestEditAddress(mReqAddressEditData, mEditListenerHelper.createOnObjectDataBackListener(), getUsualFragment());
                    }
                }
            });

            query.id(R.id.mine_address_delete).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent only after the user confirms the dialog.
                    new SelfAlertDialogHelper().showDialog(getChildFragmentManager(), "确定要删除地址，删除后不可恢复？",
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View surceView) {
                            fillReqDefaultData(1, address.getAddrId(), false);
                            mAddressBusiness.requestEditAddress(mReqAddressEditData, mEditListenerHelper.createOnObjectDataBackListener(), getUsualFragment());
                        }
                    });
                }
            });

            // 传入地址对象
            convertView.setTag(address);

            return convertView;
        }

        public void setDatas(List<MResUserAddressData> datas) {
            // Replaces the list reference, not its contents, and then redraws the rows; getDatas
            // returns this same list for merging.
            mDatas = datas;
            notifyDataSetChanged();
        }

        public List<MResUserAddressData> getDatas() {
            return mDatas;
        }
    }
}
