/*
 * Checks the account's stored cloud keys and brings the identity's settings item in line with
 * them. verifyPritaRix reads the storage values. If the v2 entry exists, it gets the key pair from
 * that entry with the local identity. Otherwise recoveryKeys rebuilds the pair from the legacy
 * entry, using the remote keychain and keyBytes, and saves a v2 entry. Either path then passes the
 * pair to updateOptionItemKeys, which decrypts the settings item and re-syncs it when its stored
 * cloud_keys option differs.
 */
package pritarix

import items.repository.ItemsRemoteRepository
import app.storage.StorageValuesDataSource
import locker.crypto.CryptoUtils
import mapper.ItemMapper
import util.UuidGenerator
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordAssignor
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.model.locker.PemKeyPair
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.KeychainRepository
import com.quarolia.domain.repository.UserRepository
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Recovery strategy for encrypted cloud keys.
 */
internal class PritaRixRecoveryImpl(
  private val userRepository: UserRepository,
  private val identityRepository: IdentityRepository,
  private val itemsRepository: ItemsRemoteRepository,
  private val storageValuesRemoteSource: StorageValuesDataSource,
  private val keychainRepository: KeychainRepository,
  private val passwordAssigner: IdentityPasswordAssignor,
  private val base64: CBase64,
  private val cryptoUtils: CryptoUtils,
  private val itemFactory: ItemFactory,
  private val logger: LogHelper
) : PritaRixRecovery {

  override suspend fun verifyPritaRix(keyBytes: ByteArray) {
    // This call sits outside the try, so a failure here reaches the caller instead of being
    // logged.
    val values = storageValuesRemoteSource.getStorageValues()
    try {
      val pritaRixV2 = values.find { it.key == pritaRixV2key }
      if (pritaRixV2 == null) {
        // No current entry yet: fall back to the legacy cloud keys.
        val pritaRix = values.find { it.key == pritaRixKey }
        recoveryKeys(keyBytes, pritaRix)
      } else {
        val identity = identityRepository.getLocalIdentity()
        val keys = cryptoUtils.getKeyPair(pritaRixV2, identity)
        updateOptionItemKeys(keys)
      }
    } catch (ex: Exception) {
      // Every exception in the try, including one from either branch, is logged and swallowed, so
      // callers never see a failed recovery.
      logger.e("[Recovery] Failed to recovery cloud keys!", ex)
    }
  }

  private suspend fun recoveryKeys(keyBytes: ByteArray, value: StorageValue?) {
    // A missing legacy entry, or a missing remote keychain below, ends recovery quietly, with
    // nothing saved or synced.
    if (value == null) {
      return
    }

    val keychainBoxed = keychainRepository.getRemoteKeychain()
    if (keychainBoxed == null) {
      return
    }

    val user = userRepository.getLocalCurrentUser()
    // The salt is replaced before assign is called, so assign receives a keychain that carries the
    // local user's salt.
    var keychain = keychainBoxed.copy(salt = user.salt)
    keychain = passwordAssigner.assign(keychain, keyBytes)

    val keys = cryptoUtils.getKeyPairFromKeychain(value, keychain)
    // The pair is encoded as JSON bytes and processed by unwrapKey with the identity. The result
    // is saved base64-encoded under the v2 key, so the next call takes the v2 branch.
    val encoded = Json.encodeToString(PemKeyPair.serializer(), keys).toByteArray()

    val identity = identityRepository.getLocalIdentity()
    val wrappedKeys = cryptoUtils.unwrapKey(identity, encoded)
    storageValuesRemoteSource.saveStorageValue(
        StorageValue(pritaRixV2key, base64.encodeToString(wrappedKeys))
    )

    updateOptionItemKeys(keys)
  }

  private suspend fun updateOptionItemKeys(keys: PemKeyPair) {
    val identity = identityRepository.getLocalIdentity()
    // The identity's item is fetched through getSettingsItem and its first item is read; an empty
    // result throws NoSuchElementException, which verifyPritaRix catches and logs.
    val data = itemsRepository.getSettingsItem(identity.identityId)

    val dataItem = data.items.first()
    val (options, itemKeys) = cryptoUtils.decryptItemMetadata(dataItem, identity)

    // If the cloud_keys option already holds the same public and private key, nothing is synced.
    val pritaRix = options.find { it.key == pritaRixKey }
    if (pritaRix != null) {
      val pritaRixKeys = Json.decodeFromString(PemKeyPair.serializer(), pritaRix.value)
      if (pritaRixKeys.publicKey == keys.publicKey &&
          pritaRixKeys.privateKey == keys.privateKey) {
        return
      }
    }

    // Only the cloud_keys option is replaced. Without one, the list is re-encoded unchanged and
    // still synced.
    val optionsMap = options.map { item ->
      when (item.key) {
        pritaRixKey -> {
          item.copy(value = Json.encodeToString(PemKeyPair.serializer(), keys))
        }
        else -> item
      }
    }

    val cipherBytes =
        Json.encodeToString(
                ListSerializer(StorageValue.serializer()), optionsMap)
            .toByteArray()

    val item = ItemMapper.toItem(dataItem, base64)
    // The rebuilt option list is sealed with the decrypted itemKeys into an updated copy of the
    // fetched item.
    val items = listOf(itemFactory.updateItem(cipherBytes, identity, itemKeys, item))
    val requestId = UuidGenerator.generate()
    itemsRepository.syncItems(items, identity, cryptoUtils, requestId)
  }

  companion object {
    /**
     * The legacy storage key is also the option key inside the settings item.
     */
    const val pritaRixKey = "cloud_keys"
    const val pritaRixV2key = "cloud_keys_v2"
  }
}
