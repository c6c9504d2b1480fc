/*
 * Reports whether the two halves of a KeyPair pass verification.
 */
package com.quarolia.domain.interfaces.cryptography

import com.quarolia.domain.model.KeyPair

interface KeyPairVerifier {

    fun verify(pair: KeyPair): Boolean
}
