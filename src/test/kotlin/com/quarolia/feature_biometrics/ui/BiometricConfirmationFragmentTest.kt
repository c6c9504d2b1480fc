/*
 * Drives the approval screen for a pending web login through MainActivity launched with
 * is_from_push, with CryptoBiometricPrompt shadowing the system prompt so the test decides when
 * authentication succeeds. openFromPush signs in and opens a biometric session on the stub server
 * for a freshly generated web key pair. It sets up biometric unlock by encrypting the master
 * password through the biometric manager, then unlocks with the password and waits for the code
 * screen. Each test then approves, cancels, lets the countdown expire or reaches the error screen,
 * and checks the screen and what the server holds.
 */
package com.quarolia.feature_biometrics.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.identity.Identity
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.Instant

/** §12.2–12.3: a web login waits for this phone; the push that told of it was tapped, so the app starts with is_from_push,
 *  and once unlocked shows the login's code: the biometric prompt approves it (the identity's private key goes to the
 *  server sealed to the web vault's key), the cancel link ends it, the countdown runs out; the error screen leads home. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [CryptoBiometricPrompt::class])
class BiometricConfirmationFragmentTest : ServerTest() {
    private lateinit var activity: MainActivity
    private lateinit var identity: Identity
    /**
     * Lazy, so the pair is generated after Koin is up, once per test instance; the same pair opens
     * the session and later opens the sealed box.
     */
    private val web: KeyPair by lazy { get<KeyPairGenerator>().generatePublicKeyPair() }
    private val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Resolves from the global Koin context; a null qualifier picks the unnamed binding, a string
     * picks the named one.
     */
    private inline fun <reified T : Any> get(qualifier: String? = null): T = GlobalContext.get().get(qualifier = qualifier?.let { named(it) })

    /** The web vault asks to log in (open for [expiresIn]); the app starts from the push's launcher intent, biometric unlock
     *  was set up on this phone before (the master password kept under a biometric-bound key), and the master password unlocks. */
    private fun openFromPush(expiresIn: Duration = Duration.ofMinutes(2)): String {
        val app = ApplicationProvider.getApplicationContext<App>()
        identity = runBlocking { StubSession.signedInIdentity(stub.server) }
        // The expiry is absolute, counted from now; the returned session id is what the tests look
        // up on the server afterwards.
        val session = stub.server.requestBiometricSession("ann@example.org", get<CBase64>().encodeToString(web.publicKey), Instant.now().plus(expiresIn))
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("is_from_push", true)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor(R.id.lockFragment)
        val email = activity.requireViewById<TextView>(R.id.firstTextView)
        NavHostActivity.idleUntil { email.text.isNotEmpty() }

        val biometrics = get<AndroidBiometricManager>()
        // The prompt must be pending before succeed() can complete it; the three empty callbacks
        // ignore every outcome.
        biometrics.showBiometricPromptEncrypt(currentScreen(), {}, {}, {}, identity, "secret")
        CryptoBiometricPrompt.succeed()
        // Waits until the encrypted master password is stored, so biometric approval is available
        // on the code screen.
        NavHostActivity.idleUntil { biometrics.isBiometricCreated() }

        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        // With is_from_push set, unlocking leads to the code screen instead of My lockers.
        waitFor(R.id.biometricsFragment)
        return session
    }

    /**
     * The last fragment in the nav host's child manager is taken as the screen on top.
     */
    private fun currentScreen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last()

    private fun waitFor(destination: Int) {
        NavHostActivity.idleUntil { nav.currentDestination?.id == destination }
        // Compares resource entry names rather than raw ids, so a failure names both destinations.
        assertEquals(activity.resources.getResourceEntryName(destination), nav.currentDestination?.let { activity.resources.getResourceEntryName(it.id) })
    }

    private fun text(id: Int) = activity.requireViewById<TextView>(id)

    private fun codeShown() {
        NavHostActivity.idleUntil { text(R.id.seventhTextView).text.isNotEmpty() }
        val long = text(R.id.biometricThirdTextView).text.toString()
        // The full code must be 64 characters; the short code is its first six characters joined
        // by spaces, so a code starting "a1b2c3" shows "a 1 b 2 c 3".
        assertEquals(64, long.length)
        assertEquals(long.take(6).toList().joinToString(" "), text(R.id.seventhTextView).text.toString())
    }

    @Test
    fun loginIsApprovedWithBiometrics() {
        val session = openFromPush()
        codeShown()
        activity.requireViewById<View>(R.id.biometricButton).performClick()
        // The button opens the shadowed prompt, and succeed() approves it.
        CryptoBiometricPrompt.succeed()
        waitFor(R.id.myLockerFragment)

        // The web vault opens what the server now holds with its own key: the identity's private key.
        val sealed = stub.server.biometricSession("ann@example.org", session)!!["session_token"]!!.jsonPrimitive.content
        // Decrypting with the web pair through the cypher bound as SEALEDBOX works only if the box
        // was sealed to that pair's public key.
        val opened = get<SealedBoxCypher>("SEALEDBOX").decrypt(get<CBase64>().decode(sealed), web)
        // The expected bytes are the identity's first private key, decrypted with the master key.
        assertArrayEquals(get<SymmetricCypher>().decrypt(identity.keys.first().encryptedPrivateKey, identity.masterKey), opened)
    }

    @Test
    fun cancelEndsTheLoginOnTheServer() {
        val session = openFromPush()
        codeShown()
        activity.requireViewById<View>(R.id.biometricFirstTextView).performClick()
        NavHostActivity.idleUntil { text(R.id.fifthTextView).text == activity.getString(R.string.biometric_unread_password_title) }
        assertEquals(activity.getString(R.string.biometric_unread_password_title), text(R.id.fifthTextView).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.cardView).visibility)
        // Null means the cancel removed the session on the server.
        assertNull(stub.server.biometricSession("ann@example.org", session))
    }

    @Test
    fun theCountdownRunsOut() {
        openFromPush(expiresIn = Duration.ofSeconds(30))
        codeShown()
        NavHostActivity.idleUntil { text(R.id.biometricSecondTextView).text.isNotEmpty() }
        // The remaining seconds shown must lie within the 30-second window.
        assertEquals(true, text(R.id.biometricSecondTextView).text.toString().toLong() in 1..30)
        // Advancing the main looper by 31 s runs the countdown past expiry without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(activity.getString(R.string.biometrics_timer_title), text(R.id.fifthTextView).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.cardView).visibility)
    }

    @Test
    fun errorScreenLeadsHome() {
        openFromPush()
        // Reaches the error screen by navigating directly with the Keys flow.
        nav.navigate(BiometricConfirmationFragmentDirections.actionBiometricCodeFragmentToBiometricErrorFragment(BioErrorFlow.Keys))
        waitFor(R.id.biometricErrorFragment)
        assertEquals(activity.getString(R.string.bio_error_keys_title), text(R.id.tvTitle).text.toString())
        activity.requireViewById<View>(R.id.btnNavigateHome).performClick()
        waitFor(R.id.myLockerFragment)
    }
}
