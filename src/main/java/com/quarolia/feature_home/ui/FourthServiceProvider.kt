package com.quarolia.feature_home.ui

import B.t0_2
import android.content.ComponentCallbacks
import fourth.FourthService

class FourthServiceProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> FourthService {

    /**
     * Resolved on every invoke using the component's scope and the given qualifier.
     */
    override fun invoke(): FourthService =
        t0_2.v(androidComponent).a(parameters, FourthService::class, qualifier)
}
