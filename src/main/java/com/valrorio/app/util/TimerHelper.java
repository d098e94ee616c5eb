package com.valrorio.app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread, first after delay ms and then every period ms, from start until
 * stop.
 */
public class TimerHelper {

    public interface Task {
        void doTask();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Task mTask;
    private final long mDelay;
    private final long mPeriod;

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mTask.doTask();
            mHandler.postDelayed(this, mPeriod);
        }
    };

    public TimerHelper(Task task, long delay, long period) {
        mTask = task;
        mDelay = delay;
        mPeriod = period;
    }

    /**
     * Starting again restarts the delay.
     */
    public void start() {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, mDelay);
    }

    public void stop() {
        mHandler.removeCallbacks(mRunnable);
    }
}
