/*
 * Turns four column values into a FolderEntity, taking them in the order id, parentId, value_,
 * rootId.
 */
package app.sync

public object FolderEntityMapper : Function4<String, String?, String, String?, FolderEntity> {
  public override operator fun invoke(
    id: String,
    parentId: String?,
    value_: String,
    rootId: String?,
  ): FolderEntity = FolderEntity(id, parentId, value_, rootId)
}
