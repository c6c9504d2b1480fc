package app.locker.handler

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.logs.LogHelper
import locker.crypto.CryptoUtils

/** What the locker handler's steps (FormatRequestFolderContinuation2) read: the item crypto, Base64 and the log. */
class LockerHandlerImpl(val cryptoUtils: CryptoUtils, val base64: CBase64, val logger: LogHelper)
