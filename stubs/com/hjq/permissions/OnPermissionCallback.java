// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), a library no registry here serves.
// onGranted gets the granted permissions and whether all were granted; onDenied the refused ones
// and whether the system will no longer ask for them.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
