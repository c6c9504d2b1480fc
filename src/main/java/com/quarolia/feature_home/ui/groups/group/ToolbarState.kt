/*
 * A sealed model for the group screen's top bar. GroupToolbarState carries a UiGroup with
 * GroupActions, and ItemToolbarState carries a possibly null ContentItem with any ActionsState.
 * Both override the shared abstract fields, so code holding a ToolbarState reads those without
 * knowing the case, and a when over it needs no else branch.
 */
package com.quarolia.feature_home.ui.groups.group

import app.group.UiGroup
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.sync.SyncDataStatus

/**
 * What the group screen's top bar shows: the group itself, or the locker or folder open in it, with
 * the actions its menu offers.
 */
sealed class ToolbarState {
    abstract val userEmail: String
    abstract val syncStatus: SyncDataStatus?
    abstract val onAvatarClick: () -> Unit
    abstract val getString: (Int) -> String

    data class GroupToolbarState(
        val group: UiGroup,
        override val userEmail: String,
        override val syncStatus: SyncDataStatus?,
        override val onAvatarClick: () -> Unit,
        val onSyncClick: () -> Unit,
        override val getString: (Int) -> String,
        val actionsState: ActionsState.GroupActions,
    ) : ToolbarState()

    /**
     * item is nullable, so the bar must cope with a null ContentItem. actionsState has the base
     * type here, so it may hold any of the three action sets.
     */
    data class ItemToolbarState(
        val item: ContentItem?,
        override val userEmail: String,
        override val syncStatus: SyncDataStatus?,
        override val onAvatarClick: () -> Unit,
        val onNavigationClick: () -> Unit,
        override val getString: (Int) -> String,
        val actionsState: ActionsState,
    ) : ToolbarState()

    /**
     * Being sealed, these three classes are the only action sets, so a when over them can be
     * exhaustive. Only GroupActions' callbacks take arguments; every other callback takes none.
     */
    sealed class ActionsState {
        /** The group's menu; the members actions take the group id, the dialogs its id and name. */
        data class GroupActions(
            val onInfoClick: () -> Unit,
            val onMembersClick: (String) -> Unit,
            val onAddMembersClick: (String) -> Unit,
            val onLeaveClick: (String, String) -> Unit,
            val onRenameClick: (String, String) -> Unit,
            val onDeleteClick: (String, String) -> Unit,
        ) : ActionsState()

        data class LockerActions(
            val onInfoClick: () -> Unit,
            val onShareClick: () -> Unit,
            val onRequestFilesClick: () -> Unit,
            val onMoreClick: () -> Unit,
            val onUploadClick: () -> Unit,
            val onDetailsClick: () -> Unit,
            val onDownloadFilesClick: () -> Unit,
        ) : ActionsState()

        data class FolderActions(
            val onInfoClick: () -> Unit,
            val onShareClick: () -> Unit,
            val onUploadClick: () -> Unit,
            val onMoreClick: () -> Unit,
            val onDownloadClick: () -> Unit,
        ) : ActionsState()
    }
}
