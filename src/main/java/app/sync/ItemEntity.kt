/*
 * Holds one ItemEntity row; only rootId may be null.
 */
package app.sync

data class ItemEntity(val id: String, val value_: String, val parentId: String, val rootId: String?)
