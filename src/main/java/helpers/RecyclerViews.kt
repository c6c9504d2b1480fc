package helpers

import androidx.recyclerview.widget.RecyclerView

/** Removes every item decoration of the list (app.locker.ui's LockerBindingsKt holds the same, left out with the home screen). */
fun <T : RecyclerView> T.clearItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
