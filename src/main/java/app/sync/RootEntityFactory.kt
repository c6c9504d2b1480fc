/*
 * Builds a RootEntity from an id and a value_, as a two-argument function.
 */
package app.sync

public object RootEntityFactory : Function2<String, String, RootEntity> {
  public override operator fun invoke(id: String, value_: String): RootEntity =
      RootEntity(id, value_)
}
