package com.valrorio.app.util;

import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrorio.app.framework.fragment.UsualFragment;

import java.util.Map;

/**
 * Signs in with a QQ, WeChat or Weibo account through the sign-in SDK and hands back the account
 * id and nickname. The fragment must pass its onActivityResult on, since the platform's answer
 * comes that way.
 */
public class UmengLoginUtil {

    /**
     * Heard on the main thread. A sign-in the user cancels is not reported.
     */
    public interface OnLoginCompleteListener {
        void onLoginSuccess(String account, String nickName);

        void onLoginFailed();
    }

    private UsualFragment mFragment;

    public UmengLoginUtil(UsualFragment fragment) {
        mFragment = fragment;
    }

    public void loginQQ(OnLoginCompleteListener listener) {
        login(SHARE_MEDIA.QQ, listener);
    }

    public void loginWeixin(OnLoginCompleteListener listener) {
        login(SHARE_MEDIA.WEIXIN, listener);
    }

    public void loginSina(OnLoginCompleteListener listener) {
        login(SHARE_MEDIA.SINA, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mFragment.getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    private void login(SHARE_MEDIA platform, final OnLoginCompleteListener listener) {
        UMShareAPI.get(mFragment.getActivity()).getPlatformInfo(mFragment.getActivity(), platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, Map<String, String> data) {
                listener.onLoginSuccess(data.get("uid"), data.get("name"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                listener.onLoginFailed();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }
}
