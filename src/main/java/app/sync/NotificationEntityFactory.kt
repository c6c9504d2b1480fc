/*
 * Holds a ten-argument creator mirroring NotificationEntity's columns in order, building rows of
 * any type T.
 */
package app.sync

public class NotificationEntityFactory<T : Any>(
  public val creator: (
    id: String,
    target: String,
    source: String,
    date: Long,
    type: String,
    read: Boolean,
    identityKeyId: String,
    fromGroup: Boolean,
    targetGroup: String,
    targetId: String,
  ) -> T,
)
