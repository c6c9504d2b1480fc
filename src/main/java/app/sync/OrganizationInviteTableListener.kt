/*
 * Reports the table name OrganizationInviteEntity to the emitter it is given.
 */
package app.sync

object OrganizationInviteTableListener : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit.invoke("OrganizationInviteEntity")
    }
}
