/*
 * Receives the outcome of a payment, each with a reason string.
 */
package com.valrorio.app.module.service.manager.pay;

public interface IPayListener {
    void onSuccess(String reason);
    void onFailure(String reason);
}
