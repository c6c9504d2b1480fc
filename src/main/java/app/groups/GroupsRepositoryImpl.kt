package app.groups

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.groupcache.GroupCache
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.GroupsRepository
import locker.crypto.CryptoUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import logging.IconLog
import groups.remote.GroupRemoteDataSource
import groups.remote.GroupsRemoteDataSource
import groups.remote.GroupsRemotePagingSource
import groups.remote.addGroupMembers
import groups.remote.getGroupItem
import request.AddGroupMembersRequest
import app.groupmembers.AddGroupMembersRequestFactory
import request.GroupMemberRequest

internal class GroupsRepositoryImpl(
    private val groupsRemotePagingSourceFactory: (Identity, Int, String, String, String?, RootFolderItem) -> GroupsRemotePagingSource,
    private val groupsCacheDataSource: GroupCache,
    private val groupsRemoteDataSource: GroupsRemoteDataSource,
    internal val groupRemoteDataSource: GroupRemoteDataSource,
    internal val cryptoUtils: CryptoUtils,
    private val addGroupMembersRequestFactory: AddGroupMembersRequestFactory,
    private val dispatcher: CoroutineDispatcher
) : GroupsRepository {

    /**
     * Builds one add-members request for the whole group and sends it, all on the repository
     * dispatcher. Each new member gets the group private key and the group item private key, each
     * sealed to one of that member's public keys. The sealed values are also passed through
     * encryptAndEncode.
     */
    override suspend fun addGroupMembers(
        group: Group,
        currentUser: CurrentUser,
        users: List<TrustedKey>,
        selectedLocker: RootFolderItem,
        currentIdentity: Identity
    ): Unit = withContext(dispatcher) {
        // Fetches the group item with metadata. Its dekInfo, itemKey and version feed every member
        // entry.
        val groupItem = groupRemoteDataSource.getGroupItem(
            id = group.id,
            identityId = currentIdentity.identityId,
            metadata = true
        )

        val rawGroupPrivateKey = group.privateKey
        val rawGroupSymmetricKey = groupItem.dekInfo
        // Fails with NullPointerException before any crypto work or network request if the item
        // has no itemKey or no encryptedSecretPrivateKey.
        val rawEncryptedGroupItemPrivateKey =
            groupItem.itemKey?.encryptedSecretPrivateKey ?: throw NullPointerException(
                "itemKey.encryptedSecretPrivateKey should not be null for group"
            )
        // Every member added here gets the same role, sent as its label.
        val memberRole = RoleType.EDITOR
        val groupVersion = groupItem.version
        // Throws NoSuchElementException if the identity has no keys. The same first key supplies
        // the key id, public key and encrypted private key.
        val selectedIdentityKeyId = currentIdentity.keys.first().identityKeyId

        // Inside this block, symmetricCypher, base64, sealedBoxCypher and encryptAndEncode are
        // resolved with the factory as receiver. The block's last expression, the
        // AddGroupMembersRequest, becomes its result.
        val addGroupMembersRequest = with(addGroupMembersRequestFactory) {
            val publicKey = currentIdentity.keys.first().publicKey
            val encryptedPrivateKey = currentIdentity.keys.first().encryptedPrivateKey
            val masterKey = currentIdentity.masterKey
            // Decrypts the identity private key with the identity master key. It is the fallback
            // key for opening the group item key and is also an input to encryptAndEncode.
            val identityPrivateKey = symmetricCypher.decrypt(encryptedPrivateKey, masterKey)

            val rawEncryptedGroupItemPrivateKeyBytes = base64.decode(rawEncryptedGroupItemPrivateKey)
            // Opens the sealed group item key with the locker's root-folder secret key pair when
            // one is set. Otherwise it uses the identity's own private and public keys, so both
            // halves must come from the same source.
            val rootFolderPrivateKey = selectedLocker?.rootFolderSecretKeyPair?.first ?: identityPrivateKey
            val rootFolderPublicKey = selectedLocker?.rootFolderSecretKeyPair?.second ?: publicKey
            val encryptedGroupItemKeyPair = KeyPair(rootFolderPrivateKey, rootFolderPublicKey)
            val rawGroupItemPrivateKeyBytes = sealedBoxCypher.decrypt(
                rawEncryptedGroupItemPrivateKeyBytes,
                encryptedGroupItemKeyPair
            )

            // An empty users list gives an empty member list, and the request is still sent.
            val memberRequests = users.map { user ->
                val rawUserPublicKeyBytes =
                    user.rootFolder?.publicKey?.let { base64.decode(it) } ?: base64.decode(user.publicKey)
                // Seals the raw group private key to the member's root-folder public key, or to
                // the member's own public key when there is no root folder key.
                val rawEncryptedGroupPrivateKeyBytes =
                    sealedBoxCypher.encrypt(rawGroupPrivateKey, rawUserPublicKeyBytes)

                // Seals the group item private key to a different key: the root folder's
                // secretPublicKey, with the same fallback to the member's public key.
                val rawUserKeyPairPublicKeyBytes =
                    user.rootFolder?.secretPublicKey?.let { base64.decode(it) } ?: base64.decode(user.publicKey)
                val rawEncryptedGroupItemPrivateKeyForUserBytes =
                    sealedBoxCypher.encrypt(rawGroupItemPrivateKeyBytes, rawUserKeyPairPublicKeyBytes)

                // Arguments are positional, so their order must match GroupMemberRequest's
                // constructor. The five encryptAndEncode values pair a sealed box with the group
                // private key, the identity private key or the group item private key.
                GroupMemberRequest(
                    rawGroupSymmetricKey,
                    user.email,
                    base64.encodeToString(rawEncryptedGroupPrivateKeyBytes),
                    base64.encodeToString(rawEncryptedGroupItemPrivateKeyForUserBytes),
                    user.rootFolder?.itemId,
                    user.identityKeyId,
                    encryptAndEncode(rawEncryptedGroupItemPrivateKeyForUserBytes, rawGroupPrivateKey),
                    encryptAndEncode(rawEncryptedGroupPrivateKeyBytes, rawGroupPrivateKey),
                    encryptAndEncode(rawEncryptedGroupItemPrivateKeyForUserBytes, identityPrivateKey),
                    encryptAndEncode(rawEncryptedGroupItemPrivateKeyForUserBytes, rawGroupItemPrivateKeyBytes),
                    encryptAndEncode(rawEncryptedGroupPrivateKeyBytes, identityPrivateKey),
                    groupVersion,
                    memberRole.label
                )
            }

            // Names the acting identity key and user once for all member entries.
            AddGroupMembersRequest(
                group.id,
                selectedIdentityKeyId,
                currentUser.email,
                group.title,
                memberRequests
            )
        }

        groupRemoteDataSource.addGroupMembers(addGroupMembersRequest)
    }

    override suspend fun createGroup(
        name: String,
        currentIdentity: Identity
    ) = withContext(dispatcher) {
        delay(2000)
    }

    override suspend fun deleteGroup(
        groupId: String,
        currentIdentity: Identity
    ) = withContext(dispatcher) {
        delay(2000)
    }

    /**
     * Loads every group in a single call: page 0, a limit of Int.MAX_VALUE and no search query.
     * Only the first component of the remote result is returned.
     */
    override suspend fun getAllGroups(
        currentIdentity: Identity,
        selectedProfileRootFolder: RootFolderItem,
        sortSelector: SortSelector,
        orderSelector: OrderSelector
    ): List<Group> = groupsRemoteDataSource.getGroups(
        identity = currentIdentity,
        page = 0,
        limit = Int.MAX_VALUE,
        itemSort = sortSelector.toSortKey(),
        sortDir = orderSelector.key,
        query = null,
        rootFolderItem = selectedProfileRootFolder
    ).first

    /**
     * When isFromCache is true, a cache hit is returned without switching dispatcher. A miss falls
     * through to the remote lookup on the dispatcher. When isFromCache is false, the cached entry
     * is dropped first and the group is always fetched remotely. This method does not store the
     * fetched group in the cache.
     */
    override suspend fun getGroup(
        groupId: String,
        currentIdentity: Identity,
        selectedProfileRootFolder: RootFolderItem,
        isFromCache: Boolean
    ): Group = dispatcher.let {
        if (isFromCache) {
            val cachedGroup = groupsCacheDataSource.getGroup(groupId)
            cachedGroup ?: withContext(dispatcher) {
                IconLog.d("Group with id=$groupId is not fount in cache, fetching from remote")
                groupRemoteDataSource.getGroup(
                    groupId = groupId,
                    identity = currentIdentity,
                    rootFolderItem = selectedProfileRootFolder
                )
            }
        } else withContext(dispatcher) {
            groupsCacheDataSource.removeGroup(groupId)
            groupRemoteDataSource.getGroup(
                groupId = groupId,
                identity = currentIdentity,
                rootFolderItem = selectedProfileRootFolder
            )
        }
    }

    /**
     * Each time the Pager needs a new PagingSource, it calls the factory with the same captured
     * identity, sort, order, search text and root folder. pageSize serves as both the PagingConfig
     * page size and the source's page size. Upstream loading runs on the dispatcher.
     */
    override fun getGroups(
        currentIdentity: Identity,
        sortSelector: SortSelector,
        orderSelector: OrderSelector,
        searchText: String?,
        selectedProfileRootFolder: RootFolderItem,
        pageSize: Int
    ): Flow<PagingData<Group>> = Pager(
        config = PagingConfig(pageSize),
        pagingSourceFactory = {
            groupsRemotePagingSourceFactory(
                currentIdentity,
                pageSize,
                sortSelector.toSortKey(),
                orderSelector.key,
                searchText,
                selectedProfileRootFolder
            )
        }
    ).flow.flowOn(dispatcher)

    override suspend fun leaveGroup(
        groupId: String,
        currentIdentity: Identity
    ): Unit = withContext(
        dispatcher,
        LeaveGroupContinuation(this, groupId, currentIdentity)
    )

    override suspend fun removeGroupMember(
        groupId: String,
        rootFolderId: String,
        currentIdentity: Identity
    ): Unit = withContext(dispatcher, RemoveGroupMemberDelayContinuation())

    override suspend fun renameGroup(
        groupId: String,
        newName: String,
        currentIdentity: Identity
    ): Unit = withContext(
        dispatcher,
        RenameGroupDelayContinuation()
    )
}
