/*
 * Appends an admin path to the base link address.
 */
package com.quarolia.domain.usecase.links

class GetAdminLinkUrlUseCase(
    private val getBaseLinkUrlUseCase: GetBaseLinkUrlUseCase,
) {
    operator fun invoke(): String = getBaseLinkUrlUseCase() + "/admin"
}
