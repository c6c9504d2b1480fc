/*
 * Reports one table name to an emit callback: kind 0 gives IconPreviewEntity, any other kind gives
 * SyncDataEntity.
 */
package app.sync

class TableNotifier(private val kind: Int) : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    when (kind) {
      0 -> emit("IconPreviewEntity")
      else -> emit("SyncDataEntity")
    }
  }

  public companion object {
    public val ICON_PREVIEW: TableNotifier = TableNotifier(0)

    public val SYNC_DATA: TableNotifier = TableNotifier(1)
  }
}
