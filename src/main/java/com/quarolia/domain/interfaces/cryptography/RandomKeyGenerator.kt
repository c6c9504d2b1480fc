/*
 * Produces a random key of the length named by generate32Key.
 */
package com.quarolia.domain.interfaces.cryptography

interface RandomKeyGenerator {

    fun generate32Key(): ByteArray
}
