package com.valrorio.app.util;

import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.OnDataBackListener;

/**
 * Keeps a screen's callbacks for one kind of request and hands out the OnDataBackListener each
 * request takes. Only success reaches the callbacks; failures are shown by the request's own
 * UsualDataBackListener.
 */
public class DataBackListenerHelper<T> {

    /**
     * For a request answering one object.
     */
    public interface OnObjectDataBackListener<T> {
        void onSuccess(T data);
    }

    /**
     * For a paged list: a first page replaces the rows, a further page is added to them.
     */
    public interface OnListDataBackListener<T> {
        void onRefreshData(T datas);

        void onLoadMoreData(T datas);
    }

    private OnObjectDataBackListener<T> mObjectListener;
    private OnListDataBackListener<T> mListListener;

    public DataBackListenerHelper(OnObjectDataBackListener<T> listener) {
        mObjectListener = listener;
    }

    public DataBackListenerHelper(OnListDataBackListener<T> listener) {
        mListListener = listener;
    }

    public OnDataBackListener<T> createOnObjectDataBackListener() {
        return new Listener<T>() {
            @Override
            public void onSuccess(T data) {
                if (mObjectListener != null) {
                    mObjectListener.onSuccess(data);
                }
            }
        };
    }

    /**
     * isLoadMore picks onLoadMoreData, otherwise onRefreshData.
     */
    public OnDataBackListener<T> createOnListDataBackListener(final boolean isLoadMore) {
        return new Listener<T>() {
            @Override
            public void onSuccess(T datas) {
                if (mListListener != null) {
                    if (isLoadMore) {
                        mListListener.onLoadMoreData(datas);
                    } else {
                        mListListener.onRefreshData(datas);
                    }
                }
            }
        };
    }

    private abstract static class Listener<T> implements OnDataBackListener<T> {
        @Override
        public void onStart() {
        }

        @Override
        public void onFailed(NetData result) {
        }
    }
}
