/*
 * Each call creates a new mutable state holding a hidden menu state with no group; structural
 * equality ignores assignments of an equal value.
 */
package com.quarolia.feature_home.ui.groups

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class MoreOptionsDefaultStateProvider private constructor() : () -> Any {
    companion object {
        @JvmField
        val instance = MoreOptionsDefaultStateProvider()
    }

    override fun invoke(): Any {
        return mutableStateOf(GroupsFragment.MoreOptionsVisibilityState(), structuralEqualityPolicy())
    }
}
