/*
 * Shows a web page whose URL it fetches with Request.getServicegetShopInfo, using a custom chrome
 * client and a custom view client on the WebView. The chrome client shortens page titles and wires
 * the title bar's back button to toBack. The view client routes apk, tel, http(s) and other links
 * and records the current and index page URLs. Those two URLs, together with the StoreBack intent
 * flag, decide whether back finishes the screen, steps back in WebView history, or goes unhandled.
 * A DataEvent.OnGetScoreEvent reloads the stored URL, or fetches it again when none is stored.
 */
package com.valrorio.app.module.store.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.common.ui.CommonWebFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceWebInfoData;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StoreMainFragment extends CommonWebFragment
{

    /**
     * Last finished URL containing "chome/index". Both URL fields start empty, so if indexHasBack
     * is set and no page has finished yet, toBack sees them as equal and finishes.
     */
    private String mUrlIndex = "";

    private String mUrlCurrentPage = "";
    /**
     * Read from the "StoreBack" extra, default false; it controls the back button on index pages
     * and whether back on the index finishes the screen.
     */
    private boolean indexHasBack = false;

    /**
     * True only until the first shop info response arrives; it is passed to UsualDataBackListener
     * with the request.
     */
    private boolean initialization = true;

    @Override
    protected void configTitleValues()
    {
        super.configTitleValues();

    }

    //返回Layout布局Id
    @Override
    public int getLayoutId()
    {
        return R.layout.service_shop_web_fragment;
    }

    @Override
    protected boolean hasTitleView()
    {
        return true;
    }

    @Override
    protected void initData()
    {
        super.initData();
        indexHasBack = getIntent().getBooleanExtra("StoreBack", false);
    }

    @Override
    protected void initView()
    {
        super.initView();
        // Shows or hides the title's back button according to indexHasBack.
        setBackBtnVisible(indexHasBack);
    }

    @Override
    protected void setEvent()
    {
        super.setEvent();
        mRichDetailWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {

                // Titles longer than 10 characters keep their first 10 and end in "...", so a
                // 15-character title becomes 13 characters; empty or null titles pass through
                // unchanged.
                if (!TextUtils.isEmpty(title) && title.length() > 10) {
                    StringBuilder sBuilder = new StringBuilder(title);
                    sBuilder.replace(10, title.length(), "...");
                    title = sBuilder.toString();
                }
                getTitleView().setTitleText(title);

                // The listener is set again on every received title and ignores toBack's result,
                // so when neither finishing nor going back applies, a click does nothing.
                getTitleView().getLeftImageBtn().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        toBack();
                    }
                });
            }
        });

        // 一个WebView只能有一个WebViewClient，所以URL拦截、加载提示都放在同一个Client中
        mRichDetailWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                Uri uri = Uri.parse(url);
                boolean valid = true;
                // Links to .apk files, with or without a query string, go to an ACTION_VIEW
                // intent, and the WebView also loads the URL.
                if (url.endsWith(".apk") || url.contains(".apk?"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    view.loadUrl(url);
                }
                else if (url.startsWith("tel:"))
                {
                    // ACTION_DIAL opens the dialer with the number filled in; the WebView does not
                    // load tel: links.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
                else if (url.startsWith("http://") || url.startsWith("https://"))
                {
                    // A URL containing "dbbackroot" loads with that text replaced by "none", e.g.
                    // ".../x?dbbackroot=1" loads ".../x?none=1". URLs with only "chome/index" also
                    // take this branch, but the replace leaves them unchanged.
                    if (url.contains("dbbackroot") || url.contains("chome/index"))
                    {
                        view.loadUrl(url.replace("dbbackroot", "none"));
                    }
                    else
                    {
                        view.loadUrl(url);
                    }
                }
                else
                {
                    // Any other scheme opens in an external app only if some activity resolves the
                    // intent; otherwise valid becomes false.
                    PackageManager pm = getContext().getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list.size() > 0)
                    {
                        startActivity(intent);
                    }
                    else
                    {
                        valid = false;
                    }
                }
                // Returning true tells the WebView not to load the URL itself. Only an
                // unresolvable non-http scheme returns false, which leaves the load to the
                // WebView.
                return valid;
            }

            //加载时显示菊花状图
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // A loading dialog is shown at each page start and dismissed in onPageFinished.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                // Pages whose URL contains "chome/index" count as the index: the back button
                // follows indexHasBack and the URL is remembered for toBack. Any other page always
                // shows the back button.
                if (url.contains("chome/index"))
                {
                    setBackBtnVisible(indexHasBack);
                    mUrlIndex = url;
                }
                else
                {
                    setBackBtnVisible(true);
                }
                // Updated after every finished page, so toBack compares the latest loaded URL with
                // the latest index URL.
                mUrlCurrentPage = url;
            }
        });
    }

    private void setBackBtnVisible(boolean back)
    {
        getTitleView().getLeftImageBtn().setVisibility(back ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when it handled back. When indexHasBack is set and the current page is the
     * remembered index, the screen finishes; otherwise it steps back in WebView history if it can.
     * If neither applies, it returns false.
     */
    private boolean toBack()
    {
        boolean valid = true;
        if (indexHasBack && mUrlCurrentPage.equals(mUrlIndex))
        {
            finish();
        }
        else if (mRichDetailWebView.canGoBack())
        {
            mRichDetailWebView.goBack();
        }
        else
        {
            valid = false;
        }
        return valid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // The back key is handled only through toBack. When toBack returns false, the event is
        // reported unhandled and is not passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return toBack();
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void loadUrl()
    {
        // On success the fetched URL is stored in m_strDetailUrl and loaded; on failure an empty
        // string is passed to loadUrl(String).
        Request.getServicegetShopInfo(ListenerAdapter.createObjectListener(MResServiceWebInfoData.class,
            new UsualDataBackListener<MResServiceWebInfoData>(StoreMainFragment.this, true, true, initialization)
            {
                @Override
                protected void onComplete(boolean bIsSuccess, MResServiceWebInfoData bean)
                {
                    // Cleared on every response, whether it succeeded or not, so later requests
                    // pass false.
                    initialization = false;
                    if (bIsSuccess)
                    {
                        m_strDetailUrl = bean.getUrl();
                        loadUrl(bean.getUrl());
                    }
                    else
                    {
                        loadUrl("");
                    }
                }
            }));
    }

    @Subscribe
    public void onEvent(DataEvent.OnGetScoreEvent event)
    {

        // Reloads the stored URL when there is one, otherwise requests it again.
        if (TextUtils.isEmpty(m_strDetailUrl))
        {
            loadUrl();
        }
        else
        {
            loadUrl(m_strDetailUrl);
        }
    }


    @Override
    protected void onFirstShowed()
    {
        // Without a stored URL it passes 501 to showFailedView; otherwise it loads the URL
        // straight into the WebView.
        if (m_strDetailUrl == null || m_strDetailUrl.isEmpty())
        {
            showFailedView(501);
        }
        else
        {
            mRichDetailWebView.loadUrl(m_strDetailUrl);
        }
    }
}
