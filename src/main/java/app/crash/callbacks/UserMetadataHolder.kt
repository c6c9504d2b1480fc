package app.crash.callbacks

import app.crash.metadata.UserMetadata

/**
 * Receives the [UserMetadata] instance without keeping a reference to it.
 *
 * @param userMetadata [UserMetadata] instance.
 */
internal class UserMetadataHolder(userMetadata: UserMetadata)
