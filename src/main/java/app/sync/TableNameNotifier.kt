/*
 * Acts as one of three functions chosen by type: 0 reads cursor column 0 as a non-null Long, 1
 * emits OrganizationUserEntity, any other value emits ThumbnailUploadDataEntity.
 */
package app.sync

import app.cash.sqldelight.db.SqlCursor

@Suppress("REDUNDANT_VISIBILITY_MODIFIER", "UNCHECKED_CAST")
public class TableNameNotifier(private val type: Int) : Function1<Any?, Any> {
  /**
   * p1 is cast unchecked, so a cursor given to a notifier, or a callback given to CURSOR_MAPPER,
   * throws ClassCastException.
   */
  override fun invoke(p1: Any?): Any = when (type) {
    0 -> (p1 as SqlCursor).getLong(0)!!
    1 -> {
      (p1 as (String) -> Unit).invoke("OrganizationUserEntity")
    }
    else -> {
      (p1 as (String) -> Unit).invoke("ThumbnailUploadDataEntity")
    }
  }

  public companion object {
    public val CURSOR_MAPPER: TableNameNotifier = TableNameNotifier(0)

    public val ORGANIZATION_NOTIFIER: TableNameNotifier = TableNameNotifier(1)

    public val THUMBNAIL_NOTIFIER: TableNameNotifier = TableNameNotifier(2)
  }
}
