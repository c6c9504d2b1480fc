/*
 * Builds an ItemEntity from four column values given in table order; FACTORY is one shared
 * instance to reuse.
 */
package app.sync

public class ItemEntityFactory : Function4<String, String, String, String?, ItemEntity> {
  override fun invoke(
    id_: String,
    value_: String,
    parentId: String,
    rootId: String?
  ): ItemEntity = ItemEntity(id_,value_,parentId,rootId)

  public companion object {
    public val FACTORY: ItemEntityFactory = ItemEntityFactory()
  }
}
