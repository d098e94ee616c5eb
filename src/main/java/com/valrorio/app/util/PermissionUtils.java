package com.valrorio.app.util;

import android.hardware.Camera;

/**
 * Whether the app can use a device facility right now.
 */
public class PermissionUtils {

    /**
     * True when the camera opens: it is then released at once. False when the permission is
     * refused or the camera is busy or missing.
     */
    public static boolean getCameraPermission() {
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
