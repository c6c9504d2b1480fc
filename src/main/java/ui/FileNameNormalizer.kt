package ui

import java.text.Normalizer

/** File names as the rename dialog shows them: in Unicode's composed form (NFC). */
object FileNameNormalizer {
    fun normalize(name: String): String = Normalizer.normalize(name, Normalizer.Form.NFC)
}
