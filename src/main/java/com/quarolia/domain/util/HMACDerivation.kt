/*
 * Contract deriving a byte array from a message and key.
 */
package com.quarolia.domain.util

interface HMACDerivation {
    fun derive(message: ByteArray, key: ByteArray): ByteArray
}
