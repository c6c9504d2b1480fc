/*
 * Organization row with Int id, seat count and quota id. The nested class carries one
 * ColumnAdapter per Int column. Each adapter converts between that Int and the Long stored by the
 * driver.
 */
package app.sync

import app.cash.sqldelight.ColumnAdapter

data class OrganizationEntity(
  val id: Int,
  val createdAt: String,
  val expirationDate: String?,
  val free: Boolean,
  val purchasedSeats: Int,
  val title: String,
  val updatedAt: String,
  val uuid: String,
  val quotaId: Int,
) {
  public class OrganizationColumnAdapters(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val purchasedSeatsAdapter: ColumnAdapter<Int, Long>,
    public val quotaIdAdapter: ColumnAdapter<Int, Long>,
  )
}
