/*
 * Produces a random version 4 UUID string via java.util.UUID.
 */
package com.quarolia.domain.util

import com.quarolia.domain.interfaces.UUIDGenerator
import java.util.UUID

class UUIDGeneratorImpl : UUIDGenerator {
    override fun generateUUID(): String {
        return UUID.randomUUID().toString()
    }
}
