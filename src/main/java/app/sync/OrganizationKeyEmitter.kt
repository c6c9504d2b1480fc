/*
 * Passes the OrganizationKeyEntity table name to the given callback, once per call.
 */
package app.sync

object OrganizationKeyEmitter : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) = emit("OrganizationKeyEntity")
}
