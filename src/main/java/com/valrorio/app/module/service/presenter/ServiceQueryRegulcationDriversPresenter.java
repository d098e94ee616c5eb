/*
 * Drives the screen that lists traffic violations on a driving licence and lets the user pick some
 * of them to handle. The fragment calls init first, then requestLicenseData, which loads the
 * licence and then its first page of violations into mPeccancyDatas. The selection methods keep
 * mSelectDatas under a total deduction-score cap and push count, score and cost back to the
 * fragment through setCost. dealSelected hands the chosen records and their score sum to the
 * progress object when the user moves on.
 */
package com.valrorio.app.module.service.presenter;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.business.OneServiceModel;
import com.valrorio.app.module.service.business.progress.PeccancyInfoProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationDriversFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicensePeccancyListData;

import java.util.ArrayList;
import java.util.List;

public class ServiceQueryRegulcationDriversPresenter {

    private ServiceQueryRegulationDriversFragment mFragment;
    private PeccancyInfoProgress mPeccancyInfoProgress;

    /**
     * Page size for violation requests; a returned page at least this long tells the fragment more
     * may follow.
     */
    private int mSize = 200;
    /** 选中违章的扣分合计上限 */
    private int mMaxDeailScore = 12;

    /**
     * Every violation loaded so far, in server order; a refresh replaces it and load-more appends
     * to it.
     */
    private List<MResDriveLicensePeccancyListData> mPeccancyDatas = new ArrayList<>();

    /**
     * Currently chosen records, a subset of mPeccancyDatas; membership is tested with contains, so
     * it depends on the data class's equals.
     */
    private List<MResDriveLicensePeccancyListData> mSelectDatas = new ArrayList<>();

    /**
     * Set only after a successful licence request; stays null until then.
     */
    private MResDriveLicenseInfoData mLicenseData;

    public ServiceQueryRegulcationDriversPresenter(ServiceQueryRegulationDriversFragment fragment) {
        mFragment = fragment;
    }

    /**
     * If serviceModel is null, mPeccancyInfoProgress stays null and every request method below
     * does nothing; the cost display starts at zero either way.
     */
    public void init(OneServiceModel serviceModel, UiData initData) {
        if (serviceModel != null) {
            mPeccancyInfoProgress = serviceModel.startPeccancyInfoProgress(initData);
        }

        mFragment.setCost(0, 0, 0);
    }

    public ServicePreOrderProgerss getProgress() {
        return mPeccancyInfoProgress;
    }

    /**
     * Returns whether the item's state actually changed; the select-all button is refreshed even
     * when the cap or a non-dealable item rejected the toggle.
     */
    public boolean trySelectItem(MResDriveLicensePeccancyListData data) {
        boolean canToogle = canToggle(data);
        if (canToogle) {
            toogleSelect(data);
            mFragment.setCost(getTotleCount(),
                    getTotalScore(), getTotalCost());
        }
        mFragment.refreshSelectAllBtn();
        return canToogle;
    }

    /**
     * Rebuilds the selection greedily in list order, skipping items that would break the cap: with
     * scores 6, 8, 6 it takes the first 6, skips 8 (total would be 14) and takes the last 6 (total
     * 12).
     */
    public void autoSelect() {
        mSelectDatas.clear();
        for (MResDriveLicensePeccancyListData data : mPeccancyDatas) {
            if (canDeal(data) && canToggle(data)) {
                toogleSelect(data);
            }
        }
        mFragment.reloadList();
        mFragment.setCost(getTotleCount(),
                getTotalScore(), getTotalCost());
    }

    /**
     * Passing false just empties the selection; passing true applies the same greedy, capped pass
     * as autoSelect.
     */
    public void trySelectAll(boolean willSelect) {
        mSelectDatas.clear();

        if (willSelect) {
            for (MResDriveLicensePeccancyListData data : mPeccancyDatas) {
                if (canDeal(data) && canToggle(data)) {
                    toogleSelect(data);
                }
            }
        }

        mFragment.reloadList();
        mFragment.setCost(getTotleCount(),
                getTotalScore(), getTotalCost());
    }

    /**
     * True when every dealable item is selected, including when the list is empty; items left out
     * by the score cap keep it false even after trySelectAll(true).
     */
    public boolean isAllSelected() {
        for (MResDriveLicensePeccancyListData data : mPeccancyDatas) {
            if (canDeal(data) && !isSelected(data)) {
                return false;
            }
        }

        return true;
    }

    public boolean isSelected(MResDriveLicensePeccancyListData data) {
        return mSelectDatas.contains(data);
    }


    public MResDriveLicenseInfoData getLicenseData() {
        return mLicenseData;
    }

    public void requestLicenseData() {
        requestLicenseInfo();
    }

