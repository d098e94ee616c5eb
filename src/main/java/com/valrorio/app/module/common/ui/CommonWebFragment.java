package com.valrorio.app.module.common.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;

/**
 * 网页：标题栏下的WebView，打开INTENT_EXTRA_URL的网址，标题为INTENT_EXTRA_TITLE
 */
public class CommonWebFragment extends BaseFragment {

    public static final String INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE";
    public static final String INTENT_EXTRA_URL = "INTENT_EXTRA_URL";

    protected String m_strDetailUrl;
    protected WebView mRichDetailWebView;

    private String m_strTitle;
    private View mWapLoadFailedView;
    private TextView m_tvWapLoadFailedTip;

    /**
     * True once the page has been shown to the user in a pager.
     */
    private boolean mIsShowed = false;

    /**
     * True while the page was made visible in a pager before its views were built.
     */
    private boolean mIsShowPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.common_web_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initData() {
        m_strTitle = getIntent().getStringExtra(INTENT_EXTRA_TITLE);
        m_strDetailUrl = getIntent().getStringExtra(INTENT_EXTRA_URL);
    }

    @Override
    protected void initView() {
        getTitleView().setTitleText(m_strTitle);
        mRichDetailWebView = mQuery.id(R.id.common_web_webview).getWebView();
        mRichDetailWebView.getSettings().setJavaScriptEnabled(true);
        mWapLoadFailedView = mQuery.id(R.id.include_failed_view).getView();
        m_tvWapLoadFailedTip = mQuery.id(R.id.common_emty_view_text).getTextView();
    }

    @Override
    protected void setEvent() {
        // Links open in this WebView, not in a browser.
        mRichDetailWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * The page loads once the views and their clients are set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUrl();
        if (mIsShowPending && getUserVisibleHint() && !mIsShowed) {
            mIsShowPending = false;
            mIsShowed = true;
            onFirstShowed();
        }
    }

    /**
     * A page in a pager learns when the user first sees it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsShowPending = isVisibleToUser && mRichDetailWebView == null;
        if (isVisibleToUser && !mIsShowed && mRichDetailWebView != null) {
            mIsShowed = true;
            onFirstShowed();
        }
    }

    /**
     * Runs the first time the page is shown in a pager, after loadUrl has run.
     */
    protected void onFirstShowed() {
    }

    /**
     * Loads the page of this screen: the url of the intent.
     */
    protected void loadUrl() {
        loadUrl(m_strDetailUrl);
    }

    /**
     * An empty url shows the failed view instead of the page.
     */
    protected void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            showFailedView(501);
        } else {
            mWapLoadFailedView.setVisibility(View.GONE);
            mRichDetailWebView.setVisibility(View.VISIBLE);
            mRichDetailWebView.loadUrl(url);
        }
    }

    /**
     * Hides the page and shows a tip for the status: 501 means there is no url to load.
     */
    protected void showFailedView(int statusCode) {
        mRichDetailWebView.setVisibility(View.GONE);
        mWapLoadFailedView.setVisibility(View.VISIBLE);
        if (statusCode == 501) {
            m_tvWapLoadFailedTip.setText("请检查URL是否正确！");
        } else {
            m_tvWapLoadFailedTip.setText("请确认网址是否正确，或检查是否为联网状态！");
        }
    }
}
