// Stands for the R8 package Af, holding kotlin.text's StringsKt as t_2.
package Af

object t_2 {
    /** String.startsWith(prefix). */
    fun s(s: String, prefix: String): Boolean = s.startsWith(prefix)

    /** String.encodeToByteArray() (UTF-8). */
    fun h(s: String): ByteArray = s.encodeToByteArray()
}
