// Stands for the Kotlin standard library's collection functions under their R8 name Vd.
package Vd

/** kotlin.collections.CollectionsKt: H = firstOrNull. */
object C_2 {
    fun <T> H(list: List<T>): T? = list.firstOrNull()
}
