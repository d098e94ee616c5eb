/*
 * A banner page whose label reads "添加" and the given text on a second line, and whose button opens
 * either the add-car or the add-licence screen. setLabel and setCar must be called before
 * onActivityCreated, because the label is written once there and isCar is read at each click.
 * After the view is bound, onActivityCreated creates the AQuery, then sets the label and the click
 * handler, in that order, since both use the AQuery.
 */
package com.valrorio.app.module.service.ui.sub;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.util.FragmentJumpUtil;

public class ServiceMainAddCDFragment extends UsualFragment{
    @BindView(R.id.service_main_banner_add_label)
    TextView mTvLabel;

    private AQuery mQuery;

    /**显示条标签**/
    private String mLabel;
    private boolean isCar;

    public void setLabel(String label) {
        // For example, a label of "车辆" is stored as "添加\n车辆", and the line break puts the text on
        // its own line.
        this.mLabel = "添加\n" + label;
    }

    public void setCar(boolean car) {
        isCar = car;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.service_main_banner_add_car_driver, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first, since initView and setEvent both use the AQuery it creates from
        // the root view.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        mQuery = new AQuery(getView());
    }

    private void initView() {
        // The label is written through AQuery by ID; a null mLabel from a missing setLabel call is
        // passed on as is.
        setTextViewText(R.id.service_main_banner_add_label, mLabel);
    }

    private void setTextViewText(@IdRes int id, String value) {
        mQuery.id(id).text(value);
    }

    private void setEvent() {
        setViewClick(R.id.service_main_banner_add_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so a later setCar call still changes the target
                // screen. Both jumps pass true.
                if (isCar) {
                    FragmentJumpUtil.toAddCar(getUsualFragment(), true);
                } else {
                    FragmentJumpUtil.toAddLicense(getUsualFragment(), true);
                }
            }
        });
    }

    public void setViewClick(@IdRes int id, View.OnClickListener listener) {
        mQuery.id(id).clicked(listener);
    }
}
