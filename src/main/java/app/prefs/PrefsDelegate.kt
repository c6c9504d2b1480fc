/*
 * Wraps SharedPreferences and forwards every interface call to the given instance through Kotlin
 * delegation.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsDelegate(private val prefs: SharedPreferences) : SharedPreferences by prefs {
  companion object
}
