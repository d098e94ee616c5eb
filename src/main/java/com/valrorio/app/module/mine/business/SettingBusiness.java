/*
 * Backs the settings screen. It provides version info from PhoneInfo, the size and clearing of
 * cache folders, and update checks. It also offers an SMS request and a mobile change request that
 * carries an SMS code. The cache folder list is built once in the constructor and read by both
 * getCacheFilesSize and clearCacheFiles, so both work on the same two folders. Both mobile
 * requests wrap the listener in a UsualDataBackListener and forward the parsed reply only on
 * success.
 */
package com.valrorio.app.module.mine.business;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.FileHelper;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.OnOperatBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserChangeMobileData;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqUserChangeMobileSendSmsData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserLoginData;
import com.valrorio.app.util.CheckUpdateUtil;
import com.valrorio.app.util.request.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingBusiness {

    /**
     * Created during class initialisation, which runs the constructor. ApplicationData and
     * AppApplication must already be usable at that point, because the constructor reads from
     * both.
     */
    private static SettingBusiness mInstance = new SettingBusiness();

    public static SettingBusiness getInstance() {
        return mInstance;
    }

    /**
     * Paths treated as cache: the temp folder from ApplicationData and the application's cache
     * folder as an absolute path.
     */
    private List<String> mCacheFiles = new ArrayList<String>();

    private SettingBusiness() {
        mCacheFiles.add( ApplicationData.getInstance().getTempDir() );
        mCacheFiles.add( AppApplication.getInstance().getCacheDir().getAbsolutePath() );
    }

    public String getPrivacyDeclarationUrl() {
        return "";
    }

    public String getAboutUrl() {
        return "";
    }

    public int getVersionCode() {
        return PhoneInfo.getAndroidVersioncode();
    }

    public String getVersionName() {
        return PhoneInfo.getAndroidVersionname();
    }

    /**
     * Adds up the size of each listed folder using FileHelper.getDirSize. It then formats the
     * total with formatSize, passing 3 as its second argument.
     */
    public String getCacheFilesSize() {
        long cacheSize = 0L;
        for ( String path : mCacheFiles ) {
            cacheSize += FileHelper.getDirSize( new File(path) );
        }

        return FileHelper.formatSize( cacheSize, 3 );
    }

    /**
     * Passes each listed path to FileHelper.deletePath in list order. The listener is told true
     * once the loop has finished; nothing from the deletes feeds into that value.
     */
    public void clearCacheFiles( OnOperatBackListener listener ) {
        for ( String path : mCacheFiles ) {
            FileHelper.deletePath( path );
        }

        if ( listener != null ) {
            listener.onResult( true );
        }
    }

    /**
     * Hands the given fragment to CheckUpdateUtil with both flags set to true.
     */
    public void checkUpdate( UsualFragment fragment ) {
        CheckUpdateUtil.getInstance().checkUpdate( fragment, true, true );
    }

    /**
     * Sends only the mobile number from reqData. The reply is parsed as a plain Object and
     * forwarded unchanged on success.
     */
    public void changeMobileSendSms( MReqUserChangeMobileSendSmsData reqData, final OnDataBackListener<Object> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getUserchangeMobileSendSms(
                reqData.getMobile(),
                ListenerAdapter.createObjectListener( Object.class, new UsualDataBackListener<Object>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, Object data ) {
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( data );
                            }
                        }
                    }
                } ) );
    }

    /**
     * Sends the mobile number, login password, SMS code, model and MAC in that order. On success
     * the listener receives MResUserLoginData parsed from the reply.
     */
    public void changeMobile( MReqUserChangeMobileData reqData, final OnDataBackListener<MResUserLoginData> listener, FragmentListener.UsualViewOperator uiListener ) {
        Request.getUserchangeMobile(
                reqData.getMobile(),
                reqData.getLoginPwd(),
                reqData.getSmsCode(),
                reqData.getModel(),
                reqData.getMac(),
                ListenerAdapter.createObjectListener( MResUserLoginData.class, new UsualDataBackListener<MResUserLoginData>( uiListener ) {
                    @Override
                    protected void onComplete( boolean isSuccess, MResUserLoginData data ) {
                        if ( isSuccess ) {
                            if ( listener != null ) {
                                listener.onSuccess( data );
                            }
                        }
                    }
                } ) );
    }

}
