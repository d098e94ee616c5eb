/*
 * Binds and releases the list view of a CommonListSelectFragment: the constructor runs the base
 * binding first and then looks up a required ListView in the source view, and unbind() clears that
 * field once the base class has released its own views.
 */
package com.valrorio.app.module.common.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;

public class CommonListSelectFragment_ViewBinding<T extends CommonListSelectFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public CommonListSelectFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mLvCorp = Utils.findRequiredViewAsType(source, R.id.service_select_payment_list, "field 'mLvCorp'", ListView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local first, so clearing the field below does not depend on
        // this.target after the base unbind has run.
        T target = this.target;
        super.unbind();

        target.mLvCorp = null;
    }
}
