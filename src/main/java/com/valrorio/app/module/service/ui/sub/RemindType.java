/*
 * Holds string codes for reminder types, one distinct code per named constant, compared as text.
 */
package com.valrorio.app.module.service.ui.sub;

public class RemindType {
    public static final String REMIND_TYPE_DETECTION = "1";
    public static final String REMIND_TYPE_MAINTAIN = "2";
    public static final String REMIND_TYPE_CLEAR = "3";
    public static final String REMIND_TYPE_INSURANCE = "4";
    public static final String REMIND_TYPE_CHANGE = "5";
}
