/*
 * Produces a UUID as a String through one method.
 */
package com.quarolia.domain.interfaces

interface UUIDGenerator {

    fun generateUUID(): String
}
