package util

import java.text.Normalizer

/**
 * File names as the tree keeps them: in Unicode NFC form, and made unique among the names already
 * in a folder by a " (n)" before the extension.
 */
object FileNameNormalizer {
    fun normalize(name: String): String = Normalizer.normalize(name, Normalizer.Form.NFC)

    fun normalize(name: String, existing: List<String>): String {
        val normalized = normalize(name)
        val dot = normalized.lastIndexOf('.').takeIf { it > 0 } ?: normalized.length
        var candidate = normalized
        var n = 0
        while (candidate in existing) {
            n++
            candidate = "${normalized.substring(0, dot)} ($n)${normalized.substring(dot)}"
        }
        return candidate
    }
}
