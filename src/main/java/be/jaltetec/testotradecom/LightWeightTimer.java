package be.jaltetec.testotradecom;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task every interval milliseconds on the main thread, so the task may touch views. The
 * first run comes one interval after start().
 */
public class LightWeightTimer implements Runnable {

    private final int mInterval;
    private final Runnable mTask;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LightWeightTimer(int interval, Runnable task) {
        mInterval = interval;
        mTask = task;
    }

    public void start() {
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, mInterval);
    }

    public void stop() {
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        mTask.run();
        mHandler.postDelayed(this, mInterval);
    }
}
