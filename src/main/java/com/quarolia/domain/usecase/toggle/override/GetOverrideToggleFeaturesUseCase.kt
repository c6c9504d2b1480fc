/*
 * Lists every FeatureToggle constant with its override state, each looked up by the toggle's key.
 * The enabled flag always comes from the enabled lookup, while isValue and the type of the default
 * value choose the value lookup.
 */
package com.quarolia.domain.usecase.toggle.override

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.config.OverrideToggleFeature
import org.koin.core.component.KoinComponent

/**
 * Callers can replace any of these defaulted lookups by passing their own instances.
 */
class GetOverrideToggleFeaturesUseCase(
        private val isOverrideFeatureToggleEnabledUseCase: IsOverrideFeatureToggleEnabledUseCase = IsOverrideFeatureToggleEnabledUseCase(),
        private val getOverrideFeatureToggleValueUseCase: GetOverrideToggleValueUseCase = GetOverrideToggleValueUseCase(),
        private val getOverrideFeatureToggleStringValueUseCase: GetOverrideToggleStringValueUseCase = GetOverrideToggleStringValueUseCase(),
        private val getOverrideToggleIntValueUseCase: GetOverrideToggleIntValueUseCase = GetOverrideToggleIntValueUseCase()
) : KoinComponent {
    /**
     * Output order follows FeatureToggle.values(), and no toggle is skipped.
     */
    operator fun invoke(): List<OverrideToggleFeature> =
            FeatureToggle
                    .values()
                    .map { featureToggle ->
                        OverrideToggleFeature(
                                featureToggle = featureToggle,
                                isEnabled = isOverrideFeatureToggleEnabledUseCase(featureToggle.key),
                                value = if (featureToggle.isValue) {
                                    // A default of 5 picks the Int lookup. A default of any other
                                    // type uses the string lookup, and a null result becomes an
                                    // empty string.
                                    when (featureToggle.defaultValue) {
                                        is Int -> getOverrideToggleIntValueUseCase(featureToggle.key)
                                        else -> getOverrideFeatureToggleStringValueUseCase(featureToggle.key).orEmpty()
                                    }
                                } else {
                                    // Toggles whose isValue is false use the generic override
                                    // value.
                                    getOverrideFeatureToggleValueUseCase(featureToggle.key)
                                }

                        )
                    }
}
