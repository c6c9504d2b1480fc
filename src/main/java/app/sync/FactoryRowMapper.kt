/*
 * Builds a result from the cursor's current row by reading indexes 0 to 28 in order and giving the
 * values, as a single array, to the bridge.RowFactory's map. The queries field supplies only the
 * priority adapter used on index 24. Implementing Function1 over c_2 lets the mapper be passed
 * wherever a cursor-to-result function is accepted.
 */
package app.sync

import a3.c_2
import bridge.RowFactory

class FactoryRowMapper(
  public val factory: RowFactory,
  public val queries: SyncDataQueries,
) : Function1<c_2, Any?> {
  public override fun invoke(cursor: c_2): Any? {
      // A null at any index makes the !! throw NullPointerException. Reads stop at that column,
      // and no array is built.
      val sync_data_Id: Any? = cursor.getString(0)!!
      val sync_data_TreeId: Any? = cursor.getString(1)!!
      val sync_data_LockerId: Any? = cursor.getString(2)!!
      val sync_data_ShardUrl: Any? = cursor.getString(3)!!
      val sync_data_LockerVersion: Any? = cursor.getString(4)!!
      val sync_data_RootFolderId: Any? = cursor.getString(5)!!
      val sync_data_Parent: Any? = cursor.getString(6)!!
      val sync_data_FileId: Any? = cursor.getString(7)!!
      val sync_data_FileSize: Any? = cursor.getLong(8)!!
      val sync_data_FilePath: Any? = cursor.getString(9)!!
      val sync_data_Name: Any? = cursor.getString(10)!!
      val sync_data_Status: Any? = cursor.getLong(11)!!
      val sync_data_LastModified: Any? = cursor.getLong(12)!!
      val sync_data_LastSynced: Any? = cursor.getLong(13)!!
      // The reads at 14, 19, 20, 27 and 28 go through cursor.a, unlike the getString and getLong
      // reads around them.
      val sync_data_TemporaryUpload: Any? = cursor.a(14)!!
      val sync_data_Tag: Any? = cursor.getString(15)!!
      val sync_data_Iv: Any? = cursor.getString(16)!!
      val sync_data_Key: Any? = cursor.getString(17)!!
      val sync_data_Checksum: Any? = cursor.getString(18)!!
      val sync_data_IsFolder: Any? = cursor.a(19)!!
      val sync_data_IsShared: Any? = cursor.a(20)!!
      val sync_data_FolderId: Any? = cursor.getString(21)!!
      val sync_data_FolderName: Any? = cursor.getString(22)!!
      val sync_data_GroupId: Any? = cursor.getString(23)!!
      // Index 24 is the one value converted on the way in: the long passes through
      // priorityAdapter.b on queries.syncDataAdapter.
      val sync_data_Priority: Any? = queries.syncDataAdapter.priorityAdapter.b(cursor.getLong(24)!!)
      val sync_data_StatusMessage: Any? = cursor.getString(25)!!
      val sync_data_NotificationId: Any? = cursor.getString(26)!!
      val sync_data_IsDeleted: Any? = cursor.a(27)!!
      val sync_data_IsHidden: Any? = cursor.a(28)!!
      // Each array position equals the column index it came from, so the factory's map depends on
      // this exact argument order.
      return factory.map(arrayOf<Any?>(sync_data_Id, sync_data_TreeId, sync_data_LockerId, sync_data_ShardUrl, sync_data_LockerVersion, sync_data_RootFolderId, sync_data_Parent, sync_data_FileId, sync_data_FileSize, sync_data_FilePath, sync_data_Name, sync_data_Status, sync_data_LastModified, sync_data_LastSynced, sync_data_TemporaryUpload, sync_data_Tag, sync_data_Iv, sync_data_Key, sync_data_Checksum, sync_data_IsFolder, sync_data_IsShared, sync_data_FolderId, sync_data_FolderName, sync_data_GroupId, sync_data_Priority, sync_data_StatusMessage, sync_data_NotificationId, sync_data_IsDeleted, sync_data_IsHidden))
  }
}
