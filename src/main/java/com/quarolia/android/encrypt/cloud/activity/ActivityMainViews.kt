/*
 * Extension getters on the main binding: bottomBar forwards a binding field, and each of the other
 * four searches the root's view tree by id on every read.
 */
package com.quarolia.android.encrypt.cloud.activity

import android.view.View
import com.google.android.material.textview.MaterialTextView
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding

/** The main layout's views that MainActivity reads and ActivityMainBinding does not hold. */
val ActivityMainBinding.bottomBar: View get() = bottomNavigation
/**
 * Throws NullPointerException when root holds no view with this id.
 */
val ActivityMainBinding.trashBinText: MaterialTextView get() = root.findViewById<MaterialTextView>(R.id.trash_bin_text)!!
val ActivityMainBinding.settingsItem: MaterialTextView get() = root.findViewById<MaterialTextView>(R.id.settings_item)!!
val ActivityMainBinding.reviewItem: MaterialTextView get() = root.findViewById<MaterialTextView>(R.id.review_item)!!
val ActivityMainBinding.blocker: View get() = root.findViewById<View>(R.id.blocker)!!
