/*
 * Declares an optional string a type can expose for analytics reporting.
 */
package com.quarolia.domain.model.share

interface AnalyticsData {
    val analyticsValue: String?
}
