package com.example.easypermissions;

/**
 * Told when the permissions of a {@link PermissionsHelper} request are all granted.
 */
public interface PermissionCallback {
    /**
     * @param permissions the permissions asked for
     * @param result      {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     * @param requestCode the request code given to {@link PermissionsHelper#requestCode(int)}
     */
    void permissionCallback(String[] permissions, int result, int requestCode);
}
