/*
 * Contract for supplying encrypted metadata and discarding held keys or cached data.
 */
package app.remote.api

import com.quarolia.selsanix.remote.response.EncryptedMetadataResponse

interface EncryptedMetadataProvider {
    fun getMetadata(): EncryptedMetadataResponse
    fun clearKeys()
    fun clearCache()
}
