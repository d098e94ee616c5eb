package com.valrorio.app.module.service.listener;

/**
 * Single-method callback that hands one value of type T back to the caller.
 */
public interface Callback<T> {
    /**
     *
     * @param data 需要回调的参数
     */
    void callback(T data);
}
