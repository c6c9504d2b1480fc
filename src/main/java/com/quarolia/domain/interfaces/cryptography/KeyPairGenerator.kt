/*
 * Creates signing and public key pairs, and raw volume key bytes.
 */
package com.quarolia.domain.interfaces.cryptography

import com.quarolia.domain.model.KeyPair

interface KeyPairGenerator {

    fun generateSigningKeyPair(): KeyPair

    fun generatePublicKeyPair(): KeyPair

    fun generateVolumeKey(): ByteArray
}
