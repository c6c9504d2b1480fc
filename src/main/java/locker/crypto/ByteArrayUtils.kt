package locker.crypto

/**
 * Byte helpers of the streamed decryptions: the part of a read buffer that the last read filled.
 */
object ByteArrayUtils {
    fun copyPrefix(len: Int, source: ByteArray): ByteArray = source.copyOf(len)

    fun firstBytes(count: Int, bytes: ByteArray): ByteArray = copyPrefix(count, bytes)
}
