/*
 * A Robolectric test of PermissionsHelper. Two requests made back to back reach the activity one
 * after the other. The callback gets a request's code only when all of its permissions are
 * granted. A request whose permissions are already held calls back at once.
 */
package com.example.easypermissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsHelperTest {
    @Test
    public void callsBackWithRequestCodeOnceGranted() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final List<Integer> codes = new ArrayList<>();
        // The callback records only the request code, so codes shows which requests succeeded and
        // in what order.
        PermissionCallback callback = (permissions, result, requestCode) -> codes.add(requestCode);

        // two requests back to back: asked one after the other
        PermissionsHelper.with(activity).addPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCode(12).addPermissionCallback(callback).request();
        PermissionsHelper.with(activity).addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .requestCode(13).addPermissionCallback(callback).request();
        // Only the first request has reached the activity so far; the second is still waiting.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Nothing is called back before a result arrives.
        assertEquals(0, codes.size());

        // Granting on the shadow application makes later permission checks agree with the result
        // array passed next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result uses the request code the shadow recorded, so the test does not depend on
        // which code the helper hands to the activity.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(12), codes);

        // the second is asked now; denied, it calls nothing
        asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied request adds nothing, so codes still holds only 12.
        assertEquals(Arrays.asList(12), codes);

        // granted already: called back at once
        PermissionsHelper.with(activity).addPermission(Manifest.permission.CAMERA).requestCode(14).addPermissionCallback(callback).request();
        assertEquals(Arrays.asList(12, 14), codes);
    }
}
