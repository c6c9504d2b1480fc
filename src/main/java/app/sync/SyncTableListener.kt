package app.sync

// The kind selects which table name is reported to the emitter.
class SyncTableListener(private val kind: Int) : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        // Any kind other than 0 or 1 falls through to ThumbnailUploadDataEntity, so an unexpected
        // value is not rejected.
        when (kind) {
            0 -> emit.invoke("CacheEntity")
            1 -> emit.invoke("SyncDataEntity")
            else -> emit.invoke("ThumbnailUploadDataEntity")
        }
    }

    /**
     * The three shared instances cover kinds 0, 1 and 2, and any other instance only repeats one
     * of these names.
     */
    companion object {
        @JvmField
        val cacheListener = SyncTableListener(0)

        @JvmField
        val syncDataListener = SyncTableListener(1)

        @JvmField
        val thumbnailUploadDataListener = SyncTableListener(2)
    }
}
