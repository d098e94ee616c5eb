/*
 * Binds an OrderPruchaseStepPayFragment to its layout. It fills mTitleView and routes clicks on
 * the back button and the agreement text to backStep and toCheckAgreement through debouncing
 * listeners. It keeps those two views so unbind can detach their listeners and then drop the
 * target.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.widget.view.TitleView;

public class OrderPruchaseStepPayFragment_ViewBinding<T extends OrderPruchaseStepPayFragment> implements Unbinder {

    protected T target;
    private View backButton;
    private View agreementView;

    @UiThread
    public OrderPruchaseStepPayFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitleView
                = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);

        // Both views are required, so a layout lacking either id fails here when the fragment
        // binds.
        View view = Utils.findRequiredView(source, R.id.order_pruchase_step_btn_back, "method 'backStep'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backStep();
            }
        });

        view = Utils.findRequiredView(source, R.id.order_pruchase_step_pay_tv_agreement, "method 'toCheckAgreement'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCheckAgreement();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;

        backButton.setOnClickListener(null);
        backButton = null;
        agreementView.setOnClickListener(null);
        agreementView = null;

        // Clearing target last makes any later unbind hit the guard above.
        this.target = null;
    }
}
