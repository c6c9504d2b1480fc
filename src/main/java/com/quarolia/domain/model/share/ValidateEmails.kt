/*
 * Holds email addresses sorted into eight lists by account kind, organization membership and
 * invitation status, as read-only data.
 */
package com.quarolia.domain.model.share

data class ValidateEmails(
    val emailsB2c: List<String>,
    val emailsB2b: List<String>,
    val emailsNonUsers: List<String>,
    val emailsNordAccountUsers: List<String>,
    val emailsBelongToOrganization: List<String>,
    val emailsBelongToOtherOrganization: List<String>,
    val emailsInvitedToOrganization: List<String>,
    val emailsInvitedToOtherOrganizations: List<String>
)
