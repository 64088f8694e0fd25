package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' result callback (com.github.getActivity:XXPermissions, which no
 * registry here serves).
 */
public interface OnPermissionCallback {

    /**
     * Some or all of the asked permissions are granted; {@code all} tells whether every one is.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some permissions were refused; {@code never} is true when the system will no longer ask for
     * one of them (refused with "don't ask again").
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
