package com.quarolia.domain.model

/**
 * Field a list is sorted by; stored by ordinal in the preferences, so keep the order.
 */
enum class SortSelector {
    TITLE,
    DATE,
    SIZE,
    GROUP_MEMBERS_COUNT,
}
