/*
 * Adapts a keyboard action to a string callback by passing it the text captured at construction.
 */
package app.settingsui

import androidx.compose.foundation.text.KeyboardActionScope

internal class StringCallbackInvoker(
    private val text: String,
    private val callback: Function1<String, kotlin.Unit>
) : Function1<KeyboardActionScope, kotlin.Unit> {
    public override operator fun invoke(scope: KeyboardActionScope) {
        // The scope is never used.
        callback.invoke(text)
        return kotlin.Unit
    }
}
