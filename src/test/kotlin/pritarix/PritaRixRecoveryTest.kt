package pritarix

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.stubs.server.Account
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordAssignor
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.model.items.ItemType
import items.repository.ItemsRemoteRepository
import java.util.UUID
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.model.locker.PemKeyPair
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import kotlinx.serialization.builtins.ListSerializer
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** §13.7 at unlock on the lock screen: an account from before identities keeps its cloud keys under `cloud_keys`, sealed to its
 *  old keychain (opened by the master password with the account's salt), and gets them re-wrapped for the identity as
 *  `cloud_keys_v2` and into the option item; a business user's option item gets the organization key's fields. */
@RunWith(AndroidJUnit4::class)
class PritaRixRecoveryTest : ServerTest(StubServerRule(others = listOf(Account("bea@acme.example", organization = "acme", organizationRole = "user")))) {
    private fun unlock(): NavHostActivity {
        val activity = NavHostActivity.start()
        NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        return activity
    }

    private fun token() = GlobalContext.get().get<Preferences>().getString("TOKEN")

    /** [identity]'s option item holding [options], as her app made it (no organization fields); gives it with [identity] unlocked. */
    private fun optionItem(identity: Identity, options: List<StorageValue>): Pair<Item, Identity> {
        val koin = GlobalContext.get()
        val unlocked = koin.get<IdentityPasswordAssignor>().assign(identity, "secret".toByteArray())
        val option = koin.get<ItemFactory>().createItem(UUID.randomUUID().toString(), Json.encodeToString(ListSerializer(StorageValue.serializer()),
            options).toByteArray(), ItemType.OPTION, unlocked, null, koin.get<KeyPairGenerator>().generateSigningKeyPair())
        runBlocking { koin.get<ItemsRemoteRepository>().insertItems(listOf(option), "") }
        return option to unlocked
    }

    @Test
    fun legacyCloudKeysAreRewrappedAtUnlock() {
        val koin = GlobalContext.get()
        val base64 = koin.get<CBase64>()
        val identity = runBlocking { StubSession.signedInIdentity(stub.server) }
        val token = token()
        fun kv(key: String) = Json.parseToJsonElement(StubSession.call(stub.server, token(), "GET", "v1/storage/kv/$key", null))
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
        // Her option item holds another pair as the cloud keys, beside another option.
        val theme = StorageValue("theme", "dark")
        val (_, unlocked) = optionItem(identity, listOf(StorageValue("cloud_keys", Json.encodeToString(PemKeyPair.serializer(), PemKeyPair("old", "old"))), theme))
        fun options() = runBlocking { koin.get<CryptoUtils>().decryptItemMetadata(koin.get<ItemsRemoteRepository>().getSettingsItem(identity.identityId).items.single(), unlocked).first }

        unlock()
        NavHostActivity.awaitUntil { kv("cloud_keys_v2").isNotEmpty() }

        assertEquals(cloudKeys, koin.get<CryptoUtils>().getKeyPair(StorageValue("cloud_keys_v2", kv("cloud_keys_v2")), unlocked))
        val recovered = listOf(StorageValue("cloud_keys", Json.encodeToString(PemKeyPair.serializer(), cloudKeys)), theme)
        NavHostActivity.awaitUntil({ options() }) { options() == recovered }
    }

    /** A business user unlocks to My lockers; her option item made before the organization's key gets the key's fields. */
    @Test
    fun optionItemGetsTheOrganizationKeyAtUnlock() {
        StubSession.organizationKey(stub.server, "acme")
        val identity = runBlocking { StubSession.signedInIdentity(stub.server, "bea@acme.example") }
        val (option, _) = optionItem(identity, emptyList())
        fun keyUuid() = Json.parseToJsonElement(StubSession.call(stub.server, token(), "GET",
            "v2/users/identities/items/${option.itemId}?identity_id=${identity.identityId}", null)).jsonObject["organization_key_uuid"]

        val nav = unlock().host.navController
        NavHostActivity.awaitUntil({ keyUuid() }) { keyUuid()?.jsonPrimitive?.content == "key-1" }
        NavHostActivity.awaitUntil({ nav.currentDestination?.label }) { nav.currentDestination?.id == R.id.myLockerFragment }
    }
}
