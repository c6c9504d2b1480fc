/*
 * Declares a tooManyRequest analytics hook; action defaults to TOO_MANY_REQUEST, and label is
 * required.
 */
package com.quarolia.domain.analytics.interfaces

interface GeneralAnalytics {
    fun tooManyRequest(action: String = TOO_MANY_REQUEST, label: String)

    companion object {
        const val TOO_MANY_REQUEST = "tooManyRequest"
        const val API_ISSUE = "apiIssue"
    }
}
