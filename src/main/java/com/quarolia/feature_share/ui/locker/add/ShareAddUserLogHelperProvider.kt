/*
 * Lazily looks up a LogHelper in the Koin scope of the given component callbacks, passing the
 * stored qualifier and parameter definition. Each invocation asks that scope again rather than
 * caching a result here.
 */
package com.quarolia.feature_share.ui.locker.add

import android.content.ComponentCallbacks
import com.quarolia.domain.interfaces.logs.LogHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShareAddUserLogHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> LogHelper {

    override fun invoke(): LogHelper {
        return callbacks.getKoinScope().get(
            qualifier = qualifier,
            parameters = parameters,
            clazz = LogHelper::class,
        )
    }
}
