package app.database.helper

import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.NordRandom

/**
 * What the database key is made from: a random secret, Base64-encoded and kept in preferences.
 * The plain Android driver opens the file without a key, so nothing reads it yet.
 */
class DatabaseSecretProvider(
    private val preferences: Preferences,
    private val random: NordRandom,
    private val base64: CBase64,
)
