/*
 * Contract for the groups of one identity: listing, paging, creating, fetching, changing
 * membership, renaming and deleting groups. Almost every call takes the acting Identity. Calls
 * that read groups or add members also take a RootFolderItem.
 */
package com.quarolia.domain.repository

import If.g_2
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.user.CurrentUser
import f2.t0_2

public interface GroupsRepository {

    /**
     * By default sorts by TITLE in ASCENDING order and returns the whole list from one suspend
     * call, unlike the non-suspend getGroups.
     */
    public suspend fun getAllGroups(
        identity: Identity,
        rootFolderItem: RootFolderItem,
        sortBy: SortSelector = SortSelector.TITLE,
        order: OrderSelector = OrderSelector.ASCENDING,
    ): List<Group>

    /**
     * Not a suspend call. It returns a g_2 value, accepts a null searchQuery, and limit defaults
     * to DEFAULT_LIMIT, which is 1000.
     */
    public fun getGroups(
        identity: Identity,
        sortBy: SortSelector,
        order: OrderSelector,
        searchQuery: String?,
        rootFolder: RootFolderItem,
        limit: Int = DEFAULT_LIMIT,
    ): g_2<t0_2<Group>>

    public suspend fun createGroup(
        groupName: String,
        identity: Identity,
    )

    /**
     * useCache defaults to true, so callers must pass false explicitly to opt out.
     */
    public suspend fun getGroup(
        groupId: String,
        identity: Identity,
        rootFolderItem: RootFolderItem,
        useCache: Boolean = true,
    ): Group

    /**
     * Members are added through their TrustedKey list together with the current user, whereas
     * removeGroupMember identifies a member by email.
     */
    public suspend fun addGroupMembers(
        group: Group,
        currentUser: CurrentUser,
        membersTrustedKeys: List<TrustedKey>,
        rootFolderItem: RootFolderItem,
        identity: Identity,
    )

    public suspend fun leaveGroup(
        groupId: String,
        identity: Identity,
    )

    public suspend fun removeGroupMember(
        groupId: String,
        groupMemberEmail: String,
        identity: Identity,
    )

    public suspend fun deleteGroup(
        groupId: String,
        identity: Identity,
    )

    public suspend fun renameGroup(
        groupId: String,
        name: String,
        identity: Identity,
    )

    /**
     * Because the companion is private, DEFAULT_LIMIT is visible only inside this interface, where
     * it supplies the getGroups default.
     */
    private companion object {
        private const val DEFAULT_LIMIT = 1000
    }
}
