/*
 * Reports success or error of a SelreMex permission change; its category constant is named
 * CATEGORY_SHARE_LOCKER.
 */
package com.quarolia.domain.analytics.interfaces

interface SelreMexPermissionsAnalytics {
    fun onSelreMexPermissionChangeSuccess()
    fun onSelreMexPermissionChangeError()

    companion object {
        const val CATEGORY_SHARE_LOCKER = "selreMex"
    }
}
