/*
 * Whatever broadcast arrives, its intent is ignored and the message center screen is opened from
 * the shared ResUtils context rather than the receiver's own context.
 */
package com.valrorio.app.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrorio.app.module.mine.ui.MineMsgCenterActivity;
import com.valrorio.app.util.ResUtils;

public class NoticeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent newIntent = new Intent(ResUtils.mContext, MineMsgCenterActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResUtils.mContext.startActivity(newIntent);
    }

}
