package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the feedback SDK, a service that can't be reached on this machine: it says so.
 */
public class FeedbackAgent {

    private Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void startFeedbackActivity() {
        Toast.makeText(mContext, "意见反馈服务不可用", Toast.LENGTH_SHORT).show();
    }
}
