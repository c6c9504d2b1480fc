// Stands for kotlinx-serialization-json's JsonBuilder under its R8 short name (package Wf).
package Wf

import kotlinx.serialization.json.JsonBuilder

typealias e_2 = JsonBuilder

/** The builder's third flag, ignoreUnknownKeys. */
var JsonBuilder.c: Boolean
    get() = ignoreUnknownKeys
    set(value) {
        ignoreUnknownKeys = value
    }
