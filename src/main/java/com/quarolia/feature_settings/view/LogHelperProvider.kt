/*
 * Yields a LogHelper per invoke by passing the nullable qualifier, parameter producer and
 * LogHelper class, unchanged, to a on the result of d_2.f(callbacks).
 */
package com.quarolia.feature_settings.view

import bh.a
import A.d_2
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.logs.LogHelper

class LogHelperProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Zg.a_2?,
    val parameters: (() -> Any?)?
) : () -> LogHelper {
    override fun invoke(): LogHelper {
        val scope = d_2.f(callbacks)
        val type = LogHelper::class
        return scope.a(qualifier, parameters, type)
    }
}
