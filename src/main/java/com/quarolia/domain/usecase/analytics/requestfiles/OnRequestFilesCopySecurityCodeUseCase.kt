/*
 * Invoking the object records a copied security code by calling onCopySecurityCode on the
 * constructor-supplied analytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesCopySecurityCodeUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit = requestFilesAnalytics.onCopySecurityCode()
}
