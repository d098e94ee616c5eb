/*
 * Shows the user's driver licenses in a sticky-header grid and lets them pick, add or delete one.
 * onCreateView binds the views, then onActivityCreated runs initData, initView and setEvent in
 * that order, and onStart reloads the first page each time the fragment starts. All loading goes
 * through mProgress, which comes from mServiceModel when one is present or is created on its own
 * otherwise. That same choice splits selection into two paths. With a service model, the chosen
 * license is recorded in the progress and the flow jumps onward. Without one, an optional points
 * check runs and the license id is returned to the host activity as its result.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.valrorio.app.module.service.business.LicenseModel;
import com.valrorio.app.module.service.business.progress.LicenseListProgress;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseListData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.StringUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.view.TitleView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * Description 办理业务选择驾驶证
 */

public class ServiceSelectDriverFragment extends ServiceBaseFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    @BindView(R.id.service_select_car_lists)
    StickyGridHeadersGridView mCarList;

    /**
     * Page size sent with every list request, so a load-more asks for at most 10 further licenses.
     */
    private int mSize = 10;
    /**
     * 驾驶证列表适配器
     */
    private LicenseAdapter mAdapter;
    private AQuery mQuery;

    /**
     * 业务数据母版
     */
    private LicenseListProgress mProgress;

    public static final int CODE_REQUEST = 1;

    /**
     * Intent key for a plate number; when present, initView shows a tip asking for that plate
     * owner's license.
     */
    public static final String DATA_REQUEST_PLATE_NUMBER = "plateNumber";
    /**
     * Intent key for the points the pending case needs; when absent, peccJf stays -1 and no points
     * check runs.
     */
    public static final String DATA_REQUEST_PECC_JF = "jf";
    /**
     * Result extra key that carries the chosen license's dId as a string.
     */
    public static final String DATA_LICENSE_ID = "licenseId";
    private String mPlateNumber;
    private int peccJf = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.service_select_driver_fragment, container, false);
        // Fills mTitleView and mCarList through the generated binding, which must happen before
        // onActivityCreated touches them.
        ButterKnife.bind(this, rootView);
        mQuery = new AQuery(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first because it creates mAdapter, which initView attaches to the grid
        // and setEvent's click listener reads.
        initData();
        initView();
        setEvent();
    }

    @Override
    public LicenseListProgress getProgress() {
        return mProgress;
    }

    /**
     * The progress source chosen here also decides which branch listItemClick takes later, since
     * both test mServiceModel.
     */
    protected void initData() {
        if (mServiceModel != null) {
            mProgress = mServiceModel.startLicenseListProgress(mInitData);
        } else {
            mProgress = new LicenseListProgress();
        }
        IntentUtil intentUtil = new IntentUtil(this.getIntent());
        mPlateNumber = intentUtil.getString(DATA_REQUEST_PLATE_NUMBER);
        // A default of -1 means "no requirement", and listItemClick skips the points check for any
        // negative value.
        peccJf = intentUtil.getInt(DATA_REQUEST_PECC_JF, -1);
        mAdapter = new LicenseAdapter();
    }

    private void initView() {
        initTitleView();
        ListViewUtils.setDefaultEmpty(mCarList);
        mCarList.setAdapter(mAdapter);
        // The tip is set only for a non-empty plate number; otherwise the tip view keeps whatever
        // visibility its layout gives it.
        if (!TextUtils.isEmpty(mPlateNumber)) {
            mQuery.id(R.id.service_select_dirver_tv_tip)
                    .visibility(View.VISIBLE)
                    .text(String.format("请选择车辆牌照%s车主的驾驶证，否则不能处理。", mPlateNumber));
        }
    }

    private void initTitleView() {
        mTitleView.getTitleTextView()
                .setTextColor(getResources().getColor(R.color.text_normal));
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
                addDriver();
            }
        });

        mCarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards getItem against a click position outside the adapter's current range.
                if (position >= 0 && position < mAdapter.getCount()) {
                    MResDriveLicenseListData item = mAdapter.getItem(position);
                    listItemClick(item);
                }
            }
        });
    }

    /**
     * 点击列表项（选择驾驶证）
     */
    protected void listItemClick(MResDriveLicenseListData itemData) {
        // A null item is ignored, with no toast and no result.
        if (itemData != null) {
            if (mServiceModel != null) {
                // For service id "8" a missing files number is allowed; every other service
                // refuses a license whose files number is empty.
                if (!"8".equals(mServiceModel.getmServiceId())
                        && TextUtils.isEmpty(itemData.getFilesNumber())) {
                    showToast("此驾驶证没有档案编号，无法办理！");
                } else {
                    // dId is turned into a string by concatenation before being stored in the
                    // progress.
                    mProgress.selectLicense(itemData.getdId() + "");
                    jumpToNextProgress();
                }
            } else {
                // The check compares the remaining points, 11 minus the accumulated ljjf, with
                // peccJf. For example, ljjf "6" gives 5 remaining, so peccJf 6 is refused (5 < 6)
                // while peccJf 5 passes.
                if (peccJf >= 0) {
                    try {
                        int jf = Integer.parseInt(itemData.getLjjf());
                        if (11 - jf < peccJf) {
                            showToast("可用的驾照分不足，不能办理！");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        // A missing or non-numeric ljjf shows a toast and returns without a
                        // result.
                        showToast("无法获取累计记分，不能办理！");
                        return;
                    }
                }
                // The license id goes back as an extra on a RESULT_OK result set on the host
                // activity, and the screen closes.
                Intent intent = new Intent();
                intent.putExtra(DATA_LICENSE_ID, itemData.getdId() + "");
                getUsualFragment().getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private void addDriver() {
        // A null service model compares as "", so it falls through to the ordinary add-license
        // screen. Service id "8" opens the repermit add screen instead.
        if ("8"
                .equals(mServiceModel == null ? "" : mServiceModel.getmServiceId())) {
            FragmentJumpUtil.toLicenseRepermitAddLicense(getUsualFragment(), mInitData);
        } else {
            FragmentJumpUtil.toAddLicense(getUsualFragment(), mInitData);
        }
    }

    /**
     * 请求驾驶证列表
     */
    protected void requestCar(final boolean isLoadMore, boolean isShowProgressDialog) {
        // The start offset is the number of items already shown when loading more, and 0 on
        // refresh. For example, with 10 items shown and isLoadMore true, the request is for 10
        // items from offset 10.
        int size = mAdapter != null ? mAdapter.getCount() : 0;
        final int start = isLoadMore ? size : 0;

        mProgress.requestLicenseList(start, mSize,
                new UsualDataBackListener<List<MResDriveLicenseListData>>(getUsualFragment(),
                        true, true, isShowProgressDialog) {

                    @Override
                    protected void onComplete(boolean isSuccess, List<MResDriveLicenseListData> data) {
                        // On failure the adapter is left as it was. On success, a refresh replaces
                        // the list and a load-more appends to it.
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

    /**
     * 显示删除提示框
     */
    private void showDeleteDialog(final MResDriveLicenseListData data) {
        // Deletion runs only from the dialog's confirm click; dismissing the dialog leaves the
        // license untouched.
        SelfAlertDialogHelper.showDialog(getFragmentManager(),
                "确定要删除驾驶证吗？删除后不可恢复。",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        deleteDriver(data);
                    }
                });
    }

    /**
     * 删除驾驶证
     */
    private void deleteDriver(MResDriveLicenseListData data) {
        // After a successful delete, the list is reloaded from offset 0 with a progress dialog so
        // the removed row disappears.
        LicenseModel.getInstance().deleteLicense(data.getdId(),
                new UsualDataBackListener<MResDriveLicenseEditData>(getUsualFragment()) {

                    @Override
                    protected void onComplete(boolean isSuccess, MResDriveLicenseEditData data) {
                        if (isSuccess) {
                            requestCar(false, true);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every start, returning from the add-license screen reloads the list
        // from the beginning.
        requestCar(false, true);
    }

    /**
     * 驾驶证列表适配器
     */
    class LicenseAdapter extends QuickAdapter<MResDriveLicenseListData> implements StickyGridHeadersSimpleAdapter {

        @Override
        public long getHeaderId(int position) {
            // Splits rows into two header groups: positions 0 to 2 get id 0 and every later
            // position gets id 1. For example, position 2 gives 0 and position 3 gives 1.
            return position < 3 ? 0 : 1;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // Recycled header views reuse the holder stored in their tag, so findViewById runs
            // only when a header view is first inflated.
            HeaderHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.service_select_car_list_header, null);
                holder = new HeaderHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }
            // Header id 0 gets the "待办" label and id 1 gets "暂无法办理", though the header is then
            // hidden.
            boolean isWaitTodo = getHeaderId(position) == 0;
            holder.mTvHeader.setText(isWaitTodo ? "待办" : "暂无法办理");
            // 分组头不显示
            convertView.setVisibility(View.GONE);
            return convertView;
        }

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.service_select_driver_list_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, final MResDriveLicenseListData data) {
            // The holder is cached in the row view's tag on first fill and reused when that view
            // is recycled.
            ItemHolder holder = (ItemHolder) convertView.getTag();
            if (holder == null) {
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }
            initItem(holder, data);
            // The divider is forced visible on every fill, so a recycled row cannot keep a hidden
            // divider.
            new AQuery(convertView).id(R.id.list_item_div).visibility(View.VISIBLE);
        }

        /**
         * 填充列表项数据
         */
        private void initItem(ItemHolder holder, final MResDriveLicenseListData data) {
            holder.mTvDriverText.setText(data.getDriverName());
            // The province appears in parentheses only when non-empty; otherwise the text is
            // cleared so a recycled row shows no stale value.
            holder.mAddrText.setText(TextUtils.isEmpty(data.getProName()) ? "" : ("(" + data.getProName() + ")"));
            holder.mLicenseNumberText.setText(String.format("驾驶证号码（" + StringUtil.keepLast3(data.getLicenseNumber()) + "）"));
            // "未填" is shown when the files number is empty. Otherwise the value is passed through
            // StringUtil.keepLast3, as the license number is.
            String fileNumber = "未填";
            if (!TextUtils.isEmpty(data.getFilesNumber())) {
                fileNumber = StringUtil.keepLast3(data.getFilesNumber());
            }
            holder.mDocNumberText.setText(String.format("档案编号（" + fileNumber + "）"));
            holder.mOutDateText.setText(String.format("有效期: %s", data.getYxrq()));
            // The listener is set again on every fill so that a recycled row deletes its current
            // item, not the one it showed before.
            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(data);
                }
            });
            holder.mTvLjjf.setText(String.format("累计记分：%s", data.getLjjf()));
        }

        /**
         * Holds the row's views so each fill skips the lookups by id.
         */
        class ItemHolder {
            TextView mTvDriverText;
            TextView mAddrText;
            TextView mLicenseNumberText;
            TextView mDocNumberText;
            TextView mOutDateText;
            TextView mTvLjjf;
            ImageView mImgDelete;

            public ItemHolder(View v) {
                mTvDriverText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_tv_driver_name);
                mAddrText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_tv_driver_pro);
                mLicenseNumberText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_license_num_text);
                mDocNumberText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_doc_num_text);
                mOutDateText = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_out_date_text);
                mTvLjjf = (TextView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_ljjf);
                mImgDelete = (ImageView) ViewUtil.getHolderView(v, R.id.service_select_car_list_item_img_delete);
            }
        }

        /**
         * Holds the header title view for reuse across recycled header views.
         */
        class HeaderHolder {
            TextView mTvHeader;

            public HeaderHolder(View v) {
                mTvHeader = (TextView) v.findViewById(R.id.service_select_car_list_header_title);
            }
        }
    }
}
