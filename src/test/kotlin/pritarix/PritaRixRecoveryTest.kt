package pritarix

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.model.locker.PemKeyPair
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import cryptography.CryptographyProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import locker.crypto.CryptoUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** §13.7: an account from before identities keeps its cloud keys under `cloud_keys`, sealed to its old keychain (opened by
 *  the master password with the account's salt); unlocking on the lock screen re-wraps them for the identity as `cloud_keys_v2`. */
@RunWith(AndroidJUnit4::class)
class PritaRixRecoveryTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun legacyCloudKeysAreRewrappedAtUnlock() {
        val koin = GlobalContext.get()
        val base64 = koin.get<CBase64>()
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val token = koin.get<Preferences>().getString("TOKEN")
        fun kv(key: String) = Json.parseToJsonElement(StubSession.call(stub.server, koin.get<Preferences>().getString("TOKEN"), "GET", "v1/storage/kv/$key", null))
            .jsonObject.getValue("value").jsonPrimitive.content

        // The old app's keychain (a sealed-box key pair, its private key under the master password and the account's salt) and the cloud keys sealed to it.
        val salt = runBlocking { GetLocalCurrentUserUseCase()() }.salt
        val keychain = koin.get<CryptographyProvider>().generateKeyPair()
        val locked = koin.get<SymmetricCypher>().encrypt(keychain.privateKey, koin.get<Derivation>().derive("secret".toByteArray(), salt))
        StubSession.call(stub.server, token, "POST", "v1/users/keychains", """{"guid":"kc-1","active":true,"master_key":"","dek_info":"",
            "version":"1","updated_at":"","encrypted_recovery_key":"","salt":"${base64.encodeToString(salt)}",
            "public_key":"${base64.encodeToString(keychain.publicKey)}","encrypted_private_key":"${base64.encodeToString(locked)}"}""")
        val cloudKeys = PemKeyPair(privateKey = "private pem", publicKey = "public pem")
        val sealed = koin.get<SealedBoxCypher>(named("SEALEDBOX")).encrypt(Json.encodeToString(PemKeyPair.serializer(), cloudKeys).toByteArray(), keychain.publicKey)
        StubSession.call(stub.server, token, "POST", "v1/storage/kv", """{"key":"cloud_keys","value":"${base64.encodeToString(sealed)}"}""")

        val activity = NavHostActivity.start()
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        NavHostActivity.awaitUntil { kv("cloud_keys_v2").isNotEmpty() }

        val identity = runBlocking { GetLocalIdentityUseCase()() }
        assertEquals(cloudKeys, koin.get<CryptoUtils>().getKeyPair(StorageValue("cloud_keys_v2", kv("cloud_keys_v2")), identity))
    }
}
