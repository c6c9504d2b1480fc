package app.valdavik

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

class ValdaVikImpl {
    /**
     * Configures Json as a builder lambda, so it can be passed straight to Json { }.
     */
    object JsonSettings : (JsonBuilder) -> Unit {
        @OptIn(ExperimentalSerializationApi::class)
        override fun invoke(builder: JsonBuilder) {
            // Pretty print, indenting and new lines
            builder.prettyPrint = true

            // Properties still at their default values are written out instead of being skipped.
            builder.encodeDefaults = true

            // Null properties are left out of the encoded output rather than written as null.
            builder.explicitNulls = false

            // Decoding tolerates keys that have no matching property.
            builder.ignoreUnknownKeys = true
        }
    }

    class IterableHolder(val iterable: Iterable<*>)
}
