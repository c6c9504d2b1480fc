package app.crypto

import locker.crypto.CryptoUtils

/**
 * Only holds a CryptoUtils reference.
 */
class CryptoHolder(val cryptoUtils: CryptoUtils)
