/*
 * Turns a message and a salt into derived bytes.
 */
package com.quarolia.domain.interfaces.cryptography

interface Derivation {

    fun derive(message: ByteArray, salt: ByteArray): ByteArray
}
