/*
 * Resolves a FaService on every invoke from the callbacks-derived lookup, forwarding the qualifier
 * and parameters unchanged.
 */
package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import faservice.FaService

class FaServiceResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<FaService> {
    override fun invoke(): FaService =
        A.d_2.f(callbacks).a(qualifier, parameters, FaService::class)
}
