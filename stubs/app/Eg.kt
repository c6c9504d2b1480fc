// Stands for okio's ByteString under its R8 short name: `j_2.a_2.d(j_2.d, bytes)` = `bytes.toByteString()`, `f()` = `base64()`.
package Eg

import okio.ByteString
import okio.ByteString.Companion.toByteString

class j_2(private val bytes: ByteString) {
    fun f(): String = bytes.base64()

    object a_2 {
        fun d(companion: ByteString.Companion, data: ByteArray): j_2 = j_2(data.toByteString())
    }

    companion object {
        val d: ByteString.Companion = ByteString
    }
}
