package com.quarolia.domain.model

/**
 * Sort direction of a list; stored by ordinal in the preferences, so keep the order.
 */
enum class OrderSelector {
    ASCENDING,
    DESCENDING,
}

val OrderSelector.opposite: OrderSelector
    get() = if (this == OrderSelector.ASCENDING) OrderSelector.DESCENDING else OrderSelector.ASCENDING
