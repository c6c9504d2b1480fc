/*
 * Resolves HomeNavigation on demand through t0_2.v(androidComponent).a, using the given parameters
 * and qualifier. Nothing is cached, so each call repeats the lookup.
 */
package com.quarolia.feature_home.ui

import B.a
import B.t0_2
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.HomeNavigation

class HomeNavigationProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> HomeNavigation {

    override fun invoke(): HomeNavigation =
        t0_2.v(androidComponent).a(parameters, HomeNavigation::class, qualifier)
}
