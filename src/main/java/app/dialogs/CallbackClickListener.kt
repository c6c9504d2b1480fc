/*
 * Runs a stored callback on each view click; the type given at construction decides whether that
 * callback must be present.
 */
package app.dialogs

import android.view.View

public class CallbackClickListener(type: Int, callback: Function0<Unit>?) : android.view.View.OnClickListener {
    private final var type: Int = type
    private final var callback: Function0<Unit>? = callback

    override fun onClick(v: View?) {
        // With type 0 the !! throws a NullPointerException when the callback is null. Every other
        // type skips a null callback without error.
        when (this.type) {
            // The logs callback is required; other callbacks are optional
            0 -> this.callback!!.invoke()
            else -> this.callback?.invoke()
        }
    }
}
