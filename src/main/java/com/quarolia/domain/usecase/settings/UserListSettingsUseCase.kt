/*
 * Exposes the user list display settings, passing every read and write straight to a
 * UserListSettings that Koin injects lazily. Here the view type is read-only and changes only
 * through the switchViewType toggle.
 */
package com.quarolia.domain.usecase.settings

import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.interfaces.UserListSettings.ViewType
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserListSettingsUseCase : KoinComponent {
    private val userListSettings by inject<UserListSettings>()

    val viewType: ViewType
        get() = userListSettings.viewType

    var sortSelector: SortSelector
        get() = userListSettings.sortSelector
        set(value) { userListSettings.sortSelector = value }

    var orderSelector: OrderSelector
        get() = userListSettings.orderSelector
        set(value) { userListSettings.orderSelector = value }

    var sortFoldersFirst: Boolean
        get() = userListSettings.sortFoldersFirst
        set(value) { userListSettings.sortFoldersFirst = value }

    fun switchViewType(): ViewType {
        // Toggles: LIST becomes GRID, and any other value becomes LIST.
        val newViewType = if (viewType == ViewType.LIST) ViewType.GRID else ViewType.LIST
        userListSettings.viewType = newViewType
        // Returned so callers can use the new type without reading it again.
        return newViewType
    }
}
