/*
 * Calls the given callback exactly once with the fixed name IdentityEntity. The companion keeps
 * one shared instance.
 */
package app.sync

class IdentityEntityNotifier : Function1<Function1<String, Unit>, Unit> {
  public override fun invoke(emit: Function1<String, Unit>) {
    emit.invoke("IdentityEntity")
  }

  public companion object {
    public val IDENTITY_ENTITY: IdentityEntityNotifier = IdentityEntityNotifier()
  }
}
