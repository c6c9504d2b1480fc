/*
 * Builds a CacheEntity from an id and bytes for getCachedValueById's row mapper.
 */
package app.sync

object CacheEntityFactory : (String, ByteArray) -> CacheEntity {
    override fun invoke(id_: String, value_: ByteArray): CacheEntity {
        return CacheEntity(
            id = id_,
            value_ = value_
        )
    }
}
