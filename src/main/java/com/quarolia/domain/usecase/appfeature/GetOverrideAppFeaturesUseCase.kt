/*
 * Returns the app feature strings reported by the override manager, passing the list through
 * unchanged; the manager is resolved lazily from Koin.
 */
package com.quarolia.domain.usecase.appfeature

import com.quarolia.domain.interfaces.AppFeatureOverrideManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetOverrideAppFeaturesUseCase : KoinComponent {

    private val appFeatureOverrideManager by inject<AppFeatureOverrideManager>()

    operator fun invoke(): List<String> {
        return appFeatureOverrideManager.getAllAppFeatures()
    }
}
