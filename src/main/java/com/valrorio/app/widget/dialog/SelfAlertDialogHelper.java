package com.valrorio.app.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Shows a SelfAlertDialog asking text, with the default "确定" and "取消" buttons.
 */
public class SelfAlertDialogHelper {

    /**
     * The sure button calls sureListener; cancel only closes the dialog.
     */
    public static void showDialog(FragmentManager fm, String text, View.OnClickListener sureListener) {
        showDialog(fm, text, sureListener, null);
    }

    public static void showDialog(FragmentManager fm, String text, View.OnClickListener sureListener,
                                  View.OnClickListener cancelListener) {
        SelfAlertDialog dialog = new SelfAlertDialog();
        dialog.setText(text);
        dialog.setSureClickListener(sureListener);
        dialog.setCancelClickListener(cancelListener);
        // Asked while the screen is stopped (a login on top of it), it shows when the screen is back.
        fm.beginTransaction().add(dialog, "SelfAlertDialog").commitAllowingStateLoss();
    }
}
