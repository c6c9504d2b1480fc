/*
 * Resolves RequestFilesNavigation each time it is invoked by calling t0_2.v(androidComponent).a
 * with the stored parameters, class and qualifier. Nothing is held between calls.
 */
package com.quarolia.feature_home.ui

import B.a
import B.t0_2
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.RequestFilesNavigation

class RequestFilesNavigationProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> RequestFilesNavigation {

    override fun invoke(): RequestFilesNavigation =
        t0_2.v(androidComponent).a(parameters, RequestFilesNavigation::class, qualifier)
}
