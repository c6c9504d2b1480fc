package mapper

import com.quarolia.domain.interfaces.cryptography.CBase64

/**
 * The codec the remote mappers decode binary fields with (salt, organization keys).
 */
class CryptoService(val base64: CBase64)
