/*
 * Supplies menu data through one suspending call, so callers need a coroutine.
 */
package com.quarolia.domain.interfaces

import com.quarolia.domain.model.MenuData

interface MenuHandler {
    suspend fun getMenuData(): MenuData
}
