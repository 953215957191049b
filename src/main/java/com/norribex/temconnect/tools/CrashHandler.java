/*
 * Process-wide crash logger. init records the context, saves the current default handler and
 * installs this instance. Each uncaught exception is then logged with the thread and package name
 * and passed on to the saved handler.
 */
package com.norribex.temconnect.tools;

import android.content.Context;
import android.util.Log;

/**
 * Logs any uncaught exception, then hands it to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Without this check, a second init would save this instance as its own previous handler,
        // and a crash would call itself again and again.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Reads context, so init must have run before any crash reaches here.
        Log.e("CrashHandler", "uncaught exception in " + thread.getName() + " (" + context.getPackageName() + ")", ex);
        if (defaultHandler != null) {
            // Passing the exception on lets the earlier handler do its usual work after logging.
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
