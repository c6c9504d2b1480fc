/*
 * Holds text, position, size, scale, offsets, spans and a composable lambda state so that a text
 * node can be emitted later as a function of a Composer and an Int. invoke passes all of these to
 * TextUtils.emitTextNode along with the composer it receives.
 */
package app.state

import app.text.TextUtils
import composable.ComposableLambdaState
import recompose.updateChangedFlags
import runtime.Composer

class ThemedContentRenderer(
    private val text: String,
    private val x: Float, private val y: Float,
    private val width: Float, private val height: Float,
    private val scale: Float,
    private val offsetX: Float, private val offsetY: Float,
    private val spans: List<TextSpan>,
    private val state: ComposableLambdaState,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // changed gets its lowest bit set before it goes through updateChangedFlags; for example,
        // 4 becomes 5.
        TextUtils.emitTextNode(
            text = text,
            x = x,
            y = y,
            width = width,
            height = height,
            scale = scale,
            offsetX = offsetX,
            offsetY = offsetY,
            spans = spans,
            state = state,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
