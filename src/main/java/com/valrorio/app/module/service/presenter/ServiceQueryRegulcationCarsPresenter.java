/*
 * Lets the user pick, from one car's traffic violations, those to handle together, keeping the
 * summed points of the picks at or below mMaxDeailScore (11). init must run first: it creates the
 * PeccancyInfoProgress that every request and dealSelected go through, and without a service model
 * the requests are skipped. requestCarInfo loads the car, then the first page of violations; later
 * pages are appended. Each public method that changes the selection pushes count, points and fine
 * total to the fragment. dealSelected hands the selection and its points to the progress.
 */
package com.valrorio.app.module.service.presenter;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.PeccancyInfoProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationCarsFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehiclePeccancyListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看车辆违章信息界面， 同时将用户选择的信息保存到 订单中
 */
public class ServiceQueryRegulcationCarsPresenter {

    /** 违章数据一次请求200条 */
    private int mSize = 200;

    /**
     * Stays null unless init gets a non-null service model. Both request methods check for null,
     * but dealSelected does not, so it needs init to have set this.
     */
    private PeccancyInfoProgress mPeccancyInfoProgress;

    private ServiceQueryRegulationCarsFragment mFragment;

    /** 違章車 */
    private MResVehicleInfoData mCarData;

    /** 最大可处理的分数 */
    private int mMaxDeailScore = 11;

    /** 用户可选择的违章 */
    private List<MResVehiclePeccancyListData> mPeccancyDatas;

    /** 用户选择违章 */
    private List<MResVehiclePeccancyListData> mSelectDatas = new ArrayList<>();


    public ServiceQueryRegulcationCarsPresenter(ServiceQueryRegulationCarsFragment fragment) {
        this.mPeccancyDatas = new ArrayList<>();
        this.mFragment = fragment;
    }


    /**
     * 将页面中所需要的所有数据进行保存
     * @param serviceModel 服务信息Model， 用来创建流程
     * @param data 查询车辆违章信息所需要的参数
     */
    public void init(OneServiceModel serviceModel, UiData data) {
        if (serviceModel != null) {
            mPeccancyInfoProgress = serviceModel.startPeccancyInfoProgress(data);
        }

        // Zeroes the count, points and fine shown before any selection exists.
        mFragment.setScore(0, 0, 0);
    }


    public ServicePreOrderProgerss getProgress() {
        return mPeccancyInfoProgress;
    }


    /**
     * 用户选择违章
     * @param data 违章信息
     * @return 是否选中成功
     */
    public boolean trySelectItem(MResVehiclePeccancyListData data) {
        // Violations not marked dealable are refused without a message, and nothing changes.
        if ( ! canDeal(data)) {
            return false;
        }

        // canToggle always allows a deselect; a new pick is refused, with a toast, if it would
        // take the points over the limit. Example: with 9 points selected, a 3-point item gives 12
        // > 11 and is refused, while a 2-point item gives exactly 11 and is accepted.
        boolean result = canToggle(data);

        if (result) {
            toogleSelect(data);
            mFragment.setScore(getTotalCount(), getTotalScore(), getTotalCost());
        }

        // The select-all button is refreshed even when the pick was refused.
        mFragment.refreshSelectAllBtn();

        return result;
    }

    /**
     * 自动选择可处理的违章，总分不超过最大可处理的分数
     */
    public void autoSelect() {
        // Picks greedily in list order, adding each dealable item that still fits. Example with
        // items of 6, 6 and 3 points: the first 6 is taken, the second would make 12 and is
        // skipped, and the 3 brings the total to 9. Because it uses canSelect, skipped items raise
        // no toast.
        mSelectDatas.clear();
        for (MResVehiclePeccancyListData data : mPeccancyDatas) {
            if ( !canDeal(data)) {
                continue;
            }

            if (canSelect(data)) {
                toogleSelect(data);
            }
        }

        mFragment.reloadList();
        mFragment.setScore(getTotalCount(), getTotalScore(), getTotalCost());
    }

