/*
 * Holds an id and a value_ string, and two instances are equal only when both fields match.
 */
package app.sync

class RootEntity(
  val id: String,
  val value_: String,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RootEntity) return false
    if (id != other.id) return false
    if (value_ != other.value_) return false
    return true
  }

  /**
   * Example: id "a" and value_ "b" give 31 * 97 + 98 = 3105.
   */
  public override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + value_.hashCode()
    return result
  }

  public override fun toString(): String = "RootEntity(id=$id, value_=$value_)"
}
