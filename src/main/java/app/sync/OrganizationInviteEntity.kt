/*
 * An invite row with three Int ids; the nested adapter holds one W2.b_2<Int, Long> per id.
 */
package app.sync

data class OrganizationInviteEntity(
    val id: Int,
    val status: String,
    val type: String,
    val createdAt: String,
    val creatorId: Int,
    val email: String,
    val organizationId: Int,
    val updatedAt: String
) {
    class OrganizationInviteEntityAdapter(
        val idAdapter: W2.b_2<Int, Long>,
        val creatorIdAdapter: W2.b_2<Int, Long>,
        val organizationIdAdapter: W2.b_2<Int, Long>
    )
}
