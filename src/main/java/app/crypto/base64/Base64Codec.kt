/*
 * Converts between bytes and Base64 text for the domain's CBase64 interface. Each method is one
 * call onto java.util.Base64: the basic encoder and decoder serve general data, and the URL-safe
 * pair serves text that must avoid '+' and '/'.
 */
package app.crypto.base64

import com.quarolia.domain.interfaces.cryptography.CBase64
import java.util.Base64

/**
 * Standard Base64 without line breaks, and the URL-safe alphabet without padding (its decoder takes
 * either).
 */
class Base64Codec : CBase64 {
    /**
     * The basic decoder throws IllegalArgumentException on any character outside its alphabet,
     * line breaks included.
     */
    override fun decode(string: String): ByteArray = Base64.getDecoder().decode(string)

    override fun decode(array: ByteArray): ByteArray = Base64.getDecoder().decode(array)

    override fun decodeToString(string: String): String = String(decode(string))

    override fun decodeUrlSafe(string: String): ByteArray = Base64.getUrlDecoder().decode(string)

    override fun encode(array: ByteArray): ByteArray = Base64.getEncoder().encode(array)

    override fun encodeToString(array: ByteArray): String = Base64.getEncoder().encodeToString(array)

    override fun encodeToUrlSafe(array: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(array)
}
