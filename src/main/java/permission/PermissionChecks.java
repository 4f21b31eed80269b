/*
 * Picks which PermissionGroup to request for Bluetooth and storage from the device API level, and
 * tests whether those permissions are already held through ContextCompat.checkSelfPermission. The
 * BLE group choice and the BLE check branch in the same order: API 31 and up, then Amazon builds,
 * then the rest. The storage check accepts either full or user-selected read access, plus write
 * access where it still applies. allPermissionsGranted judges the map that a multi-permission
 * request hands back.
 */
package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.core.EnvironmentChecks;

import java.util.Map;

public class PermissionChecks {
    /**
     * API 31 is tested before the Amazon check, so an Amazon build on API 31 still gets
     * PERMISSIONS_BLE_SDK31.
     */
    public static PermissionGroup getBlePermissionGroup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionGroup.PERMISSIONS_BLE_SDK31;
        } else if (EnvironmentChecks.isAmazonBuild()) {
            return PermissionGroup.PERMISSIONS_BLE_AMAZON;
        } else {
            return PermissionGroup.PERMISSIONS_BLE;
        }
    }

    /**
     * Example: API 28 gives the read/write group, API 29 to 32 the read-only group, and API 33 and
     * up the media-images group; the partial group is never returned from here.
     */
    public static PermissionGroup getStoragePermissionGroup() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return PermissionGroup.PERMISSIONS_STORAGE;
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return PermissionGroup.PERMISSIONS_STORAGE_SDK29;
        else
            return PermissionGroup.PERMISSIONS_STORAGE_SDK33;
    }

    public static PermissionGroup getPartialStoragePermissionGroup() {
        return PermissionGroup.PERMISSIONS_PARTIAL_STORAGE_SDK34;
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On API 31 and up, both scan and connect must be granted; below that each branch checks a
     * single location permission, coarse on Amazon builds and fine elsewhere, even though
     * PERMISSIONS_BLE lists both.
     */
    public static boolean hasBlePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean scanOK = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) ==
                    PackageManager.PERMISSION_GRANTED;
            boolean connectOK = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
                    PackageManager.PERMISSION_GRANTED;
            return scanOK && connectOK;
        } else if (EnvironmentChecks.isAmazonBuild()) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Example on API 34 with only selected photos allowed: read is false, partial is true and
     * write is true (API 29 and up), so the result is true.
     */
    public static boolean hasStoragePermissions(Context context) {
        return (hasReadStoragePermission(context) || hasPartialStoragePermission(context)) &&
                hasWriteStoragePermission(context);
    }

    public static boolean hasReadStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * From API 29 (Q) write access is not checked and counts as granted.
     */
    public static boolean hasWriteStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return true;
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 34 the selected-media permission is never checked, so this returns false there.
     */
    public static boolean hasPartialStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            return false;
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty key fails the whole map, a null value is skipped as if granted, and an empty map
     * returns true; for example {CAMERA: true, SCAN: null} gives true, while {CAMERA: false} gives
     * false.
     */
    public static boolean allPermissionsGranted(Map<String, Boolean> permissions) {
        for (String k : permissions.keySet()) {
            if (TextUtils.isEmpty(k))
                return false;
            Boolean granted = permissions.get(k);

            if (granted != null && !granted)
                return false;
        }

        return true;
    }
}
