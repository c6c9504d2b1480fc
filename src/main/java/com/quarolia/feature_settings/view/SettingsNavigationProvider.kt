/*
 * Yields a SettingsNavigation per invoke, handing the nullable qualifier and parameter producer
 * unchanged, with the SettingsNavigation class, to a on d_2.f(callbacks).
 */
package com.quarolia.feature_settings.view

import bh.a
import A.d_2
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.SettingsNavigation

class SettingsNavigationProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Zg.a_2?,
    val parameters: (() -> Any?)?
) : () -> SettingsNavigation {
    override fun invoke(): SettingsNavigation {
        val scope = d_2.f(callbacks)
        val type = SettingsNavigation::class
        return scope.a(qualifier, parameters, type)
    }
}
