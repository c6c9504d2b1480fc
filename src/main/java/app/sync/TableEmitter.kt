package app.sync

// Reports the table touched by a write to the given emitter; kind 0 is FolderEntity, any other SyncDataEntity
public class TableEmitter(
    private val kind: Int,
) : ((String) -> Unit) -> Unit {
    /**
     * Any kind other than 0 emits "SyncDataEntity", so unknown kinds are never rejected.
     */
    override fun invoke(emit: (String) -> Unit) {
        when(kind) {
            0 -> emit("FolderEntity")
            else -> emit("SyncDataEntity")
        }
    }

    companion object {
        public val folderTable: TableEmitter = TableEmitter(0)

        public val syncDataTable: TableEmitter = TableEmitter(1)
    }
}
