/*
 * Declares leave-group success and failure hooks plus one shared CATEGORY string.
 */
package com.quarolia.domain.analytics.interfaces

interface GroupsAnalytics {
    fun onLeaveGroupSuccess()

    fun onLeaveGroupFailure()

    companion object {
        const val CATEGORY = "businessPanel"
    }
}
