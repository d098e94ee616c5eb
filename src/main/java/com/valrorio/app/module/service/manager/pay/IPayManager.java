/*
 * Contract for a payment method: register a listener, then pay with typed data.
 */
package com.valrorio.app.module.service.manager.pay;

public interface IPayManager<T extends AbsPayData> {
    void setListener(IPayListener listener);
    void toPay(T data);
}
