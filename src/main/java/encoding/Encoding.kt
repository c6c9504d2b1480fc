package encoding

/**
 * The string's UTF-8 bytes (recovery codes, passwords).
 */
fun String.toBytes(): ByteArray = toByteArray(Charsets.UTF_8)
