/*
 * Configures a kotlinx JsonBuilder to skip unknown keys, parse leniently, coerce invalid input
 * values and omit defaults when encoding.
 */
package network.httpclient

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with (builder) {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = false
            coerceInputValues = true
        }
    }
}
