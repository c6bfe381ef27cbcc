// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions), which no
// registry here serves: the result of XXPermissions.request.
package com.hjq.permissions

fun interface OnPermissionCallback {

    /**
     * Called once per request with the permissions that are granted (possibly none) and whether
     * that is all of the requested ones.
     */
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    /**
     * Called after onGranted when some permissions were refused; doNotAskAgain is true when
     * Android will no longer show its prompt for at least one of them.
     */
    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}
