/*
 * Sets an override for one app feature, passing the key and boolean straight to the override
 * manager resolved lazily from Koin.
 */
package com.quarolia.domain.usecase.appfeature

import com.quarolia.domain.interfaces.AppFeatureOverrideManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OverrideAppFeatureUseCase : KoinComponent {

    private val featureToggleManager by inject<AppFeatureOverrideManager>()

    operator fun invoke(featureToggleKey: String, value: Boolean) {
        featureToggleManager.overrideAppFeature(featureToggleKey, value)
    }
}
