/*
 * The two outcomes PermissionFragment posts to the view model after handling a group.
 */
package permission;

public enum PermissionResult {
    PERMISSION_GRANTED, PERMISSION_DENIED
}
