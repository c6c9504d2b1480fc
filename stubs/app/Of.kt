// Stands for the logger (Timber's tree) under its R8 name Of.
package Of

import timber.log.Timber

typealias d_2 = Timber.Tree

/** Hands out the logger: Timber.asTree(). */
object f_2 {
    fun a(): Timber.Tree = Timber.asTree()
}
