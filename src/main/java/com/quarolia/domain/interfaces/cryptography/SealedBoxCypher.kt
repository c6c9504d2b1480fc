/*
 * Encrypts with only a public key and decrypts with a full KeyPair, optionally given a separate
 * nonce.
 */
package com.quarolia.domain.interfaces.cryptography

import com.quarolia.domain.model.KeyPair

interface SealedBoxCypher {

    fun encrypt(value: ByteArray, publicKey: ByteArray): ByteArray

    fun decrypt(encryptedData: ByteArray, keyPair: KeyPair): ByteArray

    fun decrypt(cypheredMessage: ByteArray, nonce: ByteArray, keyPair: KeyPair): ByteArray
}
