/*
 * Loads the quota in a suspending call, paired with a Boolean flag.
 */
package com.quarolia.domain.interfaces

import com.quarolia.domain.model.Quota

interface QuotaHandler {
    suspend fun getQuota(): Pair<Quota, Boolean>
}
