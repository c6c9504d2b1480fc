/*
 * Yields a GetNaDashboardLinkUrlUseCase on each invoke, passing the nullable qualifier and
 * parameter producer unchanged, with the use case's class, to a on d_2.f(callbacks).
 */
package com.quarolia.feature_settings.view

import bh.a
import A.d_2
import android.content.ComponentCallbacks
import com.quarolia.domain.usecase.links.GetNaDashboardLinkUrlUseCase

class DashboardLinkUrlUseCaseProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Zg.a_2?,
    val parameters: (() -> Any?)?
) : () -> GetNaDashboardLinkUrlUseCase {
    override fun invoke(): GetNaDashboardLinkUrlUseCase {
        val scope = d_2.f(callbacks)
        val type = GetNaDashboardLinkUrlUseCase::class
        return scope.a(qualifier, parameters, type)
    }
}
