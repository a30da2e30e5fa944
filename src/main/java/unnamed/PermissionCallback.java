package unnamed;

import com.luck.picture.lib.permissions.PermissionResultCallback;

/**
 * Told whether the permissions asked for were granted (onGranted, onDenied); the picker's own
 * permission callback, so the picker's permission checker can answer it.
 */
public interface PermissionCallback extends PermissionResultCallback {
}
