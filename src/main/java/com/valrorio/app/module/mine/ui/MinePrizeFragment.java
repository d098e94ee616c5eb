/*
 * Shows the user's prize text under a fixed title. onActivityCreated first builds the AQuery, the
 * ScoreBusiness object and the listener wrapper in initData, then sets up the title and the back
 * button. Only after that does it ask getPrizeList for the data, so mQuery and mPrizeListener
 * already exist when the request starts and when its callback runs. A non-empty answer replaces
 * the text of mine_prize_content.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.mine.business.ScoreBusiness;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.widget.view.TitleView;

/**
 * 积分-我的奖品
 */
public class MinePrizeFragment extends UsualFragment {

    @BindView(R.id.common_title)
    TitleView mTitleView;

    private AQuery mQuery;
    private ScoreBusiness mScoreBusiness;
    private DataBackListenerHelper<String> mPrizeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_prize_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
        // Each onActivityCreated call sends a fresh request. The callback passed in is built from
        // the helper set in initData, so moving this line above initData would dereference a null
        // mPrizeListener.
        mScoreBusiness.getPrizeList(mPrizeListener.createOnObjectDataBackListener());
    }

    private void initData() {
        // Rooted at the fragment's view, so the callback's lookup of mine_prize_content searches
        // only this layout.
        mQuery = new AQuery(getView());
        mScoreBusiness = ScoreBusiness.getInstace();
        // An empty answer keeps the layout's "no prize" text.
        mPrizeListener = new DataBackListenerHelper<String>(new DataBackListenerHelper.OnObjectDataBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    mQuery.id(R.id.mine_prize_content).text(data);
                }
            }
        });
    }

    private void initView() {
        // The shared title layout's back button is shown here, and setEvent gives it its click
        // action.
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("我的奖品");
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
