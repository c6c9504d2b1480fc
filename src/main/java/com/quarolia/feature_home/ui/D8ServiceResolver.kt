/*
 * Looks up a D8Service on each invoke through the lookup obtained for the callbacks object,
 * forwarding the optional qualifier and parameters.
 */
package com.quarolia.feature_home.ui

import android.content.ComponentCallbacks
import d8service.D8Service

class D8ServiceResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any?)?,
) : Function0<D8Service> {
    override fun invoke(): D8Service =
        A.d_2.f(callbacks).a(qualifier, parameters, D8Service::class)
}
