package com.valrorio.app.lib.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network checks made before a page is shown.
 */
public class NetHelper {

    /**
     * Hears the result of checkWebStatusCode, on the main thread.
     */
    public interface CheckUrlStatusListener {
        void onSuccess(int response_code);

        void onFailure();
    }

    /**
     * Asks url with a GET on a background thread and reports the HTTP status it answers. Redirects
     * are not followed, so a 3XX comes back as it is. onFailure means no answer at all.
     */
    public static void checkWebStatusCode(final String url, final CheckUrlStatusListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    code = connection.getResponseCode();
                } catch (IOException e) {
                    code = -1;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final int result = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == -1) {
                            listener.onFailure();
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }
}
