package app.groups

import com.quarolia.domain.model.OrderSelector

/**
 * The order parameter the groups listing takes.
 */
internal val OrderSelector.key: String
    get() = if (this == OrderSelector.ASCENDING) "asc" else "desc"
