package sync.bridge

import com.quarolia.domain.model.sync.SyncData

/** Reference to [syncToDomain]. */
internal val SyncToDomainAdapterC: (
    String, String, String, String, String, String, String, String, Long, String, String, Long, Long, Long,
    Boolean, String, String, String, String, Boolean, Boolean, String, String, String, Int, String, String,
    Boolean, Boolean,
) -> SyncData = ::syncToDomain
