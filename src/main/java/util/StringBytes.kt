package util

/** Turns a typed password into the bytes the identity's key derivation takes (UTF-8). */
object StringBytes {
    fun toBytes(value: String): ByteArray = value.toByteArray(Charsets.UTF_8)
}
