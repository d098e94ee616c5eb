package com.valrorio.app;

import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.OnDataBackListener;

/**
 * Holds the one answer of a business call; await runs the main looper until it comes.
 */
public class Answer<T> implements OnDataBackListener<T> {
    public boolean mSuccess;
    public T mData;
    public NetData mFailure;
    private boolean mDone;

    public void onStart() {
    }

    public void onSuccess(T data) {
        mData = data;
        mSuccess = true;
        mDone = true;
    }

    public void onFailed(NetData result) {
        mFailure = result;
        mDone = true;
    }

    /**
     * The data, or null when the call failed.
     */
    public T await() throws InterruptedException {
        AppDriver.waitFor(new AppDriver.Condition() {
            public boolean met() {
                return mDone;
            }
        });
        return mData;
    }
}
