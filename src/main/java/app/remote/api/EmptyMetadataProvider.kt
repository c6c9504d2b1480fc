/*
 * Builds a fresh EncryptedMetadataResponse with empty strings and an empty recipient list on every
 * call, and both clear methods do nothing.
 */
package app.remote.api

import com.quarolia.selsanix.remote.response.EncryptedMetadataResponse

// No-op provider that always returns empty metadata.
internal class EmptyMetadataProvider : EncryptedMetadataProvider {
    override fun getMetadata(): EncryptedMetadataResponse = EncryptedMetadataResponse(
        c = "",
        recipients = emptyList(),
        scalarHexDer = "",
        version = ""
    )

    override fun clearKeys() {}

    override fun clearCache() {}
}
