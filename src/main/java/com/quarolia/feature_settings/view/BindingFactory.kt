package com.quarolia.feature_settings.view

import android.view.View
import com.quarolia.feature_settings.databinding.FragmentSettingsBinding

/** Binds an inflated settings view to its [FragmentSettingsBinding]. */
object BindingFactory : (View) -> FragmentSettingsBinding {
    /**
     * Expects the view inflated from the settings layout; bind fails if required child views are
     * missing.
     */
    override fun invoke(view: View): FragmentSettingsBinding {
        return FragmentSettingsBinding.bind(view)
    }
}
