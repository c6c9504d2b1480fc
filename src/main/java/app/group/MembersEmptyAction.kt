/*
 * Singleton add-members effect signalling that there are no members.
 */
package app.group

object MembersEmptyAction : AddMembersAction()
