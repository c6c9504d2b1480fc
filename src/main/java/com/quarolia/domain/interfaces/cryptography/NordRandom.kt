/*
 * Returns the requested number of random bytes on each call.
 */
package com.quarolia.domain.interfaces.cryptography

interface NordRandom {

    fun nextBytes(size: Int): ByteArray
}
