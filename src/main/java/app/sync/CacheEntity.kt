/*
 * Pairs a cache id with its bytes; data-class equality compares the array by reference.
 */
package app.sync

data class CacheEntity(
    val id: String,
    val value_: ByteArray
)
