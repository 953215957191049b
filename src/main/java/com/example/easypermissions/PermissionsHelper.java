package com.example.easypermissions;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions:
 * <pre>PermissionsHelper.with(activity).addPermission(a, b).requestCode(1).addPermissionCallback(cb).request();</pre>
 * Only the permissions not yet granted are asked for. The callback gets the request code once all are
 * granted: at once when they already were, else from the system's answer. A denial calls nothing.
 * The answer reaches a headless support fragment, so the activity need not forward
 * onRequestPermissionsResult; requests made back to back are asked one after another.
 */
public class PermissionsHelper {
    private static final String TAG = "com.example.easypermissions.PermissionsHelper";

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private int requestCode;
    private PermissionCallback callback;

    private PermissionsHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionsHelper with(FragmentActivity activity) {
        return new PermissionsHelper(activity);
    }

    public PermissionsHelper addPermission(String... permission) {
        Collections.addAll(permissions, permission);
        return this;
    }

    public PermissionsHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionsHelper addPermissionCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            granted();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.enqueue(this, missing.toArray(new String[0]));
    }

    private void granted() {
        if (callback != null) {
            callback.permissionCallback(permissions.toArray(new String[0]), PackageManager.PERMISSION_GRANTED, requestCode);
        }
    }

    /** Receives the system's answers and asks the queued requests one at a time. */
    public static class RequestFragment extends Fragment {
        private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
        private boolean asking;

        void enqueue(PermissionsHelper helper, String[] missing) {
            queue.add(new Object[]{helper, missing});
            next();
        }

        private void next() {
            if (asking || queue.isEmpty()) {
                return;
            }
            asking = true;
            Object[] head = queue.peek();
            requestPermissions((String[]) head[1], ((PermissionsHelper) head[0]).requestCode & 0xffff);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Object[] head = queue.poll();
            asking = false;
            if (head != null) {
                boolean all = grantResults.length > 0;
                for (int r : grantResults) {
                    all &= r == PackageManager.PERMISSION_GRANTED;
                }
                if (all) {
                    ((PermissionsHelper) head[0]).granted();
                }
            }
            next();
        }
    }
}
