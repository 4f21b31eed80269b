/*
 * Each constant bundles the Android permissions requested together with two string keys that
 * PermissionFragment passes to YesNoDialog. rationaleKey is used for the settings prompt, and
 * rationaleInfoKey for an optional explanation shown before the request; an empty info key skips
 * that explanation. The partial flag is set only through the four-argument constructor, which only
 * PERMISSIONS_PARTIAL_STORAGE_SDK34 uses, and it makes PermissionFragment launch the system
 * request instead of the settings prompt.
 */
package permission;

import android.Manifest;

public enum PermissionGroup {
    PERMISSIONS_CAMERA(new String[]{Manifest.permission.CAMERA},
            "mn_cam_grant_access", ""),
    PERMISSIONS_CAMERA_INTEGRATION(new String[]{Manifest.permission.CAMERA},
            "eos_cam_grant_access", "eos_cam_grant_access_info"),
    PERMISSIONS_STORAGE(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE},
            "glr_grant_access", ""),
    PERMISSIONS_STORAGE_SDK29(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
            "glr_grant_access", ""),
    PERMISSIONS_BLE(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION},
            "ble_location_grant_access", "ble_location_grant_access_info"),
    PERMISSIONS_BLE_SDK31(new String[]{Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN},
            "ble_scan_connect_grant_access", ""),
    PERMISSIONS_NOTIFICATION_SDK33(new String[]{Manifest.permission.POST_NOTIFICATIONS},
            "notification_grant_access", "notification_grant_access_info"),
    PERMISSIONS_STORAGE_SDK33(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
            "glr_grant_access", ""),
    /**
     * Asks for the selected-media, full image and media-location permissions in one request; the
     * trailing true marks the group as partial.
     */
    PERMISSIONS_PARTIAL_STORAGE_SDK34(new String[]{Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION},
            "glr_grant_access", "", true),
    PERMISSIONS_BLE_AMAZON(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
            "ble_location_grant_access", "ble_location_grant_access_info"),
    ;

    private final String[] permissions;
    private final String rationaleKey;
    private final String rationaleInfoKey;
    /**
     * Not final and false by default; only the four-argument constructor sets it.
     */
    boolean partial = false;

    PermissionGroup(String[] permissions, String rationaleKey, String rationaleInfoKey) {
        this.permissions = permissions;
        this.rationaleKey = rationaleKey;
        this.rationaleInfoKey = rationaleInfoKey;
    }

    public String getRationaleInfoKey() {
        return rationaleInfoKey;
    }

    /**
     * Returns the stored array itself, so any change a caller makes would carry into every later
     * use of the constant.
     */
    public String[] getPermissions() {
        return permissions;
    }

    public String getRationaleKey() {
        return rationaleKey;
    }

    PermissionGroup(String[] permissions, String rationaleKey, String rationaleInfoKey,
                    boolean partial) {
        this.permissions = permissions;
        this.rationaleKey = rationaleKey;
        this.rationaleInfoKey = rationaleInfoKey;
        this.partial = partial;
    }
}
