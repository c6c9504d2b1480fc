package com.quarolia.feature_home.ui.groups

import A.o_2
import T.x1_2

/**
 * Single shared instance that builds the initial more-options state.
 */
class MoreOptionsDefaultStateProvider private constructor() : () -> Any {
    companion object {
        @JvmField
        val instance = MoreOptionsDefaultStateProvider()
    }

    override fun invoke(): Any {
        // Starts with the menu hidden and no group selected.
        return o_2.s(GroupsFragment.MoreOptionsVisibilityState(), x1_2.b)
    }
}
