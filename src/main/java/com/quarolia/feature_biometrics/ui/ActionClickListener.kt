package com.quarolia.feature_biometrics.ui

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Click dispatcher by kind; kind 1 closes the sheet it is given (the NPS sheet's close icon).
 */
class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) (target as DialogFragment).dismiss()
    }
}
