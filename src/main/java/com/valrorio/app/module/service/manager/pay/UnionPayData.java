/*
 * Payload type for UnionPayManager; it adds no fields to AbsPayData.
 */
package com.valrorio.app.module.service.manager.pay;

public class UnionPayData extends AbsPayData{
}
