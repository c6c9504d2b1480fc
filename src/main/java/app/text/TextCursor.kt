package app.text

class TextCursor(
    val str: String,
    var offset: Int = 0,
) {

    /**
     * Returns `true` if there is a character at the current [offset].
     */
    fun hasRemaining(): Boolean {
        return offset < str.length
    }

    /**
     * If the next character is equal to [idx], increment `offset` and return `true`,
     * otherwise, returns false and leaves the offset unchanged.
     */
    fun consumeChar(idx: Char): Boolean {
        if (hasRemaining() && str[offset] == idx) {
            offset++
            return true
        }
        return false
    }

    /**
     * If the next [str].`length()` characters match [str], increment [offset] by
     * `str.length()` and return `true`.
     * Otherwise returns `false` and leaves the offset unchanged.
     */
    fun consumeString(str: String): Boolean {
        if (str.length > this.str.length - offset) {
            return false
        }
        for (idx in str.indices) {
            if (this.str[offset + idx] != str[idx]) {
                return false
            }
        }
        offset += str.length
        return true
    }
}
