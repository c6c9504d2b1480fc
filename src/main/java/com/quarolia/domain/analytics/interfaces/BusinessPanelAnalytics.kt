/*
 * Declares one user-status analytics call, whose action defaults to USER_STATUS and whose label is
 * required.
 */
package com.quarolia.domain.analytics.interfaces

interface BusinessPanelAnalytics {
    fun userStatus(action: String = USER_STATUS, label: String)

    companion object {
        const val BUSINESS_PANEL = "businessPanel"
        const val USER_STATUS = "userStatus"
    }
}
