package app.sync

// The kind selects which table name is reported to the emitter.
class KeyItemSyncTableListener(private val kind: Int) : ((String) -> Unit) -> Unit {
    /**
     * Any kind other than 0 reports SyncDataEntity.
     */
    override fun invoke(emit: (String) -> Unit) {
        when (kind) {
            0 -> emit.invoke("OrganizationKeyItemEntity")
            else -> emit.invoke("SyncDataEntity")
        }
    }

    companion object {
        @JvmField
        val organizationKeyItemListener = KeyItemSyncTableListener(0)

        @JvmField
        val syncDataListener = KeyItemSyncTableListener(1)
    }
}
