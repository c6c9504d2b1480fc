package com.quarolia.domain.usecase.groups

import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

class IsGroupsMvpFeatureEnabledUseCase(
    val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase
) {
    // Enabled only for business users; any failure counts as disabled
    suspend operator fun invoke() = runCatching {
        getLocalCurrentUserUseCase().isBusinessUser()
    }.getOrDefault(false)
}
