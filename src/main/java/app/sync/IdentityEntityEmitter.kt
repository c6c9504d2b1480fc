/*
 * Calls the given callback once with a name chosen by the constructor's variant. The companion
 * holds one instance per name.
 */
package app.sync

class IdentityEntityEmitter(
  public val variant: Int,
) : Function1<Function1<String, Unit>, Unit> {
  // Emits the table name selected by [variant].
  public override fun invoke(emit: Function1<String, Unit>) {
    when (variant) {
      // Only 0 selects IdentityEntity. Any other value, for example 5 or -1, emits SyncDataEntity.
      0 -> emit.invoke("IdentityEntity")
      else -> emit.invoke("SyncDataEntity")
    }
  }

  public companion object {
    public val IDENTITY_ENTITY: IdentityEntityEmitter = IdentityEntityEmitter(0)
    public val SYNC_DATA_ENTITY: IdentityEntityEmitter = IdentityEntityEmitter(1)
  }
}
