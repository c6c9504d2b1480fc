/*
 * Returns the API host name as a bare host, without a scheme.
 */
package com.quarolia.domain.usecase.links

class GetQuaroLiaApiUrlUseCase {
    operator fun invoke(): String = "api.vaultapp.example"
}
