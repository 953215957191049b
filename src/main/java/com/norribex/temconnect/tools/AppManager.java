/*
 * Tracks the app's activities in one static stack shared by all callers. addActivity pushes onto
 * it, and the finish and remove methods trim it, so activities can be looked up, finished in bulk,
 * or the process ended or relaunched. Entries stay until one of these methods removes them; an
 * activity finished only through Android stays tracked.
 */
package com.norribex.temconnect.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.norribex.temconnect.MyApplication;
import com.tjy.Tools.log;

import java.util.Stack;

public class AppManager {
    /**
     * Index 0 is the earliest activity added and the last element is the most recent. The same
     * activity can be pushed twice.
     */
    private static Stack<AppCompatActivity> activityStack = new Stack<>();

    public static void addActivity(AppCompatActivity activity) {
        activityStack.push(activity);
    }

    public static AppCompatActivity currentActivity() {
        // Throws NoSuchElementException on an empty stack, whereas getTopActivity returns null.
        return activityStack.lastElement();
    }

    public static void finishCurrentActivity() {
        // pop throws EmptyStackException on an empty stack.
        AppCompatActivity activity = activityStack.pop();
        activity.finish();
    }

    public static void finishActivity(AppCompatActivity activity) {
        if (activity != null) {
            log.e("finishActivity:" + activity.getClass().getSimpleName());
            // Removes only the first occurrence, and skips finish if the activity is already
            // finishing.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Stops tracking the activity without finishing it.
     */
    public static void removeActivity(AppCompatActivity activity) {
        if (activity != null) {
            log.e("finishActivity:" + activity.getClass().getSimpleName());
            activityStack.remove(activity);
        }
    }

    /**
     * Matches the exact class, not subclasses, and finishes only the earliest matching entry.
     */
    public static void finishActivity(Class<?> cls) {
        log.e("finishActivity:" + cls.getSimpleName());
        for (AppCompatActivity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                // Returning right after the removal stops iterating a stack that was just
                // modified, which would otherwise throw ConcurrentModificationException.
                return;
            }
        }
    }

    public static void finishAllActivity() {
        log.e("finishAllActivity:");
        for (AppCompatActivity activity : activityStack) {
            if (null != activity) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public static void finishAllOtherActivity(AppCompatActivity selfActivity) {
        log.e("finishAllOtherActivity:");
        int androidStackSize = activityStack.size();
        for (int i = 0; i < androidStackSize; i++) {
            if ((null != activityStack.get(i)) && (activityStack.get(i) != selfActivity)) {
                activityStack.get(i).finish();
            }
        }
        // Afterwards selfActivity is the only entry, even if it was never added or was present
        // twice.
        activityStack.clear();
        activityStack.push(selfActivity);
    }


    /**
     * Unlike the others this is an instance method; it leaves the stack unchanged.
     */
    public void recreateAllOtherActivity(AppCompatActivity selfActivity) {
        int androidStackSize = activityStack.size();
        for (int i = 0; i < androidStackSize; i++) {
            if ((null != activityStack.get(i)) && (activityStack.get(i) != selfActivity)) {
                activityStack.get(i).recreate();
            }
        }
    }

    public static AppCompatActivity getIndexActivity(int index) {
        AppCompatActivity activity = null;
        // A negative index passes this check and makes get throw ArrayIndexOutOfBoundsException.
        if (activityStack.size() > index) {
            activity = activityStack.get(index);
        }
        return activity;
    }

    public static AppCompatActivity getTopActivity() {
        AppCompatActivity activity = null;
        if (activityStack.size() > 0) {
            activity = activityStack.get(activityStack.size() - 1);
        }
        return activity;
    }

    public static void AppExit(Context context) {
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            // The process ends here, so the catch only sees failures from the earlier steps, such
            // as a null context.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void restart() {
        Intent intent = MyApplication.getMyApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(MyApplication.getMyApplicationContext().getPackageName());
        // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task and discards the
        // existing one; this stack is not cleared here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getMyApplicationContext().startActivity(intent);
    }

    public static boolean foundActivity(Class<?> cls) {
        for (AppCompatActivity activity : activityStack) {
            log.e("foundActivity:" + activity.getClass());
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

}
