/*
 * Groups the current user with two link URL strings as one immutable value.
 */
package com.quarolia.domain.model

import com.quarolia.domain.model.user.CurrentUser

data class MenuData(
    val user: CurrentUser,
    val naDashboardLinkUrl: String,
    val adminLinkUrl: String
)
