/*
 * Offer data: identifier to purchase, quota text to display, and whether the period is annual.
 */
package specialoffer

data class SpecialOffer(val identifier: String, val quota: String, val annual: Boolean)
