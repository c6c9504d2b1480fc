package v2

import com.quarolia.domain.model.locker.Tree

/**
 * Reads and stores version 2.0.0 trees, by tree name.
 */
interface ItemRepositoryHandler {
    suspend fun getTree(name: String): Tree

    /**
     * Stores the encoded tree under [name].
     */
    suspend fun saveTree(value: ByteArray, name: String)
}
