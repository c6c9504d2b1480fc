package app.sync

import app.cash.sqldelight.db.SqlCursor

/**
 * Kinds 0 and 1 expect a listener argument. Kind 2 expects a cursor. Passing the wrong type throws
 * ClassCastException.
 */
class ChangeEmitter private constructor(private val kind: Int) : (Any?) -> Any? {
    // Kinds 0 and 1 report a changed table; the last kind reads the first column as a Long.
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as (String) -> Unit).invoke("CurrentUserEntity")
        1 -> (p1 as (String) -> Unit).invoke("MetadataInfoEntity")
        else -> (p1 as SqlCursor).getLong(0)!!
    }

    companion object {
        val currentUserEmitter = ChangeEmitter(0)

        val metadataEmitter = ChangeEmitter(1)

        val idMapper = ChangeEmitter(2)
    }
}
