/*
 * Passes one fixed table name to the given callback: kind 0 emits OrganizationKeyEntity, and every
 * other kind emits ThumbnailUploadDataEntity.
 */
package app.sync

class EntityKindEmitter private constructor(private val kind: Int) : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) = when (kind) {
        0 -> emit("OrganizationKeyEntity")
        else -> emit("ThumbnailUploadDataEntity")
    }

    companion object {
        val organizationKeyEmitter = EntityKindEmitter(0)

        val thumbnailUploadDataEmitter = EntityKindEmitter(1)
    }
}
