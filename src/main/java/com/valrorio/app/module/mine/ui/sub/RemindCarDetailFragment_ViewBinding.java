/*
 * Butter Knife binding for the car reminder detail page. After the parent binding fills the base
 * fragment's fields, it looks up the title and scroll views in the source view and stores them on
 * the target. unbind clears both fields after the parent unbinds.
 */
package com.valrorio.app.module.mine.ui.sub;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.service.ui.ServiceQueryRegulationCarsFragment_ViewBinding;
import com.valrorio.app.widget.view.TitleView;

public class RemindCarDetailFragment_ViewBinding<T extends RemindCarDetailFragment> extends ServiceQueryRegulationCarsFragment_ViewBinding<T> {
    @UiThread
    public RemindCarDetailFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
        target.mPtrScrollV = Utils.findRequiredViewAsType(source, R.id.service_query_regulation_cars_ptr_scroll_view, "field 'mPtrScrollV'", PullToRefreshScrollView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields below are cleared on the same target, whatever
        // super.unbind() does to this.target.
        T target = this.target;

        super.unbind();

        target.mTitleView = null;
        target.mPtrScrollV = null;
    }
}
