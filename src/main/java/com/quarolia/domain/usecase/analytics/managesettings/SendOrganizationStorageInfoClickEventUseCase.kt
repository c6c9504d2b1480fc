/*
 * Sends an organization-storage-info click event to the injected settings analytics, passing no
 * data.
 */
package com.quarolia.domain.usecase.analytics.managesettings

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendOrganizationStorageInfoClickEventUseCase : KoinComponent {
    /**
     * Resolved lazily through Koin on the first invoke.
     */
    private val manageSettingsAnalytics: ManageSettingsAnalytics by inject()

    operator fun invoke() {
        manageSettingsAnalytics.organizationStorageInfoClick()
    }
}
