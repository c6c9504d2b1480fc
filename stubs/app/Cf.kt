// Stands for the R8 package Cf, where kotlinx.collections.immutable's ImmutableList and its conversions were merged.
package Cf

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

typealias b_2<E> = ImmutableList<E>

object a_2 {
    /** toImmutableList(). */
    fun <E> a(elements: Iterable<E>): ImmutableList<E> = elements.toImmutableList()
}