    /**
     * 检测是否可以继续添加
     * @param data 当前项
     * @return
     */
    private boolean canSelect(MResVehiclePeccancyListData data) {
        boolean result = true;

        // 1. 首先检测当前是否选中， 如果已经选中，那就直接跳过去
        boolean isSelected = isSelected(data);
        // An already-selected item always passes; only a new item is checked against the limit.
        if (!isSelected) {
            int score = getTotalScore();
            int nextScore = score + data.getJf();
            if (nextScore > mMaxDeailScore) {
                result = false;
            }
        }

        return result;
    }

    /**
     * 用户可以 选择所有可选择的违章
     */
    public void trySelectAll(boolean willSelect) {
        // Clearing first means that passing false simply empties the selection.
        mSelectDatas.clear();

        if (willSelect) {

           for (MResVehiclePeccancyListData data : mPeccancyDatas) {
                if ( !canDeal(data)) {
                    continue;
                }

                // Unlike autoSelect, this goes through canToggle. Items are still taken greedily
                // in list order, but a toast is shown for each dealable item that does not fit.
                if (canToggle(data)) {
                    toogleSelect(data);
                }
           }

        }

        mFragment.reloadList();
        mFragment.setScore(getTotalCount(), getTotalScore(), getTotalCost());
    }

    /**
     * 检测全选的时候， 是否满足条件
     * @return 是否可以全选
     */
    private boolean canSelectAll() {
        boolean result = true;
        int score = 0;
        for (MResVehiclePeccancyListData data : mPeccancyDatas) {
            if (canDeal(data)) {
                score += data.getJf();
            }
        }

        if (score > mMaxDeailScore) {
            result = false;
        }
        return result;
    }

    /**
     * 是否已经完全选择
     * @return
     */
    public boolean isAllSelected() {
        // Non-dealable items are ignored, so a list with no dealable items, including an empty
        // one, counts as all selected.
        boolean result = true;

        for (MResVehiclePeccancyListData data : mPeccancyDatas) {
            if (!canDeal(data)) {
                continue;
            }

            if ( !isSelected(data)) {
                result = false;
                break;
            }
        }
        return result;
    }


    /**
     * 是否已经选择
     * @param data 选中的data
     * @return
     */
    public boolean isSelected(MResVehiclePeccancyListData data) {
        // Matching relies on the list's contains, and so on the item's equals.
        return mSelectDatas.contains(data);
    }


    public MResVehicleInfoData getCarData() {
        return mCarData;
    }


    public void requestCar() {
        requestCarInfo();
    }


    /**
     * 向服务器请求车辆信息
     */
    private void requestCarInfo() {
        if (mPeccancyInfoProgress != null) {
            mPeccancyInfoProgress.requestCarInfo(new UsualDataBackListener<MResVehicleInfoData>(getUsualFragment()) {
                @Override
                protected void onComplete(boolean isSuccess, MResVehicleInfoData data) {
                    // A failed car request closes the fragment, while a success without data
                    // leaves the screen as it is.
                    if( !isSuccess) {
                        mFragment.finish();
                        return;
                    }

                    if (data == null) {
                        return;
                    }

                    // The car is stored before the first violation page is requested. That request
                    // starts from index 0, replaces the list and shows the loading indicator.
                    mCarData = data;

                    // 请求车辆详细信息
                    requestCarRegulcationList(false, true);

                    // 展示车辆详细信息
                    mFragment.setCarInfo(data);
                }
            });
        }
    }


