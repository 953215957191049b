package com.norribex.temconnect.tools;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a task again and again on a handler, every interval ms, until endPolling.
 */
public class PollingUtil {
    private Handler handler;
    private Map<Runnable, Runnable> tasks = new HashMap<>();

    public PollingUtil(Handler handler) {
        this.handler = handler;
    }

    /**
     * A chain already running for the same runnable is replaced. runNow false: the first run is
     * after one interval.
     */
    public void startPolling(final Runnable runnable, final long interval, boolean runNow) {
        endPolling(runnable);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                handler.postDelayed(this, interval);
            }
        };
        tasks.put(runnable, task);
        if (runNow) {
            handler.post(task);
        } else {
            handler.postDelayed(task, interval);
        }
    }

    public void endPolling(Runnable runnable) {
        Runnable task = tasks.remove(runnable);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
