/*
 * Holds the app's custom permission name as a string constant that code can reference.
 */
package com.valrorio.app.car.peccancy;

public final class Manifest {
    public static final class permission {
        public static final String peccancy="getui.permission.GetuiService.com.valrorio.app.car.peccancy";
    }
}
