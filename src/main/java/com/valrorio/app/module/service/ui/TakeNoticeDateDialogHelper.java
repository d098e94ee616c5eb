/*
 * Wraps one date-and-time dialog so that a clicked view opens it preset to the last chosen values.
 * setFirstSelected seeds those values. bind attaches the click handler and a confirm listener that
 * forwards the choice to the caller's listener and stores it. showDialog reapplies the stored
 * values before every show.
 */
package com.valrorio.app.module.service.ui;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.widget.TakeNoticeDateDialog;

public class TakeNoticeDateDialogHelper {

    private String defaultDict;
    private int defaultHour;
    private int defaultMinute;

    private TakeNoticeDateDialog.OnConfrimListener listener;
    private TakeNoticeDateDialog dialog = new TakeNoticeDateDialog();


    public void setListener(TakeNoticeDateDialog.OnConfrimListener listener) {
        this.listener = listener;
    }

    public void setFirstSelected(String dateValue , String time){
        // An empty date or time leaves the previous defaults and the dialog untouched.
        if(TextUtils.isEmpty(dateValue)) return;
        if(TextUtils.isEmpty(time)) return;

        // Expects "H:mm" form, so "08:30" gives 8 and 30; a non-numeric part stops parsing and
        // leaves it and any later part at 0.
        String[] arrays = time.split(":");
        int[] timeArray = {0 , 0};
        try {
            timeArray[0] = Integer.parseInt(arrays[0]);
            timeArray[1] = Integer.parseInt(arrays[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        defaultDict = dateValue;
        defaultHour = timeArray[0];
        defaultMinute = timeArray[1];
        dialog.setDefualt(dateValue , timeArray[0] , timeArray[1]);
    }

    public void bind(final FragmentManager fm, View eventView , TextView showView){

        // Any null argument makes bind a no-op, so neither the click handler nor the confirm
        // listener is set.
        if(eventView == null) return;
        if(showView == null) return;
        if(fm == null) return;

        eventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(fm);
            }
        });

        dialog.setConfrimListener(new TakeNoticeDateDialog.OnConfrimListener() {

            @Override
            public void doSelect(DictData dict, int hour, int minute) {
                if(listener != null){
                    listener.doSelect(dict , hour , minute);
                }

                // Stored after forwarding so the next showDialog opens at this choice.
                defaultDict = dict.getValue();
                defaultHour = hour;
                defaultMinute = minute;
            }
        });

        
    }

    private void showDialog(FragmentManager fm) {
        dialog.setDefualt(defaultDict , defaultHour , defaultMinute);
        dialog.show(fm , "dialog");
    }

}
