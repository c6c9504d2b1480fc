/*
 * Appends a dashboard path, trailing slash included, to the base address.
 */
package com.quarolia.domain.usecase.links

class GetNaDashboardLinkUrlUseCase(
    private val getNaBaseLinkUrlUseCase: GetNaBaseLinkUrlUseCase
) {
    operator fun invoke(): String = getNaBaseLinkUrlUseCase() + "/dashboard/"
}
