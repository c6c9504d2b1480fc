/*
 * Symmetric encryption and decryption, plus computing a shared key from a private and a public
 * key.
 */
package com.quarolia.domain.interfaces.cryptography

interface SymmetricCypher {

    fun decrypt(encryptedData: ByteArray, key: ByteArray): ByteArray

    fun encrypt(value: ByteArray, key: ByteArray): ByteArray

    fun computeSharedKey(privateKey: ByteArray, publicKey: ByteArray): ByteArray
}
