/*
 * Models the possible results of an email or group entry as one sealed set of cases, each usable
 * as AnalyticsData; the data-class cases carry a non-null analytics value by default, while the
 * objects report null.
 */
package com.quarolia.domain.model.share

sealed class EmailStatus: AnalyticsData {
    /**
     * Applies to every object case; data-class cases override it through a constructor parameter
     * that callers may still set to null.
     */
    override val analyticsValue: String?
        get() = null

    object Loading: EmailStatus()
    /**
     * Shares its default with EmailNotAvailable, so analytics sees both alike unless a caller
     * passes another value.
     */
    data class EmailNotValid(override val analyticsValue: String?="nonExisting"): EmailStatus(), AnalyticsData
    data class EmailNotAvailable(override val analyticsValue: String?="nonExisting") : EmailStatus(), AnalyticsData
    object OrganizationUserB2C : EmailStatus()
    object NonUserB2C : EmailStatus()
    object NonUserB2B : EmailStatus()
    object EmailNonUser : EmailStatus()
    object EmailIsInvitedToOrganization : EmailStatus()
    data class OrganizationUser(override val analyticsValue: String? = "insideOrg") : EmailStatus()
    data class OtherOrganizationUser(override val analyticsValue: String? = "outsideOrg") : EmailStatus(), AnalyticsData
    object EmailAlreadyEntered : EmailStatus()
    object EmailAlreadyInvited : EmailStatus()
    object GroupValid : EmailStatus()
    object GroupAlreadyEntered : EmailStatus()
    object EmailValid : EmailStatus()
    data class EmailB2C(override val analyticsValue: String? = "b2cUser") : EmailStatus(), AnalyticsData
    object EmailAlreadyExists: EmailStatus()
}
