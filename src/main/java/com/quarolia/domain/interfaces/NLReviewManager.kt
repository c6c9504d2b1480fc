/*
 * Declares sending in-app review feedback with a rating and starting the review flow on an
 * activity.
 */
package com.quarolia.domain.interfaces

import androidx.fragment.app.FragmentActivity

interface NLReviewManager {
    fun sendInAppReview(
        feedback: String,
        rating: Int
    )

    /**
     * onComplete defaults to a no-op, so callers may omit it.
     */
    fun startInAppReviewFlow(
        activity: FragmentActivity,
        onComplete: () -> Unit = {}
    )

    /**
     * COLLECTION_ANDROID holds the collection name, and the rest are field keys.
     */
    companion object {
        const val COLLECTION_ANDROID: String = "user_feedback_android"
        const val VERSION: String = "version"
        const val FEEDBACK: String = "feedback"
        const val RATING: String = "rating"
    }
}
