package app.notification

import com.quarolia.domain.interfaces.logs.LogHelper
import org.json.JSONObject

class RemoteMessageParser(val logger: LogHelper) {
    /**
     * The type of the event a push message carries: its "event" entry is a JSON object like the events of the
     * real-time messages, e.g. {"type":"biometric_unlock"}. Data that is not such an object throws.
     */
    fun parseType(event: String?): String = JSONObject(event.orEmpty()).getString("type")

    /**
     * Falls back to the fixed biometric-login title and body when the data is null or empty, has
     * no "notification" entry, or fails to parse.
     */
    fun parseTitleAndBody(remoteMessageData: String?): Pair<String, String> {
        try {
            val sourceData = remoteMessageData
            if (sourceData.isNullOrEmpty()) {
                return Pair(
                    FEATURE_TITLE,
                    FEATURE_BODY
                )
            }

            val jsonObject = JSONObject(sourceData)
            // The "notification" value is itself a JSON string, parsed a second time below;
            // optString yields "" when the key is absent.
            val notificationContent = jsonObject.optString("notification")
            if (notificationContent.isEmpty()) {
                return Pair(
                    FEATURE_TITLE,
                    FEATURE_BODY
                )
            }

            val notificationJson = JSONObject(notificationContent)
            // A missing "title" or "body" gives an empty string here, not the fallback text.
            return Pair(
                notificationJson.optString("title"),
                notificationJson.optString("body")
            )
        } catch (exception: Exception) {
            // Any parse error is logged and swallowed, so callers always get a pair.
            logger.e("[QuaroLiaMessageService] Failed to parse title and body from remote message", exception)
        }
        return Pair(
            FEATURE_TITLE,
            FEATURE_BODY
        )
    }

    companion object {
        private const val FEATURE_TITLE = "Log in with biometrics"
        private const val FEATURE_BODY = "QuaroLia is asking you to log in using biometrics."
    }

}
