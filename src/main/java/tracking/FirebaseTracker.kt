package tracking

/**
 * Sends analytics events (category, action, optional label and value) to Firebase Analytics.
 */
interface FirebaseTracker {
    fun logEvent(category: String, action: String, label: String? = null, value: Long? = null)

    /** Same event as logEvent, under the name some callers use. */
    fun trackEvent(category: String, action: String, label: String? = null, value: Long? = null) =
        logEvent(category, action, label, value)

    /** Turns collection on or off, following the user's anonymous usage data choice. */
    fun setAnalyticsCollectionEnabled(enable: Boolean)
}
