package com.valrorio.app.module.common.listener;

import com.valrorio.app.lib.net.NetData;

/**
 * Passes every call on to the wrapped listener, so a subclass can act before or after it. A null
 * listener is allowed.
 */
public class DataListenerWrapper<T> implements OnDataBackListener<T> {

    private OnDataBackListener<T> mListener;

    public DataListenerWrapper(OnDataBackListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onStart() {
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    public void onSuccess(T data) {
        if (mListener != null) {
            mListener.onSuccess(data);
        }
    }

    @Override
    public void onFailed(NetData result) {
        if (mListener != null) {
            mListener.onFailed(result);
        }
    }
}
