/*
 * Hosts the order photo layout and wires only its title bar. The title text is recolored to
 * text_normal, and the left button calls finish(). No other view of the layout is touched here.
 */
package com.valrorio.app.module.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.widget.view.TitleView;

/**
 * 订单照片
 */
public class OrderPhotoFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_photo_fragment, container, false);
        // Must run before onActivityCreated reads mTitleView. That order holds because Android
        // calls onCreateView first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitleView();
    }

    private void initTitleView() {
        // getColor(int) resolves the colour resource without a theme argument.
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
