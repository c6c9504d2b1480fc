package app.dialogs

import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

/**
 * Kind 0 removes the compose view from its container once the dismiss job completes.
 * Any other kind shrinks the font size of the given style until the text fits its width,
 * then marks the text as ready to draw.
 */
class DisposeOrTextFitCallback(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : Function1<Any?, Unit> {
    /**
     * Both casts are unchecked, so each branch trusts the constructor to pair the kind with
     * matching target and argument types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(owner: Any?) {
        when (kind) {
            0 -> {
                target as ViewGroup
                argument as ComposeView
                target.removeView(argument)
            }
            else -> {
                // The owner is only a layout result for the text-fit kind; kind 0 receives the
                // job's completion cause instead.
                val result = owner as TextLayoutResult
                val size = result.size
                val paragraphWidth = result.multiParagraph.width
                if (size.width < paragraphWidth) {
                    // A 200px box and a 250px paragraph give scale 0.8, so 16sp becomes 12.8sp;
                    // the relayout triggers another pass until the text fits.
                    val scale = size.width / paragraphWidth
                    target as MutableState<TextStyle>
                    target.let { s ->
                        s.value = s.value.copy(
                            fontSize = s.value.fontSize * scale
                        )
                    }
                } else {
                    // Ready is set only on a pass where the text already fits, so oversized frames
                    // can stay hidden.
                    argument as MutableState<Boolean>
                    argument.value = true
                }
            }
        }
    }
}
