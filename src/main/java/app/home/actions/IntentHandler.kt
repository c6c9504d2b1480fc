package app.home.actions

import android.content.Intent

/** Allows to delegate down [Intent] handling */
interface IntentHandler {
  /**
   * Implementations receive intents passed down to them by a caller.
   */
  fun handleIntent(intent: Intent)
}
