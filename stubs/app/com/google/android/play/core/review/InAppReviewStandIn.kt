// Stands for Google Play In-App Review and the feedback store behind NLReviewManager (no registry
// serves them here): a plain stand-in that keeps sent feedback in memory and shows no review flow.
package com.google.android.play.core.review

import androidx.fragment.app.FragmentActivity
import com.quarolia.domain.interfaces.NLReviewManager

class InAppReviewStandIn : NLReviewManager {
    val feedback = mutableListOf<Pair<String, Int>>()

    override fun sendInAppReview(feedback: String, rating: Int) {
        this.feedback += feedback to rating
    }

    override fun startInAppReviewFlow(activity: FragmentActivity, onComplete: () -> Unit) = onComplete()
}
