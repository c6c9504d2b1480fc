/*
 * Returns the cloud storage API host name, without a scheme.
 */
package com.quarolia.domain.usecase.links

class GetCloudStorageUrlUseCase {
    operator fun invoke(): String = "api.cloudstorage.global.vaultapp.example"
}
