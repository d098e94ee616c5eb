package com.valrorio.app.module.common.listener;

import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an OnDataBackListener into the Post.FullListener a request takes: on success the answer's
 * data is parsed into the class given, otherwise the answer goes to onFailed.
 */
public class ListenerAdapter {

    /**
     * The data is parsed as one object. For String or Object the data text itself is handed on.
     */
    public static <T> Post.FullListener createObjectListener(final Class<T> clazz, final OnDataBackListener<T> listener) {
        return new Post.FullListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(long loaded, long total) {
            }

            @Override
            public void onResult(NetData result) {
                if (result.isSuccess()) {
                    listener.onSuccess(ParseUtil.parseObject(result.getData(), clazz));
                } else {
                    listener.onFailed(result);
                }
            }
        };
    }

    /**
     * The data is parsed as a list of the class given; no data gives an empty list.
     */
    public static <T> Post.FullListener createArrayListener(final Class<T> clazz, final OnDataBackListener<List<T>> listener) {
        return new Post.FullListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(long loaded, long total) {
            }

            @Override
            public void onResult(NetData result) {
                if (result.isSuccess()) {
                    List<T> datas = ParseUtil.parseArray(result.getData(), clazz);
                    listener.onSuccess(datas == null ? new ArrayList<T>() : datas);
                } else {
                    listener.onFailed(result);
                }
            }
        };
    }
}
