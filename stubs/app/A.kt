// Stands for koin-android's org.koin.android.ext.android package under its R8 name A.
@file:OptIn(KoinInternalApi::class)

package A

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The component's own scope when it has one, else Koin's root scope. */
fun ComponentCallbacks.getKoinScope(): Scope = if (this is AndroidScopeComponent) scope else getKoin().scopeRegistry.rootScope

/** The R8 class of koin-android's ComponentCallbacks extensions: `d_2.f(callbacks)` is getKoinScope. */
object d_2 {
    fun f(callbacks: ComponentCallbacks): Scope = callbacks.getKoinScope()
}
