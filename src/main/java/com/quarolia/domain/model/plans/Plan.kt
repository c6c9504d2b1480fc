/*
 * Describes a priced plan whose frequency unit decides whether it bills annually and how many days
 * one period lasts.
 */
package com.quarolia.domain.model.plans

private const val YEAR_UNIT = "year"

data class Plan(
    val id: Long,
    val type: String,
    val title: String,
    val description: String,
    val cost: Float,
    val currency: String,
    val identifier: String,
    val active: Boolean,
    val frequencyInterval: Int,
    val frequencyUnit: String,
    val quota: String,
    val quotaIdentifier: String,
    val introductoryPrice: Float = 0f,
    val discount: Float = 0f,
    val bestOfferNormalizedCost: Float = 0f
) {
    val isAnnual: Boolean
        get() = frequencyUnit == YEAR_UNIT

    /**
     * Only the exact unit "year" gives 365; any other unit gives 30, and frequencyInterval is not
     * applied.
     */
    fun frequencyDays(): Int = if (isAnnual) YEAR_DAYS else MONTH_DAYS

    companion object {
        private const val MONTH_DAYS = 30
        private const val YEAR_DAYS = 365
    }
}
