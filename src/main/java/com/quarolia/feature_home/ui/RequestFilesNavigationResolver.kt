/*
 * Resolves RequestFilesNavigation on every invoke from the lookup obtained for the callbacks
 * object, passing the optional qualifier and parameters through unchanged.
 */
package com.quarolia.feature_home.ui

import bh.a
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.navigation.RequestFilesNavigation

class RequestFilesNavigationResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<RequestFilesNavigation> {
    override fun invoke(): RequestFilesNavigation =
        A.d_2.f(callbacks).a(qualifier, parameters, RequestFilesNavigation::class)
}
