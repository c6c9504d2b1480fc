package api

import kotlinx.serialization.json.Json

/**
 * Checks that decrypted or outgoing item values are well-formed JSON before they are decoded or
 * sent.
 */
class ApiClient {
    /**
     * Throws a SerializationException when [json] is not well-formed JSON.
     */
    fun validate(json: String) {
        Json.parseToJsonElement(json)
    }
}
