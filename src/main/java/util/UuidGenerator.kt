package util

import java.util.UUID

/**
 * Makes fresh random ids (request and correlation ids, new item ids).
 */
object UuidGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
