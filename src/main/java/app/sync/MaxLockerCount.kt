/*
 * Wraps one nullable Long and compares by that value alone; a null MAX hashes to 0 and equals
 * another null MAX.
 */
package app.sync

public class MaxLockerCount(
  public val MAX: Long?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MaxLockerCount) return false
    if (MAX != other.MAX) return false
    return true
  }

  public override fun hashCode(): Int = MAX?.hashCode() ?: 0

  public override fun toString(): String = "GetThumbnailUploadDataMaxLockerCount(MAX=$MAX)"
}
