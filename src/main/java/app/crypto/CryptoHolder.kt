package app.crypto

import app.groupmembers.AddGroupMembersRequestFactory

/**
 * Only holds the group key operations.
 */
class CryptoHolder(val crypto: AddGroupMembersRequestFactory)
