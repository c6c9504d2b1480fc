/*
 * Attaches a new check listener to the selection checkbox, starting it unchecked.
 */
package selection

import android.widget.CompoundButton
import com.quarolia.ui.databinding.ViewSelectionComponentBinding

fun ViewSelectionComponentBinding.setCheckListener(listener: CompoundButton.OnCheckedChangeListener) {
    // Detached first so that unchecking below fires no earlier listener.
    checkBox.setOnCheckedChangeListener(null)
    checkBox.isChecked = false
    checkBox.setOnCheckedChangeListener(listener)
}
