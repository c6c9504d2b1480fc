/*
 * Tests the Preferences that Koin provides. Values are checked to round-trip while the raw
 * shared-preferences files hold neither key nor value as plain text. clear is checked to keep some
 * keys and drop the others. Each access resolves Preferences from Koin again.
 */
package securestore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.interfaces.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.io.File

@RunWith(AndroidJUnit4::class)
class EncryptedPreferencesTest : AppTest() {
    /**
     * A getter, so each use fetches Preferences from Koin again rather than holding one instance.
     */
    private val preferences get() = GlobalContext.get().get<Preferences>()

    /** Values round-trip, and neither key nor value is stored as plain text. */
    @Test
    fun storesValuesEncrypted() {
        preferences.setString("USER_EMAIL", "ann@example.org")
        assertEquals("ann@example.org", preferences.getString("USER_EMAIL"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        // listFiles gives null when the directory is missing; orEmpty turns that into an empty
        // array, which the next assertion rejects.
        val files = File(context.applicationInfo.dataDir, "shared_prefs").listFiles().orEmpty()
        // Without at least one file, the plain-text check below would pass on nothing.
        assertTrue(files.isNotEmpty())
        // Each file's raw text must contain neither the stored value nor its key name.
        files.forEach { assertFalse(it.readText().contains("ann@example.org") || it.readText().contains("USER_EMAIL")) }
    }

    /** clear() (used at logout) keeps the protected keys, such as the database key and auto-lock, and drops the rest. */
    @Test
    fun clearKeepsProtectedKeys() {
        preferences.setString("DATABASE_KEY", "k")
        preferences.setInt("AUTO_LOCK", 5)
        preferences.setBoolean("PREMIUM_USER", true)
        preferences.clear()
        assertEquals("k", preferences.getString("DATABASE_KEY"))
        assertEquals(5, preferences.getInt("AUTO_LOCK"))
        // hasKey shows that the key was removed, not merely that it reads as a default value.
        assertFalse(preferences.hasKey("PREMIUM_USER"))
    }
}
