package overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.quarolia.ui.customview.loading.LoadingView

/**
 * Stands in for a LoadingLayout's children while loading: the [colorBg] background with a grey
 * rounded block where each of [viewList] sat (bounds already in the layout's coordinates).
 */
class LoadingOverlayView(
    context: Context,
    private val viewList: List<LoadingView>,
    private val colorBg: Int,
) : View(context) {

    private val blockPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE6, 0xE6, 0xE6) }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(colorBg)
        for (view in viewList) {
            val radius = view.radius.toFloat()
            canvas.drawRoundRect(
                RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat()),
                radius, radius, blockPaint,
            )
        }
    }
}
