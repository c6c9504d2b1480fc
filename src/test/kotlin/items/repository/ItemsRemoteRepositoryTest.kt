/*
 * Round-trips vault items through the remote repository against the stub server. The Koin item
 * factory builds an item for the signed-in identity; it is then inserted, fetched or listed back,
 * and opened with the crypto utilities. Values travel as a JSON list of StorageValue turned into
 * bytes. decryptItemMetadata returns a pair whose first part is those values and whose second part
 * is the keys an update needs. The update test chains these steps, so its first read must come
 * before updateItem.
 */
package items.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.items.ItemType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import locker.crypto.CryptoUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.util.UUID

@RunWith(AndroidJUnit4::class)
class ItemsRemoteRepositoryTest : ServerTest() {
    private val koinApp get() = GlobalContext.get()
    private val repository get() = koinApp.get<ItemsRemoteRepository>()
    private val cryptoUtils get() = koinApp.get<CryptoUtils>()

    /** An item the vault item factory builds for an identity goes up, comes back, and opens (value and secret key) with that identity. */
    @Test
    fun createdItemComesBackAndDecrypts() = runBlocking<Unit> {
        val identity = StubSession.signedInIdentity(server)
        val item = newItem(identity, listOf(StorageValue("color", "blue")))
        repository.insertItems(listOf(item), "")
        // The item is fetched by the identity's id together with the item's own id, so it comes
        // back as that identity sees it.
        val response = repository.getItem(identity.identityId, item.itemId)
        assertEquals(listOf(StorageValue("color", "blue")), cryptoUtils.decryptItemMetadata(response, identity).first)
        cryptoUtils.decryptItemWithIdentity(response, identity) // the item's secret key came back too
    }

    /** An updated item is listed back with its new value. */
    @Test
    fun updatedItemIsListedWithNewValue() = runBlocking {
        val identity = StubSession.signedInIdentity(server)
        val item = newItem(identity, listOf(StorageValue("color", "blue")))
        repository.insertItems(listOf(item), "")
        // The keys from this first read are the ones updateItem needs to re-encrypt the item,
        // which is why the update cannot be built before the item has been fetched.
        val keys = cryptoUtils.decryptItemMetadata(repository.getItem(identity.identityId, item.itemId), identity).second
        val updated = koinApp.get<ItemFactory>().updateItem(values(listOf(StorageValue("color", "red"))), identity, keys, item)
        repository.syncItems(listOf(updated), identity, cryptoUtils, UUID.randomUUID().toString())
        // Page 1 may hold other items, so the item is picked by id; single throws unless exactly
        // one listed item carries that id.
        val listed = repository.fetchItemPage(identity.identityId, 1).items.single { it.itemId == item.itemId }
        assertEquals(listOf(StorageValue("color", "red")), cryptoUtils.decryptItemMetadata(listed, identity).first)
    }

    /**
     * The same encoding is used for creating and for updating, so what decryptItemMetadata returns
     * can be compared directly with the StorageValue lists given here.
     */
    private fun values(values: List<StorageValue>) =
        Json.encodeToString(ListSerializer(StorageValue.serializer()), values).toByteArray()

    /**
     * Each call uses a new random item id and a freshly generated signing key pair, so the two
     * tests never share an item.
     */
    private fun newItem(identity: Identity, value: List<StorageValue>): Item =
        koinApp.get<ItemFactory>().createItem(
            UUID.randomUUID().toString(), values(value), ItemType.ITEM, identity, null,
            koinApp.get<KeyPairGenerator>().generateSigningKeyPair(),
        )
}
