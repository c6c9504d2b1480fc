/*
 * Emitters of the table names MetadataInfoEntity and RootEntity for notifyQueries, plus a wrapper
 * putting a nullable Long into MaxLockerCount.
 */
package app.sync

object MetadataAndRootTableMapper {
  public val metadataTables: (emit: (String) -> Unit) -> Unit = { emit: (String) -> Unit ->
    emit("MetadataInfoEntity")
  }

  public val rootTables: (emit: (String) -> Unit) -> Unit = { emit: (String) -> Unit ->
    emit("RootEntity")
  }

  public val longToEntity: (Long?) -> MaxLockerCount = {
      value: Long? ->
    MaxLockerCount(value)
  }
}
