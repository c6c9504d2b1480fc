package uuid

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

/**
 * A name-based UUID (RFC 4122 version 5): the SHA-1 of a namespace UUID and a name, so one name
 * under one namespace always gives the same id.
 */
class NameUuid(private val uuid: UUID) {
    override fun toString() = uuid.toString()

    companion object {
        fun fromNamespace(namespace: NameUuid, name: String): NameUuid {
            val ns = ByteBuffer.allocate(16).putLong(namespace.uuid.mostSignificantBits).putLong(namespace.uuid.leastSignificantBits)
            val hash = MessageDigest.getInstance("SHA-1").digest(ns.array() + name.toByteArray())
            hash[6] = (hash[6].toInt() and 0x0f or 0x50).toByte()
            hash[8] = (hash[8].toInt() and 0x3f or 0x80).toByte()
            val bytes = ByteBuffer.wrap(hash, 0, 16)
            return NameUuid(UUID(bytes.long, bytes.long))
        }
    }
}
