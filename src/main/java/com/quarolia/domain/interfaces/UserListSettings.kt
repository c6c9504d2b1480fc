/*
 * Holds mutable list display settings: sort field, sort order, view type, and whether folders come
 * first.
 */
package com.quarolia.domain.interfaces

import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector

interface UserListSettings {

    var sortSelector: SortSelector
    var orderSelector: OrderSelector
    var viewType: ViewType
    var sortFoldersFirst: Boolean

    /**
     * Three view modes, with STATE alongside LIST and GRID.
     */
    enum class ViewType {
        LIST, GRID, STATE
    }
}
