/*
 * Resolves a SyncStateListener on each call by deriving a scope from the component callbacks and
 * requesting that type with the stored qualifier and parameters.
 */
package com.quarolia.feature_home.ui

import bh.a
import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.SyncStateListener

class SyncStateListenerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Zg.a_2?,
    private val parameters: (() -> Any)?
) : Function0<SyncStateListener> {

  public operator override fun invoke(): SyncStateListener {
    val scope = A.d_2.f(callbacks)
    return scope.a(qualifier, parameters, SyncStateListener::class)
  }
}
