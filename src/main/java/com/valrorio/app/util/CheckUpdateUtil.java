package com.valrorio.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.FileHelper;
import com.valrorio.app.lib.util.MD5Util;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.dialog.SelfAlertDialogHelper;
import com.valrorio.app.widget.dialog.UpdateDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the app and its config database up to date with the backend's config: a newer app
 * version is offered to the user and downloaded under UpdateDialog, a config database with another
 * MD5 is downloaded quietly and replaces the local one.
 */
public class CheckUpdateUtil {

    private static final String DB_FILE = "db/car_peccancy_config.db";
    private static final String APK_FILE = "update.apk";

    private static CheckUpdateUtil sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    private interface OnProgressListener {
        void onProgress(float progress);
    }

    public static CheckUpdateUtil getInstance() {
        if (sInstance == null) {
            sInstance = new CheckUpdateUtil();
        }
        return sInstance;
    }

    /**
     * The context the downloaded app is installed from; the application when none is set.
     */
    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * The user's own check: shows the loading dialog, and says so when there is nothing newer.
     */
    public void checkUpdateApp(UsualFragment fragment) {
        checkUpdate(fragment, true, true);
    }

    /**
     * Asks the backend's config for the newest Android versionCode; when it is above this app's,
     * offers to download it. isShowLoading shows the loading dialog while asking, isTipNewest toasts
     * when this app is already the newest.
     */
    public void checkUpdate(final UsualFragment fragment, boolean isShowLoading, final boolean isTipNewest) {
        Request.getConfigloadConfig(ListenerAdapter.createObjectListener(MResConfigData.class,
                new UsualDataBackListener<MResConfigData>(fragment, true, false, isShowLoading) {
                    @Override
                    protected void onComplete(boolean isSuccess, MResConfigData data) {
                        if (!isSuccess) {
                            return;
                        }
                        ApplicationData.getInstance().setConfigData(data);
                        if (isNewer(data.getAndroidVersionCode()) && !TextUtils.isEmpty(data.getAndroidUrl())) {
                            offerUpdate(fragment, data.getAndroidUrl());
                        } else if (isTipNewest) {
                            fragment.showToast("已是最新版本！");
                        }
                    }
                }));
    }

    /**
     * Compares the config database's MD5 in the loaded config with the local file's; when they
     * differ, downloads the database, and if the download has the config's MD5 it replaces the
     * local file and OnDBUploadSuccess is posted, so ConfigModel reopens it.
     */
    public void checkUpdateDB() {
        MResConfigData config = ApplicationData.getInstance().getConfigData();
        final String url = config.getConfigDBUrl();
        final String md5 = config.getConfigDBMd5();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            return;
        }
        final String dbPath = ApplicationData.getInstance().getNotTempDir() + DB_FILE;
        final File tmpFile = new File(ApplicationData.getInstance().getTempDir() + DB_FILE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (md5.equalsIgnoreCase(MD5Util.getMd5ByFile(dbPath))) {
                    return;
                }
                if (!download(url, tmpFile, null) || !md5.equalsIgnoreCase(MD5Util.getMd5ByFile(tmpFile.getPath()))) {
                    return;
                }
                try {
                    new File(dbPath).getParentFile().mkdirs();
                    InputStream in = new FileInputStream(tmpFile);
                    OutputStream out;
                    try {
                        out = new FileOutputStream(dbPath);
                    } catch (IOException e) {
                        in.close();
                        throw e;
                    }
                    FileHelper.copyFile(in, out);
                } catch (IOException e) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new DataEvent.OnDBUploadSuccess());
                    }
                });
            }
        }).start();
    }

    /**
     * A version that is not a number is never newer.
     */
    private static boolean isNewer(String versionCode) {
        try {
            return Integer.parseInt(versionCode.trim()) > PhoneInfo.getAndroidVersioncode();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void offerUpdate(final UsualFragment fragment, final String apkUrl) {
        SelfAlertDialogHelper.showDialog(fragment.getFragmentManager(), "发现新版本，是否现在更新？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApk(fragment, apkUrl);
            }
        });
    }

    /**
     * Downloads on a background thread, with the progress in UpdateDialog, then opens the
     * installer.
     */
    private void downloadApk(final UsualFragment fragment, final String apkUrl) {
        final UpdateDialog dialog = new UpdateDialog();
        dialog.setTitle("正在下载新版本");
        dialog.show(fragment.getFragmentManager(), "update");
        final File apk = new File(ApplicationData.getInstance().getTempDir() + APK_FILE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean isDone = download(apkUrl, apk, new OnProgressListener() {
                    @Override
                    public void onProgress(final float progress) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(progress);
                            }
                        });
                    }
                });
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismissAllowingStateLoss();
                        if (isDone) {
                            install(apk);
                        } else {
                            fragment.showToast("下载失败！");
                        }
                    }
                });
            }
        }).start();
    }

    private void install(File apk) {
        Context context = mContext != null ? mContext : ResUtils.mContext;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Saves url into file; progress (0 to 1) is heard only when the server gives the length.
     * False when any step fails.
     */
    private static boolean download(String url, File file, OnProgressListener listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = connection.getContentLength();
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (listener != null && total > 0) {
                        listener.onProgress(done / (float) total);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
