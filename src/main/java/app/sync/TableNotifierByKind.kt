/*
 * Reports one table name to an emit callback by kind: 0 IdentityKeyEntity, 1
 * OrganizationInviteEntity, anything else SyncDataEntity; the companion holds one shared instance
 * per kind.
 */
package app.sync

class TableNotifierByKind(private val kind: Int) : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    when (kind) {
      0 -> emit("IdentityKeyEntity")
      1 -> emit("OrganizationInviteEntity")
      else -> emit("SyncDataEntity")
    }
  }

  public companion object {
    public val IDENTITY_KEY: TableNotifierByKind = TableNotifierByKind(0)

    public val ORGANIZATION_INVITE: TableNotifierByKind = TableNotifierByKind(1)

    public val SYNC_DATA: TableNotifierByKind = TableNotifierByKind(2)
  }
}