    /**
     * 向服务器请求车辆违章列表
     * @param loadMore 是否为上拉加载更多
     * @param showLoading 是否展示loading圈圈
     */
    public void requestCarRegulcationList(final boolean loadMore, boolean showLoading) {
        if (mPeccancyInfoProgress != null) {

            // Paging is by offset: a load-more starts at the count already held, e.g. after two
            // full pages of 200 it asks from index 400; otherwise it starts from 0.
            int starIndex = loadMore ? mPeccancyDatas.size() : 0;

            mPeccancyInfoProgress.requestCarPeccancy(starIndex, mSize,
                    new UsualDataBackListener<List<MResVehiclePeccancyListData>>(getUsualFragment(), true, true, showLoading) {
                        @Override
                        protected void onComplete(boolean isSuccess, List<MResVehiclePeccancyListData> data) {
                            if (isSuccess) {

                                if ( !loadMore) {
                                    // A fresh load empties the list only after a successful
                                    // response, so a failed refresh keeps the previous items.
                                    mPeccancyDatas.clear();
                                }



                                if (data != null) {
                                    mPeccancyDatas.addAll(data);
                                }


                                mFragment.setPeccancyDatas(mPeccancyDatas);
                                mFragment.refreshSelectAllBtn();
                            }

                            // Runs on success and failure alike, passing true when the returned
                            // page held at least mSize (200) items.
                            mFragment.onLoadComplate(ListUtils.getSize(data) >= mSize);
                        }
                    });
        }
    }


    private UsualFragment getUsualFragment() {
        return mFragment;
    }


    /**
     * 检测用户是否能够处理当前项
     * @param data 当前项
     * @return
     */
    private boolean canDeal(MResVehiclePeccancyListData data) {
        // Only the exact string "1" counts as dealable; null data or any other value, null
        // included, gives false.
        return data == null
                ? false
                : "1".equals(data.getCanDeal());
    }

    /**
     * 检测用户时候可以选择这一项
     * @param data 当前项
     * @return 是否可以选择
     */
    private boolean canToggle (MResVehiclePeccancyListData data) {
        boolean result = true;

        // 1. 首先检测当前是否选中， 如果已经选中，那就直接跳过去
        boolean isSelected = isSelected(data);


        // isSelected 为true 那就是取消操作， 可不判断
        if ( ! isSelected) {

            // 如果没选中，这下判断选择是否满足条件
            int score = getTotalScore();
            int nextScore = score + data.getJf();

            if (nextScore > mMaxDeailScore) {
                result = false;
                mFragment.showToast("只能处理11分及以下的违章！");
            }
        }

        return result;
    }

    /**
     * 将当前项切换选中状态
     * @param data 订单项
     */
    private void toogleSelect(MResVehiclePeccancyListData data) {
        // Adds the item if absent and removes it if present. It refreshes the select-all button
        // but not the score display, which callers update themselves.
        if (mSelectDatas.contains(data)) {
            mSelectDatas.remove(data);
        } else {
            mSelectDatas.add(data);
        }

        mFragment.refreshSelectAllBtn();
    }



    /**
     * 获取当前的用户选择次数
     * @return
     */
    private int getTotalCount () {
        return mSelectDatas.size();
    }


    /**
     * 获取当前选择的总分数
     * @return
     */
    private int getTotalScore () {
        // Sums points over the current selection only, e.g. picks of 3 and 6 points give 9.
        int score = 0;

        for (MResVehiclePeccancyListData data : mSelectDatas) {
            score += data.getJf();
        }

        return score;
    }

    /**
     * 获取当前选择罚款总金额
     * @return
     */
    private double getTotalCost () {
        // Sums the selected fine amounts as a double.
        double cost = 0;

        for (MResVehiclePeccancyListData data : mSelectDatas) {
            cost += data.getFkje();
        }

        return cost;
    }


    /**
     * 检测用户是否能够继续操作
     * @return 报错信息
     */
    public String canContinue () {
        // Returns null when at least one violation is selected and otherwise the message to show,
        // so callers test the result for null.
        return mSelectDatas.size() > 0
                ? null
                : "还未选择违章！";
    }


    /**
     * 处理选择的违章
     */
    public void dealSelected () {
        // Hands the selection and the car loaded by requestCarInfo to the progress, then the
        // selection's total points. mCarData is still null if no car request has succeeded.
        mPeccancyInfoProgress.setPeccancyOfCars(mSelectDatas, mCarData);
        mPeccancyInfoProgress.setPeccancyJf(getTotalScore());

    }


    /**
     * 清空用户选择数据
     */
    public void clearSelect() {
        // Clears the selection and shows zero totals, but does not reload the list or refresh the
        // select-all button.
        mSelectDatas.clear();
        mFragment.setScore(getTotalCount(), getTotalScore(), getTotalCost());
    }

}
