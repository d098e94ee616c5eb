/*
 * Connects the fragment's title view and photo grid fields to views found by id in the given
 * source. Butterknife's required lookup fails if a view is missing or of the wrong type. unbind
 * releases the base bindings first and then nulls both fields.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment_ViewBinding;
import com.valrorio.app.widget.view.TitleView;

public class ServiceInsuranceUploadPhotoFragment_ViewBinding<T extends ServiceInsuranceUploadPhotoFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public ServiceInsuranceUploadPhotoFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleView'", TitleView.class);
        target.mGvPhotos = Utils.findRequiredViewAsType(source, R.id.order_pruchase_step_upload_photo_list, "field 'mGvPhotos'", GridView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The target is saved before super.unbind so both fields can still be nulled afterwards.
        super.unbind();

        target.mTitleView = null;
        target.mGvPhotos = null;
    }
}
