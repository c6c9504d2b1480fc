// Stands for koin-android's org.koin.android.ext.android package under its R8 name B (ComponentCallbacks' scope), with the Scope.get form its callers reach.
package B

import A.getKoinScope
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import bh.a as getByClass

/** The R8 class of koin-android's ComponentCallbacks extensions: `t0_2.v(callbacks)` is getKoinScope. */
object t0_2 {
    fun v(callbacks: ComponentCallbacks): Scope = callbacks.getKoinScope()
}

/** Scope.get by class with its arguments in this order: `a(parameters, clazz, qualifier)`. */
fun <T> Scope.a(parameters: (() -> Any?)?, clazz: KClass<*>, qualifier: Qualifier?): T = getByClass(qualifier, parameters, clazz)
