/*
 * Implements the Preferences interface over EncryptedSharedPreferences, where key names are
 * encrypted with AES256-SIV and values with AES256-GCM under a keystore master key. Building the
 * store is tried once, and on any exception the master key entry and the preference file are
 * deleted and a fresh, empty store is built, so earlier values are lost. Each getter and setter
 * passes straight through to that store, and each setter writes in its own edit. clear() empties
 * the store except for a fixed set of names.
 */
package securestore

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.quarolia.domain.interfaces.Preferences
import java.security.KeyStore

class EncryptedPreferences(context: Context, name: String) : Preferences {
    // Keys that survive clear()
    private val protectedKeys = listOf(
        "DATABASE_KEY",
        "AUTO_LOCK",
        "INVALID_TOKEN",
        "EXPIRES_AT",
        "new_feature_request-files",
        "ONBOARDING",
        "KEY_DEVICE_IDENTIFIER",
    )

    private val securePrefs : SharedPreferences =
        try {
             EncryptedSharedPreferences.create(
                context,
                name,
                MasterKey.Builder(context, "_androidx_security_master_key_")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (e: Exception) {
            // Stored data or master key is unusable: drop both and start over
            KeyStore.getInstance("AndroidKeyStore").apply {
                // AndroidKeyStore must be loaded before its entries can be deleted, and null is
                // passed because it takes no stream.
                load(null)
                deleteEntry("_androidx_security_master_key_")
            }
            context.deleteSharedPreferences(name)
            // This second attempt has no catch, so an exception here fails the whole constructor.
            EncryptedSharedPreferences.create(
                context,
                name,
                MasterKey.Builder(context, "_androidx_security_master_key_")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }

    override fun clear() {
        // A copy of the key names is read first, and each key that is not protected is then
        // removed in its own edit, so keys written after that read are not cleared.
        securePrefs.all.keys
            .filter { !protectedKeys.contains(it) }
            .forEach { key -> securePrefs.edit { remove(key) } }
    }

    override fun getAllKeys(): List<String> {
        return securePrefs.all.keys.toList()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return securePrefs.getBoolean(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return securePrefs.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return securePrefs.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return securePrefs.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        // The store may return null, so the caller's default is returned in that case.
        return securePrefs.getString(key, defaultValue) ?: defaultValue
    }

    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> {
        // A null result falls back to an empty set, not to defaultValue.
        return securePrefs.getStringSet(key, defaultValue) ?: emptySet()
    }

    override fun hasKey(key: String): Boolean {
        return securePrefs.contains(key)
    }

    override fun remove(key: String) {
        // Checking first means no edit is opened for a key that is not stored.
        if (hasKey(key)) securePrefs.edit { remove(key) }
    }

    override fun setBoolean(key: String, value: Boolean) {
        // The edit helper applies its changes asynchronously by default, so the value can be read
        // back at once but may not be on disk yet.
        securePrefs.edit { putBoolean(key, value) }
    }

    override fun setFloat(key: String, value: Float) {
        securePrefs.edit { putFloat(key, value) }
    }

    override fun setInt(key: String, value: Int) {
        securePrefs.edit { putInt(key, value) }
    }

    override fun setLong(key: String, value: Long) {
        securePrefs.edit { putLong(key, value) }
    }

    override fun setString(key: String, value: String) {
        securePrefs.edit { putString(key, value) }
    }

    override fun setStringSet(key: String, value: Set<String>) {
        securePrefs.edit { putStringSet(key, value) }
    }
}
