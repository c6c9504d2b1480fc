/*
 * Invoking the object records a copied link by calling onCopyLink on the constructor-supplied
 * RequestFilesAnalytics.
 */
package com.quarolia.domain.usecase.analytics.requestfiles

import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

public class OnRequestFilesCopyLinkUseCase(
    private val requestFilesAnalytics: RequestFilesAnalytics
) {
    public operator fun invoke(): Unit = requestFilesAnalytics.onCopyLink()
}
