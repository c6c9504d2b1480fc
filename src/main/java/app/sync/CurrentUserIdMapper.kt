package app.sync

import app.cash.sqldelight.db.SqlCursor

/**
 * Kinds 1 and 2 act the same. Both throw if column 0 is null.
 */
class CurrentUserIdMapper private constructor(private val kind: Int) : (Any?) -> Any? {
    // Kind 0 reports the changed table; the other kinds read the first column as a Long.
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as (String) -> Unit).invoke("CurrentUserEntity")
        1 -> (p1 as SqlCursor).getLong(0)!!
        else -> (p1 as SqlCursor).getLong(0)!!
    }

    companion object {
        val entityEmitter = CurrentUserIdMapper(0)

        val idMapper = CurrentUserIdMapper(1)

        val idMapperAlt = CurrentUserIdMapper(2)
    }
}
