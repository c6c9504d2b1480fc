/*
 * Confirming the removal sends GroupViewEvent.Clear to the given view model.
 */
package app.removegroupmember

import app.group.GroupViewEvent
import app.groups2.RemoveGroupMemberModalViewModel

internal fun RemoveGroupMemberConfirmAction(
    viewModel: RemoveGroupMemberModalViewModel,
) = viewModel.handleViewIntent(GroupViewEvent.Clear)
