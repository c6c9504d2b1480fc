/*
 * Base64 encoding and decoding for strings and byte arrays, with separate URL-safe variants;
 * decodeToString yields text instead of bytes.
 */
package com.quarolia.domain.interfaces.cryptography

interface CBase64 {

    fun decode(string: String): ByteArray

    fun decode(array: ByteArray): ByteArray

    fun decodeToString(string: String): String

    fun decodeUrlSafe(string: String): ByteArray

    fun encode(array: ByteArray): ByteArray

    fun encodeToString(array: ByteArray): String

    fun encodeToUrlSafe(array: ByteArray): String
}
