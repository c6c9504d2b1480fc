package app.crypto

/**
 * A key pair as the cryptography provider takes and gives it.
 */
class CryptographyKeys(val privateKey: ByteArray, val publicKey: ByteArray)
