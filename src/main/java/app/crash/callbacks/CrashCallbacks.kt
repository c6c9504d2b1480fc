/*
 * Routes unrelated callbacks through one object holding an untyped implementer; each override
 * casts it to the concrete type it needs and delegates. Only overrides matching the implementer's
 * actual type succeed; the others throw ClassCastException.
 */
package app.crash.callbacks

import android.graphics.ColorSpace
import android.os.Bundle
import androidx.fragment.app.L_2
import app.colorspace.DoubleTransform
import app.events.ClickEvent
import app.events.ClickEvents.ClickListener
import app.search.SearchViewEvent
import com.quarolia.feature_search.ui.SearchFragment

/**
 * Shared callback object; each callback casts [implementer] to the type it works on.
 */
internal class CrashCallbacks(private val implementer: Any) :
    ClickListener,
    L_2, DoubleTransform {

    override fun onNativeComponentAvailable(event: ClickEvent) {
        implementer as NativeCrashHandler
        CrashlyticsLogger.defaultLogger.log("Crashlytics native component now available.", null)
        // The event payload must be a CrashlyticsNativeComponent; any other payload fails here,
        // after the availability message is already logged.
        val component = event.get() as CrashlyticsNativeComponent

        implementer.nativeComponent.set(component)
    }

    override fun applyOetf(value: Double): Double {
        implementer as ColorSpace.Rgb
        return implementer.oetf.applyAsDouble(value)
    }

    override fun a(bundle: Bundle, key: String) {
        implementer as SearchFragment
        implementer.viewModel.handleEvent(SearchViewEvent.Load)
        // The refresh layout is disabled after the load event is dispatched.
        implementer.binding.refreshLayout.isEnabled = false
    }
}
