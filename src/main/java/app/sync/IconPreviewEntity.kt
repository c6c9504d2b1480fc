/*
 * Holds an icon's bytes with an id and checksum, and compares, hashes and prints the byte array by
 * content, so two instances holding equal bytes are equal even when they are separate arrays.
 */
package app.sync

class IconPreviewEntity(
    val id: String,
    val icon: ByteArray,
    val checksum: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconPreviewEntity) return false

        if (id != other.id) return false
        if (!icon.contentEquals(other.icon)) return false
        if (checksum != other.checksum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + icon.contentHashCode()
        result = 31 * result + checksum.hashCode()
        return result
    }

    override fun toString(): String {
        return "IconPreviewEntity(id=$id, icon=${icon.contentToString()}, checksum=$checksum)"
    }
}
