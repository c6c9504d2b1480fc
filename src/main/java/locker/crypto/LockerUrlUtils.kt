/*
 * Maps locker object and icon URLs to stable UUID keys and formats bytes as hex; LockerUrlUtils
 * exposes both and passes a null URL through as null.
 */
package locker.crypto

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.UUID

public fun lockerUrlKey(lockerId: String, url: String): String {
    if (url.startsWith("objects/") || url.startsWith("icons/")) {
        // The locker id as 16 bytes (most then least significant bits) followed by the UTF-8 URL
        // feeds a name-based UUID, so one pair always gives one key. A malformed id throws.
        val hash = UUID.fromString(lockerId).run {
            val bytes = ByteBuffer.wrap(ByteArray(16))
            bytes.putLong(mostSignificantBits)
            bytes.putLong(leastSignificantBits)
            bytes.array()
        }.plus(url.toByteArray(charset = Charset.forName("UTF-8")))

        return UUID.nameUUIDFromBytes(hash).toString()
    }

    // Any URL without one of the two prefixes, such as "thumbs/x", comes back unchanged.
    return url
}

internal fun ByteArray.toHex(): String {
    // %02x prints each byte as two lowercase digits and a negative byte as its unsigned value, so
    // -1 gives ff.
    return joinToString("") { b -> "%02x".format(b) }
}

/** The two helpers as Kotlin callers name them; a null url stays null. */
object LockerUrlUtils {
    fun lockerUrlKey(lockerId: String, url: String?): String? = url?.let { locker.crypto.lockerUrlKey(lockerId, it) }

    fun toHex(bytes: ByteArray): String = bytes.toHex()
}
