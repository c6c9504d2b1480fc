package com.quarolia.domain.errors

/**
 * Carries a message and errorCode into ApiException, and both are compared by data-class equality.
 */
data class OrganizationLimitReachException(
    override val message: String?,
    val errorCode: Int
) : ApiException(message, errorCode)
