/*
 * Implements ItemsRemoteDataSource by turning domain items into request objects and handing them
 * to IdentityItemApi, with every call run inside CoroutineRunner.suspendCoroutineRemote. Byte
 * fields of items are base64-encoded through the injected CBase64, inline in createItems and
 * through the map extension in updateItem. All three read methods ask the API for secrets along
 * with values. The class keeps no state beyond its two constructor collaborators.
 */
package app.items.remote

import app.items.mapper.map
import app.items.mapper.mapToItemKeyRequest
import coroutines.CoroutineRunner
import app.remote.api.IdentityItemApi
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.items.ItemType
import com.quarolia.selsanix.remote.request.items.ItemDeleteRequest
import com.quarolia.selsanix.remote.request.items.ItemRequest
import locker.crypto.CryptoUtils

/**
 * Both dependencies are injected, so encoding and transport can be swapped without touching the
 * mapping logic.
 */
internal class ItemsRemoteDataSourceImpl(
	private val api2: IdentityItemApi,
	private val base64: CBase64,
) : ItemsRemoteDataSource {

	override suspend fun updateItem(
		items: List<Item>,
		identity: Identity,
		selectedKeys: CryptoUtils,
		target: String,
	) = CoroutineRunner.suspendCoroutineRemote {
		// Every item is mapped with the same key set, identity and target, so one call updates a
		// batch under one set of keys.
		val updateRequest =
			items.map { it.map(base64, selectedKeys, identity, target) }
		// The same target used during mapping is passed again here, and the whole list goes out in
		// a single request.
		api2.updateItems(updateRequest, target)
	}

	override suspend fun getItem(identityId: String, itemId: String) = CoroutineRunner.suspendCoroutineRemote {
		// The API takes the item id before the identity id, the reverse of this method's parameter
		// order.
		api2.getItem(itemId, identityId, withSecrets = true)
	}

	override suspend fun getItems(identityId: String, page: Int) = CoroutineRunner.suspendCoroutineRemote {
		// The third argument asks for the secrets, and only items, folders, groups and request
		// folders are requested, so option items never appear here.
		api2.getItemsPage(
			identityId,
			page,
			true,
			listOf(ItemType.ITEM.label, ItemType.FOLDER.label, ItemType.GROUP.label, ItemType.REQUEST_FOLDER.label)
		)
	}

	override suspend fun createItems(list: List<Item>) = CoroutineRunner.suspendCoroutineRemote {
		// Fields are copied one to one; nullable organization fields and keys stay null rather
		// than being encoded, while every other byte field is always encoded.
		val request = list.map { item ->
			ItemRequest(
				itemId = item.itemId,
				value = base64.encodeToString(item.value),
				valueVersion = item.valueVersion,
				encryptedValueKey = base64.encodeToString(item.encryptedValueKey),
				type = item.type.label,
				publicKey = base64.encodeToString(item.publicKey),
				valueSignature = base64.encodeToString(item.valueSignature),
				editorSignature = base64.encodeToString(item.editorSignature),
				version = item.version,
				secret = base64.encodeToString(item.secret),
				encryptedSecretKey = base64.encodeToString(item.encryptedSecretKey),
				secretPublicKey = base64.encodeToString(item.secretPublicKey),
				secretSignature = base64.encodeToString(item.secretSignature),
				secretEditorSignature = base64.encodeToString(item.secretEditorSignature),
				valueSecretSignature = base64.encodeToString(item.valueSecretSignature),
				secretVersion = item.secretVersion,
				encryptedOrganizationItemPrivateKey = item.organizationEncryptedItemPrivateKey?.let { base64.encodeToString(it) },
				encryptedOrganizationSecretPrivateKey = item.organizationEncryptedSecretPrivateKey?.let { base64.encodeToString(it) },
				organizationItemSignature = item.organizationItemSignature?.let { base64.encodeToString(it) },
				organizationKeyUuid = item.organizationKeyUuid,
				organizationSecretSignature = item.organizationSecretSignature?.let { base64.encodeToString(it) },
				itemKey = item.itemKey?.mapToItemKeyRequest(base64),
				organizationKey = item.organizationKey?.mapToItemKeyRequest(base64),
				deksInfo = item.dekInfo,
			)
		}
		// All mapped items are sent together in one API call, so an empty list still produces a
		// request.
		api2.createItems(request)
	}

	override suspend fun deleteItem(ids: List<ItemDeleteRequest>, id: String) =
		CoroutineRunner.suspendCoroutineRemote {
			// The deletion requests and the id are passed on unchanged, with no mapping or
			// encoding.
			api2.deleteItems(ids, id)
		}

	/**
	 * Settings are fetched as items of type option, with their secrets, without paging.
	 */
	override suspend fun getSettingsItem(identityId: String) = CoroutineRunner.suspendCoroutineRemote {
		// Unlike getItems, this uses the unpaged API call and filters by a single type name
		// instead of the ItemType labels.
		api2.getItems(
			identityId,
			withSecrets = true,
			itemTypes = listOf("option")
		)
	}

}
