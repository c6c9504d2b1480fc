package app.crypto

import app.groupmembers.AddGroupMembersRequestFactory

/**
 * Only holds the group key operations.
 */
class CryptoWrapper(val crypto: AddGroupMembersRequestFactory)
