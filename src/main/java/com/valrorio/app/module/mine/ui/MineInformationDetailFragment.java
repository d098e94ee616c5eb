/*
 * Shows one message that arrives through the host's intent. The message's type description becomes
 * the title, and its date and content fill two text views. onActivityCreated calls initData,
 * initView and setEvent in that order. initView needs the AQuery and the message that initData
 * sets up, and setEvent needs mTitleView, which ButterKnife bound in onCreateView. The title bar's
 * left button calls finish().
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResMessageListData;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.widget.view.TitleView;

/**
 * 消息详情：显示消息列表（MineInformationsFragment）中的一条消息
 */
public class MineInformationDetailFragment extends UsualFragment {

    /**
     * Extra key for the shown message, as a JSON string.
     */
    public static final String DATA_MESSAGE = "MResMessageListData";

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, so it is only used from
     * onActivityCreated on.
     */
    @BindView(R.id.common_title)
    TitleView mTitleView;

    private AQuery mQuery;
    private MResMessageListData mMessageData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.mine_information_detail_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        // getView() is the root returned by onCreateView, so each id lookup through mQuery
        // searches only this layout.
        mQuery = new AQuery(getView());
        // Null when the intent carries no message; initView then shows an empty page.
        mMessageData = new IntentUtil(getIntent()).getObject(DATA_MESSAGE, MResMessageListData.class);
    }

    private void initView() {
        // Made visible whether or not a message arrived, so the user can still leave an empty
        // page.
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        if (mMessageData != null) {
            mQuery.id(R.id.common_title_text).text(mMessageData.getTypeDesc());
            mQuery.id(R.id.information_detail_date).text(mMessageData.getCreatetime());
            mQuery.id(R.id.information_detail_content).text(mMessageData.getContent());
        }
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
