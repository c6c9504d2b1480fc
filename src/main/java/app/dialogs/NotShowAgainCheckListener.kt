/*
 * Passes each checked-state change of a compound button straight to the callback and ignores which
 * button changed.
 */
package app.dialogs

import android.widget.CompoundButton

public class NotShowAgainCheckListener(notShowAgainCallback: Function1<Boolean, Unit>) : android.widget.CompoundButton.OnCheckedChangeListener {
    private final var notShowAgainCallback: Function1<Boolean, Unit> = notShowAgainCallback

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        this.notShowAgainCallback.invoke(isChecked)
    }
}
