/*
 * Resolves a LogHelper lazily: each call derives a scope from the component callbacks and asks
 * that scope for a LogHelper with the stored qualifier and parameters.
 */
package com.quarolia.feature_home.ui

import bh.a
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.logs.LogHelper

class LogHelperResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any)?
) : Function0<LogHelper> {

  public operator override fun invoke(): LogHelper {
    val scope = A.d_2.f(callbacks)
    return scope.a(qualifier, parameters, LogHelper::class)
  }
}
