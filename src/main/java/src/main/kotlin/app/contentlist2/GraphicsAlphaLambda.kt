package app.contentlist2

import T.u1_2
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Reads alpha when the layer runs, so changes apply without recomposition.
 */
class GraphicsAlphaLambda(private val alpha: u1_2<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.n(alpha.getValue())
    }
}