    /**
     * Chains the two requests: licence info first, then the violation list only on success, so the
     * list never loads without licence data.
     */
    private void requestLicenseInfo() {
        if (mPeccancyInfoProgress != null) {
            mPeccancyInfoProgress.requestLicenseInfo(
                    new UsualDataBackListener<MResDriveLicenseInfoData>(getUsualFragment()) {
                        @Override
                        protected void onComplete(boolean isSuccess, MResDriveLicenseInfoData data) {
                            // A failed licence request closes the screen instead of showing an
                            // empty list.
                            if (!isSuccess) {
                                mFragment.finish();
                            } else {
                                mLicenseData = data;
                                mFragment.setLicenseInfo(data);

                                // First page, replacing old data, with the loading indicator
                                // shown.
                                requestLicenseRegulcationList(false, true);
                            }
                        }
                    }
            );
        }
    }

    public void requestLicenseRegulcationList(final boolean loadMore,
                                              final boolean showLoading) {
        if (mPeccancyInfoProgress != null) {
            // Load-more continues from the number already held, e.g. 200 loaded gives start index
            // 200; a refresh starts at 0.
            int startIndex = loadMore
                    ? mPeccancyDatas.size()
                    : 0;

            mPeccancyInfoProgress.requestLicensePeccancy(
                    startIndex, mSize,
                    new UsualDataBackListener<List<MResDriveLicensePeccancyListData>>(
                            getUsualFragment(), true, true, showLoading) {
                        @Override
                        protected void onComplete(boolean isSuccess,
                                                  List<MResDriveLicensePeccancyListData> data) {

                            if (isSuccess) {
                                // Clearing happens only after success, so a failed refresh keeps
                                // the old list on screen.
                                if (!loadMore) {
                                    mPeccancyDatas.clear();
                                }

                                if (data != null) {
                                    mPeccancyDatas.addAll(data);
                                }

                                mFragment.setPeccancyDatas(mPeccancyDatas);
                                mFragment.refreshSelectAllBtn();
                            }

                            // Called on success and failure alike so the list can stop its loading
                            // state; true when the page came back full (at least mSize items).
                            mFragment.onLoadComplate(
                                    ListUtils.getSize(data) >= mSize);
                        }
                    });
        }
    }

    //------------------  inner -----------------
    private UsualFragment getUsualFragment() {
        return mFragment;
    }

    /**
     * Only records whose canDeal flag equals the string "1" can be selected; null records never
     * can.
     */
    private boolean canDeal(MResDriveLicensePeccancyListData data) {
        return data != null && "1".equals(data.getCanDeal());
    }

    /**
     * Deselecting a dealable item is always allowed; selecting one is allowed only if the current
     * total plus its score stays within mMaxDeailScore.
     */
    private boolean canToggle(MResDriveLicensePeccancyListData data) {
        boolean enable = canDeal(data);
        boolean isSelected = isSelected(data);

        if (enable) {
            if (isSelected) {
                return true;
            } else {
                // Example: with 9 points already selected, an item worth 3 gives 12 and is
                // allowed, one worth 4 gives 13 and is refused.
                int score = getTotalScore();
                int nextScore = score + data.getJf();
                if (nextScore <= mMaxDeailScore) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Adds or removes without checks; callers run canToggle first so the cap holds.
     */
    private void toogleSelect(MResDriveLicensePeccancyListData data) {
        if (mSelectDatas.contains(data)) {
            mSelectDatas.remove(data);
        } else {
            mSelectDatas.add(data);
        }
    }

    private int getTotleCount() {
        return mSelectDatas.size();
    }

    private int getTotalScore() {
        int score = 0;

        for (MResDriveLicensePeccancyListData data : mSelectDatas) {
            score = score + data.getJf();
        }

        return score;
    }

    /**
     * Sums the fine amounts of the selected records as a double.
     */
    private double getTotalCost() {
        double cost = 0;

        for (MResDriveLicensePeccancyListData data : mSelectDatas) {
            cost = cost + data.getFkje();
        }

        return cost;
    }


    //------------------------- 下一步操作 ----
    public String canContinue() {
        // Returns null when at least one violation is selected, otherwise the message for the
        // caller to show.
        return mSelectDatas.size() > 0
                ? null
                : "还未选择违章！";
    }

    public void dealSelected() {
        // Needs a non-null progress, so init must have received a service model; the list is
        // passed as held, not as a copy.
        mPeccancyInfoProgress.setPeccancyOfLicenses(
                mSelectDatas, mLicenseData);
        mPeccancyInfoProgress.setPeccancyJf(getTotalScore());
    }

    /** 清除选择 */
    public void clearSelect() {
        mSelectDatas.clear();
        // Resets the fragment's displayed totals to zero to match the emptied selection.
        mFragment.setCost(getTotleCount(), getTotalScore(), getTotalCost());
    }
}
