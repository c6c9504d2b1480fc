/*
 * Supplies a LogHelper by passing the parameters, LogHelper::class and the qualifier to
 * t0_2.v(androidComponent).a. The lookup runs anew on every invoke.
 */
package com.quarolia.feature_home.ui

import B.a
import B.t0_2
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.logs.LogHelper

class LogHelperProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> LogHelper {

    override fun invoke(): LogHelper =
        t0_2.v(androidComponent).a(parameters, LogHelper::class, qualifier)
}
