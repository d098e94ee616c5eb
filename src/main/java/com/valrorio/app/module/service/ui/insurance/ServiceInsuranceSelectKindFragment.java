/*
 * Shows the insurance kinds a user can buy, pre-ticks the kinds already held in the shared
 * InsuranceOrder, and submits the ticked kinds for a price quote. initData builds the adapter and
 * presenter and requests the kind list. The presenter works through the view methods:
 * setInsuranceKindDatas fills the list, getSelectedCodeList hands back the ticked kinds, and
 * requestSuccess receives the quote. The next button starts a progress dialog and a Timer, and
 * both are shared with requestSuccess. requestSuccess stops the timer, closes the dialog and moves
 * to the payment screen, and onDestroy also stops the timer.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.service.model.InsuranceOrder;
import com.valrorio.app.module.service.presenter.ServiceInsuranceSelectKindPresenter;
import com.valrorio.app.module.service.view.ServiceInsuranceSelectKindView;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsBuyXZInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsQuotePriceData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsXZCodeData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.widget.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class ServiceInsuranceSelectKindFragment extends BaseFragment implements ServiceInsuranceSelectKindView {

    @BindView(R.id.service_insurance_list_car_detail)
    ListView mLvDetail;

    InsKindDetailAdapter mAdatper;

    ServiceInsuranceSelectKindPresenter mPrenseter;
    /**
     * Progress dialog shown on submit, kept so that timer ticks and requestSuccess can update and
     * dismiss it.
     */
    UpdateDialog dialog = null;
    /**
     * Toggled on each tick while progress is between 50 and 90, so progress there advances only on
     * every other tick, at half the rate.
     */
    boolean add = false;
    /**
     * Drives the progress ticks; it is replaced on each next click and cancelled on quote success
     * and in onDestroy.
     */
    Timer progressTimer;

    @Override
    public int getLayoutId() {
        return R.layout.service_insurance_pay_info_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    /**
     * Kinds already bought on the shared order, read once in initData and used to pre-tick and
     * pre-price the list.
     */
    List<MReqInsBuyXZInfoData> defaultSelected;

    @Override
    protected void initData() {
        // The adapter and defaults are set before the request starts, because
        // setInsuranceKindDatas reads both.
        mAdatper = InsKindDetailAdapter.newInstance(true);
        defaultSelected = InsuranceOrder.getInstance().getBoughtXZData();

        mPrenseter = new ServiceInsuranceSelectKindPresenter(this);
        mPrenseter.requestBxCodeListDatas();
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        getTitleView().setTitleText("投保险种");
    }

    @Override
    protected void initView() {
        mLvDetail.setAdapter(mAdatper);
        setViewVisiable(true, R.id.service_insurance_layout_type_tip);
    }

    @Override
    protected void setEvent() {

    }

    @OnClick(R.id.service_insurance_btn_next)
    public void onNextBtnClick() {
        dialog = new UpdateDialog();
        dialog.setTitle(" ");
        dialog.show(getFragmentManager(), "");
        // The Handler posts the timer's work back to the thread that created it, since Timer runs
        // its tasks on its own background thread.
        final Handler handler = new Handler();
        // Cancels a timer left from an earlier click so that it stops ticking the replaced dialog.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        // The first tick comes after 2 s and then every 2 s. Each step passes the current progress
        // divided by 100, plus 0.015, to setProgress. Below 50 every tick advances, from 50 to 89
        // only ticks where add was true advance, and at 90 or above nothing changes, so the bar
        // stalls until requestSuccess finishes it.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (dialog.getProgress() < 50) {
                            dialog.setProgress(dialog.getProgress() / 100f + .015f);
                        } else if (dialog.getProgress() < 90) {
                            if (add) {
                                dialog.setProgress(dialog.getProgress() / 100f + .015f);
                            }
                            add = !add;
                        }
                    }
                });
            }
        }, 2000, 2000);

        // The quote request starts after the timer, so the progress runs while the request waits.
        mPrenseter.submit();

    }

    @OnClick(R.id.service_insurance_img_type_tip)
    public void onTipClick() {
        startFrameActivity(ServiceInsuranceTipFragment.class);
    }


    @Override
    public void setInsuranceKindDatas(List<MResInsXZCodeData> kinds) {
        // Previously bought kinds are matched to the fresh list for pre-ticking, and their prices
        // are passed as a code-to-price map before the list itself is set.
        mAdatper.setDefaultSelected(parseSelectedDatas(defaultSelected, kinds));
        mAdatper.setBuyXZ(parseDefaultSelected(defaultSelected));
        mAdatper.setDatas(kinds);
    }

    /**
     * 查找  选中的MResInsXZCodeData
     */
    private List<MResInsXZCodeData> parseSelectedDatas(List<MReqInsBuyXZInfoData> selectedDatas, List<MResInsXZCodeData> detailItems) {
        // Returns one entry per previously bought kind, in the same order, holding the list item
        // with the same code; a code missing from the list gives a null entry. An empty kind list
        // gives an empty result even when there are bought kinds.
        List<MResInsXZCodeData> result = new ArrayList<>();

        if (ListUtils.isEmpty(detailItems)) {
            return result;
        }

        if (!ListUtils.isEmpty(selectedDatas)) {
            for (MReqInsBuyXZInfoData selected : selectedDatas) {
                result.add(getSelected(selected, detailItems));
            }
        }

        return result;
    }

    /**
     * Maps each bought kind's code to its price. With a repeated code the later price wins, e.g.
     * A→100 then A→120 yields A→120. Null or empty input gives an empty map.
     */
    private Map<String, String> parseDefaultSelected(List<MReqInsBuyXZInfoData> datas) {
        Map<String, String> result = new HashMap<>();

        if (!ListUtils.isEmpty(datas)) {
            for (MReqInsBuyXZInfoData tmp : datas) {
                result.put(tmp.getCode(), tmp.getPrice());
            }
        }

        return result;
    }

    /**
     * Linear scan that returns the first item whose code equals the bought code, or null when none
     * does.
     */
    private MResInsXZCodeData getSelected(MReqInsBuyXZInfoData code, List<MResInsXZCodeData> detailItems) {
        for (MResInsXZCodeData data : detailItems) {
            if (code.getCode().equals(data.getCode())) {
                return data;
            }
        }

        return null;
    }

    /**
     * 已勾选的险种
     */
    @Override
    public List<MReqInsBuyXZInfoData> getSelectedCodeList() {
        // Converts the adapter's code-to-price choices into request objects and logs them as JSON.
        List<MReqInsBuyXZInfoData> result = parseItemData(mAdatper.getSelectBuyXz());
        Log.i("MReqInsBuyXZInfoData", ParseUtil.toJsonString(result));
        return result;
    }

    /**
     * 查询保费请求成功
     */
    @Override
    public void requestSuccess(MResInsQuotePriceData data) {

        // Stops the progress ticks first, so the timer schedules no more updates for the dialog.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (dialog != null) {
            final Handler handler = new Handler();
            // One-shot timer with no delay that posts a loop raising progress until it reaches 1,
            // then cancels itself. The dialog is set to 1 and dismissed right here without waiting
            // for that post.
            final Timer quoteTimer = new Timer();
            quoteTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            while (dialog.getProgress() < 1) {
                                dialog.setProgress(dialog.getProgress() / 100f + .015f);
                            }

                        }
                    });
                    quoteTimer.cancel();
                }
            }, 0);
            dialog.setProgress(1);
            dialog.dismiss();
        }

        // A null quote leaves the user on this screen with the dialog closed.
        if (data != null) {
            // 跳转保险支付界面
            FragmentJumpUtil.toInsurancePayInfoFragment(getUsualFragment(), data);
        }
    }

    /**
     * Builds one request object per map key, with the key as code and its value as price. Order
     * follows the map's key iteration, and null or empty input gives an empty list.
     */
    private List<MReqInsBuyXZInfoData> parseItemData(Map<String, String> datas) {
        List<MReqInsBuyXZInfoData> result = new ArrayList<>();

        if (datas == null || datas.isEmpty()) {
            return result;
        }

        Set<String> keys = datas.keySet();
        for (Iterator<String> itKeys = keys.iterator(); itKeys.hasNext(); ) {
            String key = itKeys.next();
            String value = datas.get(key);

            MReqInsBuyXZInfoData tmp = new MReqInsBuyXZInfoData();
            tmp.setCode(key);
            tmp.setPrice(value);

            result.add(tmp);
        }

        return result;
    }

    /**
     * Closes this screen once a purchase-complete UI event is delivered.
     */
    @Subscribe
    public void onEvent(UiEvent.BuyInsCompleteEvent event) {
        finish(); //关闭该界面
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so its background thread stops posting progress updates after the
        // fragment is gone.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        super.onDestroy();
    }


}
