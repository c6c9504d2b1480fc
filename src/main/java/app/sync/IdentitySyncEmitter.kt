/*
 * Hands the callback one name picked by variant. The companion object predefines variants 0 and 1.
 */
package app.sync

class IdentitySyncEmitter(
  public val variant: Int,
) : Function1<Function1<String, Unit>, Unit> {
  // Emits the table name selected by [variant].
  public override fun invoke(emit: Function1<String, Unit>) {
    when (variant) {
      // Variant 0 alone gives IdentityEntity. Every other number falls to SyncDataEntity.
      0 -> emit.invoke("IdentityEntity")
      else -> emit.invoke("SyncDataEntity")
    }
  }

  public companion object {
    public val IDENTITY_ENTITY: IdentitySyncEmitter = IdentitySyncEmitter(0)
    public val SYNC_DATA_ENTITY: IdentitySyncEmitter = IdentitySyncEmitter(1)
  }
}
