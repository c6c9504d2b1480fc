/*
 * Returns the fixed base address that the dashboard link extends.
 */
package com.quarolia.domain.usecase.links

class GetNaBaseLinkUrlUseCase {
    operator fun invoke(): String = "https://my.userportal.example"
}
