/*
 * Opens the insurance-purchase web page from a fragment, requiring login first. When logged in,
 * toInsuranceWeb shows a confirm dialog whose button requests a login URL from the server with
 * OkHttp and opens it in a web fragment. When not logged in, the helper subscribes to EventBus and
 * sends the user to login; the login event re-runs toInsuranceWeb. The static sPendingHelper makes
 * sure only the latest helper waiting for login stays registered.
 */
package com.valrorio.app.module.service.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述:购买保险帮助类
 */
public class InsuranceHelper {

    private UsualFragment mFragment;

    /** 正在等待登录结果的帮助类，同一时间只保留一个 */
    private static InsuranceHelper sPendingHelper;

    private InsuranceHelper(UsualFragment fragment) {
        mFragment = fragment;
    }

    /** -------------------------- public method -------------------*/
    /**
     * 获得一个帮助类
     *
     * @param fragment 需要非空
     * @return 帮助类
     * @throws IllegalStateException 当参数为空，会抛出异常.
     */
    public static InsuranceHelper getInstance(UsualFragment fragment) {
        if (fragment == null) {
            throw new IllegalStateException("fragment must not be null!");
        }

        // Each call returns a new helper bound to the given fragment.
        return new InsuranceHelper(fragment);
    }

    public void toInsuranceWeb() {
        // 先判断登录
        if (LoginModel.getInstance().isLogin()) {
            SelfAlertDialogHelper.showDialog(
                    mFragment.getFragmentManager(),
                    "购买保险成功后可免一年手续费！",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestInsuranceUrl();
                        }
                    });
        } else {
            // 登录后继续：只等这一次登录
            if (sPendingHelper != null && sPendingHelper != this
                    && EventBus.getDefault().isRegistered(sPendingHelper)) {
                EventBus.getDefault().unregister(sPendingHelper);
            }
            // The previous pending helper was unregistered above, so after this only this helper
            // resumes when login succeeds.
            sPendingHelper = this;
            // Guard against registering twice if toInsuranceWeb runs again before login finishes.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            FragmentJumpUtil.toLoginFragment(mFragment);
        }
    }

    /** ---------------------- private method ---------------------*/

    private void requestInsuranceUrl() {
        // Nickname and mobile come from the stored login, which the logged-in check before the
        // dialog made available; the host comes from the server.url system property when set.
        OkHttpClient clien = new OkHttpClient();
        UserLoginData loginData = LoginModel.getInstance().getStoredUserLogin();

        // 参数需编码，避免昵称中的特殊字符破坏查询串
        // server.url, when set, stands in for the insurance host as well.
        String url = String.format(
                "%sapp.php/Insurance/Api/freepasslogin?user_name=%s&user_phone=%s&codestr=CW",
                System.getProperty("server.url", "http://www.insurance.example:8080/"),
                Uri.encode(loginData.getNickname()), Uri.encode(loginData.getMobile()));

        okhttp3.Request request = new okhttp3.Request.Builder().url(url).get().build();

        // Every response and failure path below dismisses this dialog before anything else.
        mFragment.showLoadingDialog();
        clien.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mFragment.dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mFragment.dismissLoadingDialog();

                String result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String msg = object.getString("msg");

                        // A non-zero code shows the server's msg; only code 0 reads data.url and
                        // opens the web page. Malformed JSON is only printed.
                        if (code != 0) {
                            mFragment.showToast(msg);
                        } else {
                            JSONObject data = object.getJSONObject("data");
                            String url = data.getString("url");

                            FragmentJumpUtil.toWeb(mFragment, "代购保险", url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /* ---------------------------------- interface------------------------ */

    @Subscribe
    public void onEVent(DataEvent.OnLoginEvent event) {
        // Unsubscribes first so this helper handles just one login event, then clears the static
        // slot only if no newer helper took it.
        EventBus.getDefault().unregister(this);
        if (sPendingHelper == this) {
            sPendingHelper = null;
        }
        // Now logged in, this takes the dialog branch.
        toInsuranceWeb();
    }


}
