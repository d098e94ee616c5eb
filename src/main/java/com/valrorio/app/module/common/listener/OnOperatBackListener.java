package com.valrorio.app.module.common.listener;

/**
 * Hears whether a local operation worked.
 */
public interface OnOperatBackListener {

    void onResult(boolean isOperatSuccess);
}
