/*
 * Produces key bytes and nonce bytes through separate calls.
 */
package com.quarolia.domain.interfaces.cryptography

interface KeyNonceGenerator {

    fun generateKey(): ByteArray

    fun generateNonce(): ByteArray
}
