// Stands for the R8 package Df, where kotlinx.collections.immutable's persistent list factory was merged.
package Df

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

object l_2 {
    /** persistentListOf(). */
    fun <E> b(): PersistentList<E> = persistentListOf()
}
