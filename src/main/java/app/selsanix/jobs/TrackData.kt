package app.selsanix.jobs

/**
 * Immutable record of a file size, ownership and sharing flags, and a locker id.
 */
data class TrackData(
    val fileSize: Long,
    val isOwned: Boolean,
    val isShared: Boolean,
    val lockerId: String,
)
