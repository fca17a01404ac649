package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Replaces TedPermission 2.x's PermissionListener: the result of a check.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
