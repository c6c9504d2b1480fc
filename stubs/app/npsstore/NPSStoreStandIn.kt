// Stands for the hosted document store that NPS answers go to (no client library in the first commit
// names it): a plain stand-in keeping each answer in memory as a document under the NPS collection.
package npsstore

import com.quarolia.domain.interfaces.NPSManager

class NPSStoreStandIn(private val version: String) : NPSManager {
    /** Documents by their path, "net_promoter_score/<formatDocumentPath()>". */
    val documents = linkedMapOf<String, Map<String, Any>>()

    override fun sendNPSFeedback(
        feedback: String,
        subscriptionType: NPSManager.SubscriptionType,
        userType: NPSManager.UserType,
        score: Int
    ) {
        documents[NPSManager.NPS_TOKEN + "/" + formatDocumentPath()] = mapOf(
            NPSManager.VERSION to version,
            NPSManager.FEEDBACK to feedback,
            NPSManager.SUBSCRIPTION to subscriptionType.type,
            NPSManager.PLATFORM to "android",
            NPSManager.SCORE to score,
            NPSManager.USERTYPE to userType.type
        )
    }
}
