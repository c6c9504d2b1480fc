/*
 * Add-members effect reporting, in quantityOfMembers, how many members were added.
 */
package app.group

data class OnMembersAdded(val quantityOfMembers: Int) : AddMembersAction()
