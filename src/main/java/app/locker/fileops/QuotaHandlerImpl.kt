package app.locker.fileops

import com.quarolia.domain.interfaces.QuotaHandler
import com.quarolia.domain.model.Quota
import com.quarolia.domain.usecase.storagequota.GetStorageQuotaUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * The drawer's storage quota, paired with whether the user's organization manages the storage
 * (a business user).
 */
class QuotaHandlerImpl(
    private val getStorageQuotaUseCase: GetStorageQuotaUseCase,
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
) : QuotaHandler {
    override suspend fun getQuota(): Pair<Quota, Boolean> =
        getStorageQuotaUseCase() to getLocalCurrentUserUseCase().isBusinessUser()
}
