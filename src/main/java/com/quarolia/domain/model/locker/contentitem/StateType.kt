/*
 * Lists the empty and error states a StateItem row can show.
 */
package com.quarolia.domain.model.locker.contentitem

enum class StateType {
    EMPTY_FOLDER,
    EMPTY_LOCKER,
    EMPTY_SHARED,
    EMPTY_CLOUD,
    ERROR_CONNECTION,
    ERROR_GENERIC,
}
