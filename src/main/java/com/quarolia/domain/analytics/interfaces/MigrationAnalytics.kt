/*
 * Reports the locker-migration reload event, with RELOAD_APP as the default action string.
 */
package com.quarolia.domain.analytics.interfaces

interface MigrationAnalytics {
    fun reloadApp(action: String = RELOAD_APP)

    companion object {
        const val CATEGORY_LOCKER_MIGRATION = "lockerMigration"
        const val RELOAD_APP = "reloadApp"
    }
}
