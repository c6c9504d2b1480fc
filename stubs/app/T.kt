// Stands for Compose runtime (androidx.compose.runtime) under its R8 name T.
package T

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

typealias k = Composer
typealias Composer = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias d1_2 = SkippableUpdater<Any>

/** Composer.startReplaceableGroup(key). */
@Suppress("DEPRECATION")
fun Composer.f(key: Int) = startReplaceableGroup(key)
