/*
 * Shows a web page inside the fragment only after the address answers with HTTP 200, and otherwise
 * swaps in a failure panel whose tip is picked by status code. On activity creation it finds the
 * views, then either asks the service for the page URL or goes straight to loading, then installs
 * the WebView clients. The URL reaches onLoad through m_strDetailUrl, which only the service
 * response sets. m_IsLoadResource is shared by the clients and separates a finished page that
 * fetched nothing from a real load.
 */
package com.valrorio.app.module.service.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.util.NetHelper;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.service.business.progress.ServicePreOrderProgerss;
import com.valrorio.app.module.service.business.progress.WebProgress;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResServiceWebInfoData;
import com.valrorio.app.util.request.Request;

public class ServiceWebFragment extends ServiceBaseFragment {

    public static final String INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE";
    public static final String INTENT_EXTRA_URL = "INTENT_EXTRA_URL";

    /**
     * Progress handle from the service model, set only when a model is present.
     */
    private WebProgress mWebprogress;

    private String m_strTitle = "";
    private String m_strDetailUrl;
    private WebView mRichDetailWebView;
    private View mWapLoadFailedView;
    private TextView m_tvWapLoadFailedTip;
    /**
     * 资源是否成功加载
     */
    private boolean m_IsLoadResource = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_web_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initData can reach showFailedView at once, which needs the views initView
        // looks up.
        initView();

        initData();

        setEvent();
    }

    private void onFirstShowed(){
        onLoad(m_strDetailUrl);
    }

    private void onLoad(final String url){
        // A null or empty URL is reported as 501, which selects the check-the-URL tip, and no
        // network check is made.
        if(url == null || url.isEmpty()){
            showFailedView(501);
        }else{
            NetHelper.checkWebStatusCode(url,new NetHelper.CheckUrlStatusListener(){
                @Override
                public void onFailure(){
                    // The status check itself failed, so -1 falls through to the default
                    // connectivity tip.
                    showFailedView(-1);
                }

                @Override
                public void onSuccess(int response_code) {
                    // Only exactly 200 loads the page; for example 404 shows the
                    // under-construction tip and 503 the default tip, and the WebView is never
                    // asked to load.
                    if (response_code != 200){
                        showFailedView(response_code);
                    }else{
                        // The dialog opened here is closed by the chrome client once progress
                        // reaches 100.
                        showLoadingDialog();
                        mRichDetailWebView.loadUrl(url);
                    }
                }
            });
        }
    }

    /**
     * 1XX	信息，服务器收到请求，需要请求者继续执行操作
     * 2XX	成功，操作被成功接收并处理
     * 3XX	重定向，需要进一步的操作以完成请求
     * 4XX	客户端错误，请求包含语法错误或无法完成请求
     * 5XX	服务器错误，服务器在处理请求的过程中发生了错误
     */
    private void showFailedView(int status_code){
        // The WebView is hidden for every code, so the failure panel replaces the page; 502 and
        // 500 share the server-administrator tip.
        mRichDetailWebView.setVisibility(View.GONE);
        mWapLoadFailedView.setVisibility(View.VISIBLE);
        switch (status_code){
            case 501:
                m_tvWapLoadFailedTip.setText("请检查URL是否正确！");
                break;
            case 404:
                m_tvWapLoadFailedTip.setText("正在建设中...");
                break;
            case 502:
            case 500:
                m_tvWapLoadFailedTip.setText("请与 Web服务器的管理员联系");
                break;
            default:
                m_tvWapLoadFailedTip.setText("请确认网址是否正确，或检查是否为联网状态！");
                break;
        }
    }

    private void initData() {
        // Cleared before any load so onPageFinished can tell whether a resource was fetched.
        m_IsLoadResource = false;
        if (mServiceModel != null){
            mWebprogress = mServiceModel.startWebProgress(mInitData);
            requestServiceUrl(mInitData.getServiceId());
        }else {
            // Without a service model no URL request is made, so onLoad gets m_strDetailUrl as it
            // stands, which nothing else in this class assigns.
            onFirstShowed();
        }
    }

    private void requestServiceUrl(String serviceId){
        // An empty string is sent in place of jdsbh when the init data has none.
        Request.getServicegetWebInfo(serviceId, mInitData.getInitData() == null ? "" : mInitData.getInitData().jdsbh, ListenerAdapter.createObjectListener(MResServiceWebInfoData.class,
                new UsualDataBackListener<MResServiceWebInfoData>(this) {
                    @Override
                    protected void onComplete(boolean isSuccess, MResServiceWebInfoData data) {
                        if (isSuccess) {
                            m_strDetailUrl = data.getUrl();
                        }
                        // Runs on success and failure alike; after a failed request the URL stays
                        // unset and onLoad shows the 501 tip.
                        onFirstShowed();
                    }
                }));
    }

    private void initView() {
        AQuery aq = new AQuery(getView());

        mRichDetailWebView = aq.id(R.id.common_web_webview).getWebView();
        mWapLoadFailedView = aq.id(R.id.include_failed_view).getView();
        mWapLoadFailedView.setVisibility(View.GONE);
        m_tvWapLoadFailedTip = aq.id(R.id.common_emty_view_text).getTextView();
        m_tvWapLoadFailedTip.setText("正在建设中...");
        aq.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        aq.id(R.id.common_title_text).text(m_strTitle);
    }

    private void setEvent() {
        mRichDetailWebView.setWebChromeClient(new WebChromeClient(){


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Closes the loading dialog shown in onLoad once the page reports full progress.
                if (newProgress == 100) {
                    dismissLoadingDialog();
                }
            }
        });
        mRichDetailWebView.setWebViewClient(new WebViewClient(){


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that finished without a single onLoadResource call is treated as failed
                // with the default tip; once any resource has loaded, the flag stays true for
                // later pages.
                if (!m_IsLoadResource){
                    view.stopLoading();
                    showFailedView(-1);

                }

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                m_IsLoadResource = true;
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.stopLoading();
                // An error after some resource has loaded leaves the page visible; only an error
                // before any resource switches to the failure panel.
                if (!m_IsLoadResource){
                    view.stopLoading();
                    showFailedView(-1);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Follows every link inside this WebView; returning true keeps the system from
                // handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });

        new AQuery(getView()).id(R.id.common_title_left_btn_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected ServicePreOrderProgerss getProgress() {
        return null;
    }
}
