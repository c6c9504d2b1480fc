/*
 * Signs messages and verifies signatures with a key; shouldEncode defaults to true for both.
 */
package com.quarolia.domain.interfaces.cryptography

interface Signer {

    fun sign(message: ByteArray, key: ByteArray, shouldEncode: Boolean = true): ByteArray

    fun verify(sign: ByteArray, message: ByteArray, key: ByteArray, shouldEncode: Boolean = true): Boolean
}
