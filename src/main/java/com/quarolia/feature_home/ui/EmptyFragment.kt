/*
 * Shows a screen whose whole view is one TextView with a fixed label.
 */
package com.quarolia.feature_home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class EmptyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Built in code, so no layout is inflated.
        return TextView(requireContext()).apply {
            text = "SharedLockers"
        }
    }
}
