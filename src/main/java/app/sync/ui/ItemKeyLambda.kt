/*
 * Returns the constant "item" for every sync item, ignoring its fields.
 */
package app.sync.ui

import kotlin.jvm.functions.Function1
import sync.presentation.UiSyncData

object ItemKeyLambda : Function1<UiSyncData, String> {
    override fun invoke(item: UiSyncData): String {
        return "item"
    }
}
