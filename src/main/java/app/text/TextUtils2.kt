/*
 * Collects unrelated helpers that share no state. Android display metrics become a Compose
 * Density, and Compose vector Group and Path calls are emitted with renamed or reordered
 * parameters. Further helpers build a SQLDelight-backed query object and pack two ints into a
 * Long. Others handle wrapped and floor-style modular arithmetic, slice text-field contents around
 * the selection, and pad or cut strings. It also shifts a pointer event's MotionEvent into local
 * coordinates for a callback.
 */
package app.text

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

object TextUtils2 {
    var fontResolver: f2.L_2? = null

    /**
     * Combines the display's pixel density with the user's font scale, giving a Density usable for
     * dp and sp conversion outside composition.
     */
    fun getDensityConfig(context: Context): Density {
        return Density(
            density = context.resources.displayMetrics.density,
            fontScale = context.resources.configuration.fontScale
        )
    }

    @SuppressLint("ComposableNaming")
    @Composable
    fun emitTextNode(
        text: String,
        fontSize: Float,
        lineHeight: Float,
        letterSpacing: Float,
        baselineShift: Float,
        textScaleX: Float,
        maxWidth: Float,
        maxHeight: Float,
        items: List<PathNode>,
        content: @Composable () -> Unit
    ) {
        // Arguments go positionally into Compose's vector Group, so their order, not their names,
        // decides which Group property each one sets.
        Group(text, fontSize, lineHeight, letterSpacing, baselineShift, textScaleX, maxWidth, maxHeight, items, content)
    }

    @Composable
    fun emitVectorPath(
        pathData: List<PathNode>,
        fillType: PathFillType,
        name: String,
        fill: Brush?,
        fillAlpha: Float,
        stroke: Brush?,
        strokeAlpha: Float,
        strokeLineWidth: Float,
        strokeLineJoin: StrokeJoin,
        strokeLineCap: StrokeCap,
        trimPathStart: Float,
        trimPathEnd: Float,
        trimPathOffset: Float,
        strokeLineMiter: Float,
    ) {
        // Path takes the line cap before the line join and the miter before the trim values, so
        // the call reorders the arguments to match.
        Path(
            pathData, fillType, name, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth, strokeLineCap,
            strokeLineJoin, strokeLineMiter, trimPathStart, trimPathEnd, trimPathOffset
        )
    }

    fun <T : Any> createQuery(
        identifier: Int,
        queryKeys: Array<String>,
        driver: SqlDriver,
        fileName: String,
        label: String,
        query: String,
        mapper: (SqlCursor) -> T
    ): W2.f_2<T> {
        return W2.f_2(identifier, queryKeys, driver, fileName, label, query, mapper)
    }

    /**
     * Start fills the high 32 bits and end the low 32, so start 1 and end 2 give 0x1_0000_0002.
     * Both must be non-negative so that neither sign-extends into the other half.
     */
    fun packRange(start: Int, end: Int): Long {
        require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
        require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
        val s = start.toLong() shl 32
        val e = end.toLong() and (1L shl 32).inv()
        return s or e
    }

    fun matchesKeyType(dataType: Int, event: KeyEvent): Boolean {
        // Compares the upper 32 bits of the Compose key code with dataType, not the Android key
        // code itself.
        return (ComposeKeyEvent(event).key.keyCode shr 32).toInt() == dataType
    }

    /**
     * Wraps index into the inclusive range min..max: with min 1 and max 3, index 5 gives
     * positiveMod(4, 3) + 1 = 2 and index 0 gives 3. Needs max >= min, else the divisor is zero or
     * negative.
     */
    fun wrapIndex(index: Int, min: Int, max: Int): Int =
        positiveMod(index - min, max + 1 - min) + min

    fun TextFieldValue.getSelectedText(): AnnotatedString =
        annotatedString.subSequence(selection.start, selection.end)

    /**
     * The end is clamped to the text length, so asking for more characters than follow the
     * selection returns only what is there.
     */
    fun TextFieldValue.getTextAfter(charCount: Int): AnnotatedString =
        annotatedString.subSequence(selection.end, min(selection.end + charCount, annotatedString.length))

    /**
     * The start is clamped at 0, so near the beginning fewer than charCount characters come back.
     */
    fun TextFieldValue.getTextBefore(charCount: Int): AnnotatedString =
        annotatedString.subSequence(max(0, selection.start - charCount), selection.start)

    fun xe.N_2.hasNoValue(): Boolean {
        return d() == null
    }

    fun padNumber(number: Int, length: Int): String {
        // Pads the magnitude and then prefixes the sign, so -5 with length 3 gives "-005" rather
        // than "00-5".
        val value = abs(number).toString().padStart(length, '0')
        return if (number < 0) "-${value}" else value
    }

    fun substringByLength(
        startPos: Int,
        count: Int,
        string: String,
    ): String {
        // A negative start counts back from the end, and a negative count marks the end that far
        // before the string's end, so for "hello" a startPos of -3 with count 2 or count -1 both
        // give "ll".
        val start = if (startPos < 0) startPos + string.length else startPos
        val validStart = start.coerceIn(0, string.length)
        val end = if (count >= 0) validStart + count else count + string.length
        val validEnd = end.coerceIn(0, string.length)
        // Both ends are clamped first, so out-of-range positions never throw, and an end before
        // the start gives an empty string.
        return if (validEnd < validStart) {
            ""
        } else {
            val substring = string.substring(validStart, validEnd)
            substring
        }
    }

    fun floorMod(y: Int, x: Double): Int {
        // The remainder keeps the sign of x: with y 5 and x -7.5 it is -2.5, becomes 2.5, and
        // toInt truncates that to 2.
        val r = x % y
        // a negative remainder is shifted up by the divisor
        val mod = if (r < 0) r + y else r
        return if (mod < 0) floor(mod).toInt() else mod.toInt()
    }

    fun transformPointerEvent(
        pointerEvent: PointerEvent,
        position: Offset,
        transformation: (MotionEvent) -> Unit,
        isCancel: Boolean
    ) {
        val motionEvent = pointerEvent.motionEvent
            ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
        val savedAction = motionEvent.action

        if (isCancel) {
            motionEvent.action = MotionEvent.ACTION_CANCEL
        }

        // The callback sees coordinates relative to position, so a touch at (100, 50) with
        // position (40, 10) reads as (60, 40). The location and original action are restored
        // afterwards, leaving the event as it was.
        motionEvent.offsetLocation(-position.x, -position.y)

        transformation(motionEvent)

        motionEvent.offsetLocation(position.x, position.y)
        motionEvent.action = savedAction
    }

    /**
     * Kotlin's % keeps the dividend's sign, so adding the divider moves a negative result into 0
     * until divider for a positive divider; -1 with divider 3 gives 2.
     */
    private fun positiveMod(value: Int, divider: Int): Int {
        val valueMod = value % divider
        return if (valueMod < 0) {
            valueMod + divider
        } else {
            valueMod
        }
    }
}
