/*
 * Screen for paying a fine by penalty decision number, built on ServiceBaseFragment, whose
 * mServiceModel and mInitData it reads. onActivityCreated runs initData, initView and setEvent in
 * that order. initData starts a PenaltyDecisionProgress and looks up the service's third-party
 * URL, which getProgress attaches on request. The title's right button validates the entered
 * document number, stores it on the progress and advances with jumpToNextProgress. Two bound rows
 * either advance directly or build the next UI data with id "9" and jump through FragmentJumpUtil.
 */
package com.valrorio.app.module.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.business.ServiceModel;
import com.valrorio.app.module.service.business.progress.PenaltyDecisionProgress;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.data.UiData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceItemData;
import com.valrorio.app.util.CheckInputUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewHelper;

public class ServicePayFindFragment extends ServiceBaseFragment{

    @BindView(R.id.common_title)
    TitleView mTitleView;

    /**
     * Third-party URL of the current service; stays null if mServiceModel is null or no item data
     * is found.
     */
    private String url;

    /**
     * Set only in initData when mServiceModel is non-null; the handlers and getProgress use it
     * without a null check.
     */
    private PenaltyDecisionProgress mProgress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.service_pay_fine_fragment, container, false);
        // Binding here fills mTitleView and wires the two @OnClick rows before onActivityCreated
        // touches them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView and setEvent need getView(), which exists only after
        // onCreateView, and setEvent's handlers use mProgress from initData.
        initData();
        initView();
        setEvent();
    }

    private void initData(){
        if (mServiceModel != null)  {
            mProgress = mServiceModel.startPenaltyDecisionProgress(mInitData);
            MResServiceItemData itemData =
                    ServiceModel.getInstace().getServiceData(
                                      mInitData.getServiceId() == null ? 0 : Long.parseLong(mInitData.getServiceId()));
            if (itemData != null) {
                url = itemData.getThiredUrl();
            }
        }
    }

    private void initView(){
        AQuery aq = new AQuery(getView());

        // Both title texts get the text_normal color; passing a null theme resolves the color
        // without theme attributes.
        mTitleView.getTitleTextView().setTextColor(
                ResourcesCompat.getColor(getResources(), R.color.text_normal, null));
        mTitleView.getRightTextBtn().setTextColor(
                ResourcesCompat.getColor(getResources(), R.color.text_normal, null));
    }

    private void setEvent(){
        mTitleView.setOnLeftImageBtnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        mTitleView.getRightTextBtn()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is copied into the progress only when validation passes;
                        // otherwise checkAndTip has already shown the error.
                        if (checkAndTip()) {
                            String decisionId = LineViewHelper.getValue(getView(), R.id.sevice_pay_fine_doc_num_line);
                            mProgress.setDecisionId(decisionId);
                            jumpToNextProgress();
                        }
                    }
                });
        ViewUtil.getHolderView(getView(), R.id.sevice_pay_fine_pro_line)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    // 到常规列表
    @OnClick(R.id.service_pay_fine_lnv_normal)
    void toRegulationList(){
        // Advances without the document-number check, keeping whatever decision id the progress
        // already holds.
        jumpToNextProgress();
    };

    // 到预约
    @OnClick(R.id.service_pay_fine_lnv_order)
    void toOrder(){
        UiData nextUiData = mServiceModel.createNextUiData(mProgress);
        // The UI id chosen by createNextUiData is overwritten with "9" before the jump.
        nextUiData.setUiId("9");
        FragmentJumpUtil.toServiceProgress(this,  nextUiData);
    };

    private boolean checkAndTip(){
        CheckInputUtil checkUtil = new CheckInputUtil(getContext());
        String docNumber = LineViewHelper.getValue(getView(), R.id.sevice_pay_fine_doc_num_line);
        // The rule fails on an empty document number, with the message "Penalty decision number
        // not entered!".
        checkUtil.addRuleNotEmpty(docNumber, "处罚决定书编号未输入！");
        // The tip is shown before the result is returned, so a failed check gives feedback in the
        // same click.
        checkUtil.showErrorTip();
        return checkUtil.isVaild();
    }

    @Override
    protected ServicePreOrderProgerss getProgress() {
        // The URL is attached each time the progress is requested, so the caller always gets it,
        // even when it is null.
        mProgress.setUrl(url);
        return mProgress;
    }
}
