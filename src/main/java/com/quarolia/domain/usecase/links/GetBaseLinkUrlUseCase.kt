package com.quarolia.domain.usecase.links

/**
 * Host with scheme and no trailing slash, so callers can append paths that start with "/".
 */
class GetBaseLinkUrlUseCase {

    // Get base link
    operator fun invoke(): String = "https://cloud.vaultapp.example"
}
