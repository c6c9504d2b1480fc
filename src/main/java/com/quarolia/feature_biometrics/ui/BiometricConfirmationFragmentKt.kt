/*
 * Pops the host activity's fragment back stack; showError's button listener calls it.
 */
package com.quarolia.feature_biometrics.ui

import androidx.fragment.app.FragmentActivity

internal fun FragmentActivity.navigateBack() = supportFragmentManager.popBackStack()
