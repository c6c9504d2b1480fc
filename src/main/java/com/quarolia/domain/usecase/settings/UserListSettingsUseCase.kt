package com.quarolia.domain.usecase.settings

import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.interfaces.UserListSettings.ViewType
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every property reads or writes through UserListSettings on each access, so values are never held
 * here.
 */
class UserListSettingsUseCase : KoinComponent {
    private val userListSettings by inject<UserListSettings>()

    val viewType: ViewType
        get() = userListSettings.getViewType()

    var sortSelector: SortSelector
        get() = userListSettings.getSortSelector()
        set(value) = userListSettings.setSortSelector(value)

    var orderSelector: OrderSelector
        get() = userListSettings.getOrderSelector()
        set(value) = userListSettings.setOrderSelector(value)

    var sortFoldersFirst: Boolean
        get() = userListSettings.getSortFoldersFirst()
        set(value) = userListSettings.setSortFoldersFirst(value)

    /**
     * Toggles between the two view types: LIST becomes GRID, anything else becomes LIST.
     */
    fun switchViewType(): ViewType {
        val newViewType = if (viewType == ViewType.LIST) ViewType.GRID else ViewType.LIST
        // Saves the new type before returning it, so a following viewType read returns the same
        // value.
        userListSettings.setViewType(newViewType)
        return newViewType
    }
}
