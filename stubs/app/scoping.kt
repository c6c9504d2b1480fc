// Stands for koin-android's getKoinScope (org.koin.android.ext.android) under the short name scoping.
package scoping

import android.content.ComponentCallbacks
import A.getKoinScope

/** `resolveScope(component)` is getKoinScope. */
object ScopeResolver {
    fun resolveScope(component: ComponentCallbacks) = component.getKoinScope()
}
