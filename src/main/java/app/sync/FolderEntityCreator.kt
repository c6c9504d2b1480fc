/*
 * Builds a FolderEntity from its four column values, usable wherever a four-argument function is
 * expected.
 */
package app.sync

public object FolderEntityCreator : Function4<String, String?, String, String?, FolderEntity> {
  public override operator fun invoke(
    id_: String,
    parentId: String?,
    value_: String,
    rootId: String?,
  ): FolderEntity = FolderEntity(id_, parentId, value_, rootId)
}
