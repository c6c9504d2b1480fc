/*
 * Supplies a RequestFilesService by passing the parameters, class and qualifier to
 * t0_2.v(androidComponent).a. The lookup is repeated on every invoke.
 */
package com.quarolia.feature_home.ui

import B.t0_2
import android.content.ComponentCallbacks
import requestfiles.RequestFilesService

class RequestFilesServiceProvider(
    private val androidComponent: ComponentCallbacks,
    private val qualifier: Ig.a_2?,
    private val parameters: (() -> Any?)?,
) : () -> RequestFilesService {

    override fun invoke(): RequestFilesService =
        t0_2.v(androidComponent).a(parameters, RequestFilesService::class, qualifier)
}
