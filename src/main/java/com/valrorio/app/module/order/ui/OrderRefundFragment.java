/*
 * Collects a refund reason. The presenter's init fills the radio group through setRefundReason,
 * with one button per dictionary entry and divider lines between them. Choosing an entry whose
 * value is "1" enables the free-text box, which is capped at 50 characters and shows a live count.
 * The title's right button runs the presenter's check and then asks for confirmation before
 * requestRefund. checkSelected and getReason report the choice through OrderRefundView, and
 * success closes the screen.
 */
package com.valrorio.app.module.order.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.order.presenter.OrderRefundPresenter;
import com.valrorio.app.module.order.view.OrderRefundView;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundFragment extends BaseFragment implements OrderRefundView {
    @BindView(R.id.order_refund_etv_custom_reason)
    EditText mEdtReason;
    @BindView(R.id.order_refund_rgroup_reason)
    RadioGroup mGroupReason;
    @BindView(R.id.order_refund_tv_reason_length)
    TextView mTvReasonLength;

    /**
     * Holds only the reason buttons, without the dividers, in dictionary order; needInputReason
     * searches this list by id.
     */
    private List<RadioButton> mRadioButtons = new ArrayList<>();
    private OrderRefundPresenter mRefundPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.order_refund_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void configTitleValues() {
        super.configTitleValues();
        setTitleRightTextColor(R.color.text_blue);
    }

    @Override
    protected void initData() {
        mRefundPresenter = new OrderRefundPresenter(this);
    }

    @Override
    protected void initView() {
        mRefundPresenter.init();
    }

    @Override
    protected void setEvent() {
        mGroupReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (needInputReason(checkedId)) {
                    mEdtReason.setEnabled(true);
                    mEdtReason.requestFocus();
                } else {
                    // Disabling the box keeps any typed text, but getReason ignores that text
                    // unless the input entry is checked.
                    mEdtReason.setEnabled(false);
                }
            }
        });

        mEdtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Pasting 60 characters, for example, makes textChanged set the first 50 and move
                // the cursor to the end. setText triggers the watcher again with 50 characters,
                // which passes the length check, so the calls do not loop. The counter then shows
                // 50/50.
                textChanged(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = mEdtReason.getText().toString();
                mTvReasonLength.setText(String.format("%d/%d字", text.length(), 50));
            }

            // 超过50字时截断
            private void textChanged(CharSequence charSequence) {
                StringBuilder sBuilder = new StringBuilder(charSequence);
                if (sBuilder.length() > 50) {
                    String text = sBuilder.subSequence(0, 50).toString();
                    mEdtReason.setText(text);
                    mEdtReason.setSelection(text.length());
                }
            }
        });



        mTitleView.setOnRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
    }

    private void nextStep() {
        if (mRefundPresenter.check()) {
            SelfAlertDialogHelper.showDialog(getFragmentManager(), "确定要申请退款吗？申请后不可恢复。", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefundPresenter.requestRefund();
                }
            });
        }
    }

    // 选中项的值为"1"时需要手动输入原因
    private boolean needInputReason(int checkedId) {
        // If the checked id matches no button, for example -1 when nothing is checked, the method
        // returns false.
        int count = mRadioButtons.size();
        for (int i = 0; i < count; i++) {
            if (checkedId == mRadioButtons.get(i).getId()) {
                return "1".equals(((DictData) mRadioButtons.get(i).getTag()).getValue());
            }
        }
        return false;
    }



    @Override
    public void setRefundReason(List<DictData> datas) {
        final int size = datas.size();
        for (int i = 0; i < size; i++) {
            // The button is inflated without a parent, so its layout params are set explicitly:
            // full width and 55dp high.
            RadioButton rBtn = (RadioButton) View.inflate(getContext(), R.layout.common_radio_btn, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(55));
            rBtn.setLayoutParams(layoutParams);
            rBtn.setText(datas.get(i).getLabel());
            // Each id is the entry's index, from 0 to n-1. getCheckedRadioButtonId returns this id
            // and needInputReason matches on it, so 0 is a valid choice and only -1 means none.
            rBtn.setId(i);
            rBtn.setTag(datas.get(i));
            mGroupReason.addView(rBtn);
            mRadioButtons.add(rBtn);
            // Dividers go only between entries: three entries give five children in the group.
            if (i != size - 1) {
                View line = View.inflate(getContext(), R.layout.pecc_public_line, null);
                mGroupReason.addView(line);
            }
        }
    }

    @Override
    public boolean checkSelected() {
        return mGroupReason.getCheckedRadioButtonId() != -1;
    }

    @Override
    public String getReason() {
        int checkedId = mGroupReason.getCheckedRadioButtonId();
        // The checked button is found again by its index id. The input entry returns the typed
        // text, and any other entry returns its button label.
        return needInputReason(checkedId) ? mEdtReason.getText().toString() : ((RadioButton)mGroupReason.findViewById(checkedId)).getText().toString();
    }

    @Override
    public void success() {
        finish();
    }
}
