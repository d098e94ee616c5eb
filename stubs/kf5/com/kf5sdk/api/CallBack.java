package com.kf5sdk.api;

/**
 * Stand-in for the customer-service SDK's callback (the SDK is a service not reachable here).
 */
public interface CallBack {
    void onSuccess(String result);

    void onFailure(String result);
}
