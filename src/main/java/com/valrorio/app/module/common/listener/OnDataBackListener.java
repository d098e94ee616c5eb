package com.valrorio.app.module.common.listener;

import com.valrorio.app.lib.net.NetData;

/**
 * Hears one request: its start, then either the parsed data or the failed answer.
 */
public interface OnDataBackListener<T> {

    void onStart();

    void onSuccess(T data);

    /**
     * result may be null when the caller fails the request itself.
     */
    void onFailed(NetData result);
}
