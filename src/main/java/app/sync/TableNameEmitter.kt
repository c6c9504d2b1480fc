/*
 * Invokes a callback with one of three names chosen by variant. The companion predefines variants
 * 0, 1 and 2.
 */
package app.sync

class TableNameEmitter(
  public val variant: Int,
) : Function1<Function1<String, Unit>, Unit> {
  // Emits the table name selected by [variant].
  public override fun invoke(emit: Function1<String, Unit>) {
    // Only 0 and 1 have their own names. Variant 2, and any other value such as -1, yields
    // SyncDataEntity.
    when (variant) {
      0 -> emit.invoke("IdentityKeyEntity")
      1 -> emit.invoke("OrganizationKeyItemEntity")
      else -> emit.invoke("SyncDataEntity")
    }
  }

  public companion object {
    public val IDENTITY_KEY_ENTITY: TableNameEmitter = TableNameEmitter(0)
    public val ORGANIZATION_KEY_ITEM_ENTITY: TableNameEmitter = TableNameEmitter(1)
    public val SYNC_DATA_ENTITY: TableNameEmitter = TableNameEmitter(2)
  }
}
