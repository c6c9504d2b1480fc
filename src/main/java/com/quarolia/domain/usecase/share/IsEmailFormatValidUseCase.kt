/*
 * Checks an email address's format by delegating to the injected EmailValidation helper and
 * returning its result unchanged.
 */
package com.quarolia.domain.usecase.share

import com.quarolia.domain.util.EmailValidation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IsEmailFormatValidUseCase : KoinComponent {

    private val emailValidation: EmailValidation by inject()

    operator fun invoke(email: String): Boolean = emailValidation.isEmailValid(email)
}
