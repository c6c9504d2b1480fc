/*
 * Resolves IsFeatureToggleEnabledUseCase anew on every invoke from the lookup obtained for the
 * callbacks object, forwarding the qualifier and parameters unchanged.
 */
package com.quarolia.feature_home.ui

import bh.a
import android.content.ComponentCallbacks
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class FeatureToggleResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<IsFeatureToggleEnabledUseCase> {
    override fun invoke(): IsFeatureToggleEnabledUseCase =
        A.d_2.f(callbacks).a(qualifier, parameters, IsFeatureToggleEnabledUseCase::class)
}
