/*
 * Shows the insurance tip screen opened from the select-kind screen's tip icon. Once the views are
 * bound, it joins six string resources, one per line, into a single text view. It needs no data
 * and handles no events.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.widget.TextView;

import butterknife.BindView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;

public class ServiceInsuranceTipFragment extends BaseFragment{

    @BindView(R.id.service_insurance_tv_tip)
    TextView mTvTip;

    @Override
    public int getLayoutId() {
        return R.layout.service_insurance_tip_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Newlines go only between the texts, so the last line has no trailing break.
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.service_insurance_tip_text_1)).append("\n")
                .append(getString(R.string.service_insurance_tip_text_2)).append("\n")
                .append(getString(R.string.service_insurance_tip_text_3)).append("\n")
                .append(getString(R.string.service_insurance_tip_text_4)).append("\n")
                .append(getString(R.string.service_insurance_tip_text_5)).append("\n")
                .append(getString(R.string.service_insurance_tip_text_6))
        ;

        mTvTip.setText(builder.toString());
    }

    @Override
    protected void setEvent() {

    }
}
