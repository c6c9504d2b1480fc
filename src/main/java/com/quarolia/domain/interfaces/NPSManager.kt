/*
 * Declares sending Net Promoter Score feedback, tagged with a subscription type and a user type.
 * It also gives a default way to build a document path for each entry.
 */
package com.quarolia.domain.interfaces

import Dd.a
import Dd.a_2
import Dd.b_2
import Dd.d_2
import com.quarolia.domain.util.randomUUID

interface NPSManager {
    /**
     * Formats with the pattern yyyyMMdd-HHmmss-SSSS through the imported Dd helpers, then appends
     * a hyphen and the result of randomUUID(). Implementers inherit this body unless they override
     * it.
     */
    fun formatDocumentPath(): String =
        b_2
            .a_2
            .a("yyyyMMdd-HHmmss-SSSS")
            .a(d_2.a_2.a()) + "-" + randomUUID()

    fun sendNPSFeedback(
        feedback: String,
        subscriptionType: SubscriptionType,
        userType: UserType,
        score: Int
    )

    /**
     * Each object carries the lowercase string sent as the subscription type, and BUISNESS maps to
     * "business".
     */
    sealed class SubscriptionType(val type: String) {
        object FREEMIUM : SubscriptionType("freemium")
        object PREMIUM : SubscriptionType("premium")
        object BUISNESS : SubscriptionType("business")
    }

    sealed class UserType(val type: String) {
        object B2B : UserType("b2b")
        object B2C : UserType("b2c")
    }

    /**
     * Field keys for NPS payloads, with NPS_TOKEN naming the score entry.
     */
    companion object {
        const val VERSION: String = "version"
        const val FEEDBACK: String = "feedback"
        const val SUBSCRIPTION: String = "subscription_type"
        const val PLATFORM: String = "platform"
        const val SCORE: String = "score"
        const val USERTYPE: String = "user_type"
        const val NPS_TOKEN: String = "net_promoter_score"
        private const val DATE_FORMAT = "yyyyMMdd-HHmmss-SSSS"
    }
}
