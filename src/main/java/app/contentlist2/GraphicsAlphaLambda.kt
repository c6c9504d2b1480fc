/*
 * Applies a Compose state's current alpha value to a graphics layer each time the layer block
 * runs.
 */
package app.contentlist2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsAlphaLambda(private val alpha: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = alpha.value
    }
}
