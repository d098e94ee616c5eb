/*
 * Lets the user pick one of their cars for a service order. onActivityCreated runs initData, then
 * initView, then setEvent. initData obtains a CarListProgress and a fresh adapter, initView
 * attaches that adapter to the grid, and setEvent wires the title buttons and item clicks. Each
 * onStart reloads the first page of cars through the progress object into the adapter. Tapping a
 * car records its id in the progress and moves on to the next step. Tapping a row's delete icon
 * asks for confirmation, deletes the car through CarModel and then reloads the list from the
 * start.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.business.CarModel;
import com.valrorio.app.module.service.business.progress.CarListProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.StringUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.TitleView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 选择车辆页面
 */
public class ServiceSelectCarFragment
        extends ServiceBaseFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    @BindView(R.id.service_select_car_lists)
    StickyGridHeadersGridView mCarList;

    /**
     * Created in initData and filled only by requestCar; its item count also serves as the paging
     * offset.
     */
    private CarListAdapter    mAdapter;

    /**
     * Shared with the service model when one exists, so the car chosen here is part of the service
     * order's progress.
     */
    private CarListProgress   mProgress;

    /**
     * Page size for each car list request.
     */
    private int               mSize = 10;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.service_select_car_fragment, container, false);

        // Fills mTitleView and mCarList; initView and setEvent dereference both, so this must
        // happen before onActivityCreated.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: initView sets mAdapter on the grid, so initData must create it first.
        initData();
        initView();
        setEvent();

    }

    @Override
    protected ServicePreOrderProgerss getProgress() {
        return mProgress;
    }

    private void initData() {
        if (null != mServiceModel) {
            mProgress = mServiceModel.startCarListProgress(mInitData);
        } else {
            // Without a service model a standalone progress is used, so selections are kept only
            // in this object.
            mProgress = new CarListProgress();
        }

        mAdapter = new CarListAdapter();
    }

    private void initView() {
        initTitleView();


        // The empty-list view is set up before the adapter is attached.
        ListViewUtils.setDefaultEmpty(mCarList);
        mCarList.setAdapter(mAdapter);
    }


    private void initTitleView() {
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));

    }


    private void setEvent() {

        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCar();
            }
        });

        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the adapter's range before calling getItem.
                if(position < 0 || position >= mAdapter.getCount()){
                    return;
                }
                MResVehicleListData data = mAdapter.getItem(position);
                listItemClick(data);
            }
        });

    }

    protected void listItemClick(MResVehicleListData itemData) {
        if(itemData != null) {
            // Concatenation with "" turns the vehicle id into a String, whatever type getvId
            // returns.
            mProgress.selectCar(itemData.getvId()+"");
            jumpToNextProgress();
        }
    }


    private void addCar() {
        FragmentJumpUtil.toAddCar(getUsualFragment(), mInitData);
    }

    private void editCar(MResVehicleListData data) {
        // Copies the id, frame number, plate number, remark and type from the list item into a
        // CarEditData, then opens the edit page with it.
        ServiceEditCarInfoFragment.CarEditData editData = ServiceEditCarInfoFragment.convertData(data, new ServiceEditCarInfoFragment.CarEditDataConvert<MResVehicleListData>() {
            @Override
            public void convert(MResVehicleListData from, ServiceEditCarInfoFragment.CarEditData to) {
                to.mCarId          = from.getvId();
                to.mCarFrameNumber = from.getVinNo();
                to.mCarNumber      = from.getPlateNumber();
                to.mCarRemark      = from.getVehicleRemark();
                to.mCarTypeId      = from.getVehicleType();
            }
        });

        FragmentJumpUtil.toEditCar(getUsualFragment(), editData);
    }


    private void showDeleteDialog(final MResVehicleListData data) {
        SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要删除车辆吗？删除后不可恢复。", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteCar(data);
            }
        });

    }

    private void deleteCar(final MResVehicleListData data) {
        // On success the list is reloaded from offset 0 with a loading indicator. On failure the
        // adapter keeps the deleted row.
        CarModel.getInstance().deleteCar(data.getvId(), new UsualDataBackListener<MResVehicleEditData>(this) {
            @Override
            protected void onComplete(boolean isSuccess, MResVehicleEditData data) {
                if (isSuccess) {
                    requestCar(false, true);
                }
            }
        });

    }


    /**
     * Computes the offset from the adapter's current size. For example, with 20 cars shown, a
     * load-more asks for cars 20 onward, 10 at a time, and appends them. A refresh asks from 0 and
     * replaces the data. Nothing is requested while mProgress is null.
     */
    private void requestCar(final boolean isLoadMore, boolean showLoading) {
        int from = 0;

        int len = 0;

        if (null != mAdapter) {
            len = mAdapter.getCount();
        }

        if (isLoadMore) {
            from = len;
        }

        if (null != mProgress) {
            mProgress.requestCarList(from, mSize, new UsualDataBackListener<List<MResVehicleListData>>(getUsualFragment(), true, true, showLoading) {
                @Override
                protected void onComplete(boolean isSuccess, List<MResVehicleListData> data) {
                    if (isSuccess) {
                        if (isLoadMore) {
                            mAdapter.addAll(data);
                        } else {
                            mAdapter.setDatas(data);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning from the add or edit page shows a refreshed first
        // page.
        requestCar(false, true);
    }

    /**
     * Grid adapter that fills car rows and gives each position a header group for the sticky
     * headers grid.
     */
    private class CarListAdapter extends QuickAdapter<MResVehicleListData> implements StickyGridHeadersSimpleAdapter {

        @Override
        public long getHeaderId(int position) {
            // Positions 0 to 2 get group 0 and all later ones get group 1. For example, position 2
            // falls under 未处理 and position 3 under 已处理.
            if (position < 3) return 0;
            else return 1;
        }


        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderHolder holder;
            // The HeaderHolder is kept in the view's tag, so recycled header views skip the
            // findViewById lookup.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.service_select_car_list_header, null);
                holder = new HeaderHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }

            boolean isDeal = true;

            if (1L == getHeaderId(position)) {
                isDeal = true;
            } else {
                isDeal = false;
            }

            holder.mTvHeader.setText(isDeal ? "已处理" : "未处理");

            // The header is returned with GONE visibility, so its text is set but no header is
            // drawn.
            convertView.setVisibility(View.GONE);
            return convertView;
        }


        @Override
        protected int getLayoutRes(int type) {
            return R.layout.service_select_car_list_item;
        }

        @Override
        protected void fillView(final int position, View convertView, ViewGroup parent, final MResVehicleListData data) {
            // A recycled row carries its ItemHolder in its tag; a new row gets one created and
            // stored there.
            ItemHolder holder = (ItemHolder) convertView.getTag();

            if (null == holder) {
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }

            initItem(holder, position, data);

            AQuery aq = new AQuery(convertView);

            // Forces the row divider visible on every bind, whatever state the recycled view was
            // in.
            aq.id(R.id.list_item_div).visibility(View.VISIBLE);
        }

        private void initItem(ItemHolder holder, int position, final MResVehicleListData data) {
            holder.mCarId.setText(data.getPlateNumber());
            holder.mTvOwner.setText(StringUtil.keepFirst5(data.getVehicleRemark()));
            holder.mCarFrameNumber.setText("车架号（" + StringUtil.keepLast3(data.getVinNo()) + "）");
            // The delete listener is reset on every bind, so a recycled row deletes the car it now
            // shows, not an earlier one.
            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(data);
                }
            });
        }

        /**
         * Caches the four child views of a row so that binding avoids repeated lookups.
         */
        private class ItemHolder {
            TextView mCarId;

            TextView mTvOwner;

            TextView mCarFrameNumber;

            ImageView mImgDelete;

            public ItemHolder(View v) {
                mCarId = ViewUtil.getHolderView(v, R.id.service_select_car_list_item_tv_car_id);
                mTvOwner = ViewUtil.getHolderView(v, R.id.service_select_car_list_item_tv_owner);
                mCarFrameNumber = ViewUtil.getHolderView(v, R.id.service_select_car_list_item_tv_car_number);
                mImgDelete = ViewUtil.getHolderView(v, R.id.service_select_car_list_item_img_delete);
            }
        }

        private class HeaderHolder {
            TextView mTvHeader;

            public HeaderHolder(View v) {
                mTvHeader = (TextView) v.findViewById(R.id.service_select_car_list_header_title);
            }

        }
    }

}
