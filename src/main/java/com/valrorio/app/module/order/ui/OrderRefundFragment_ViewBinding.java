/*
 * Binds the refund-reason radio group, the custom-reason edit box and the reason-length label into
 * an OrderRefundFragment after the base binding runs, and nulls them again on unbind.
 */
package com.valrorio.app.module.order.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class OrderRefundFragment_ViewBinding<T extends OrderRefundFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public OrderRefundFragment_ViewBinding(T target, View source) {
    // The base binding runs first, so any views it binds are in place before the refund-specific
    // lookups below.
    super(target, source);

    // A required lookup throws if the id is missing from the inflated layout, and the quoted field
    // name appears in that error.
    target.mGroupReason = Utils.findRequiredViewAsType(source, R.id.order_refund_rgroup_reason, "field 'mGroupReason'", RadioGroup.class);
    target.mEdtReason = Utils.findRequiredViewAsType(source, R.id.order_refund_etv_custom_reason, "field 'mEdtReason'", EditText.class);
    target.mTvReasonLength = Utils.findRequiredViewAsType(source, R.id.order_refund_tv_reason_length, "field 'mTvReasonLength'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the nulling below still reaches
    // the fragment after the base class finishes its own unbind.
    T target = this.target;

    super.unbind();

    target.mGroupReason = null;
    target.mEdtReason = null;
    target.mTvReasonLength = null;
  }
}
