/*
 * Empty base class that bounds the payload type of the payment managers.
 */
package com.valrorio.app.module.service.manager.pay;

public abstract class AbsPayData {

}
