/*
 * Holds a one-time code and a secret as raw bytes and joins them into a single payload. Equality
 * and hashing compare array contents, not references.
 */
package app.share.link

data class LinkDataParams(
    val otp: ByteArray,
    val secret: ByteArray,
) {
    // Layout: secret, ';', otp
    fun buildPayload(): ByteArray = secret + byteArrayOf(';'.code.toByte()) + otp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkDataParams) return false

        if (!otp.contentEquals(other.otp)) return false
        if (!secret.contentEquals(other.secret)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = otp.contentHashCode()
        result = 31 * result + secret.contentHashCode()
        return result
    }
}
