package encoding

import locker.crypto.LockerUrlUtils

/** Lowercase hex of [bytes], two digits a byte. */
fun toHex(bytes: ByteArray): String = LockerUrlUtils.toHex(bytes)
