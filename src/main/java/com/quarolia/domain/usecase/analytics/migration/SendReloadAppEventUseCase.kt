/*
 * Each invoke forwards to reloadApp on a MigrationAnalytics that Koin supplies.
 */
package com.quarolia.domain.usecase.analytics.migration

import com.quarolia.domain.analytics.interfaces.MigrationAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendReloadAppEventUseCase : KoinComponent {
    /**
     * Resolved lazily by Koin, at the first invoke.
     */
    private val migrationAnalytics: MigrationAnalytics by inject()

    operator fun invoke() = migrationAnalytics.reloadApp()
}
