// Stands for Firebase Analytics (com.google.firebase:firebase-analytics), an outside service no
// registry serves here: a plain stand-in keeping the events it is given in memory, and none while
// collection is off, as the real SDK drops them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /** Events logged while collection was on: name and parameters. */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()
    var collectionEnabled: Boolean = true
        private set

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) events.add(name to params)
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    object Param {
        const val ITEM_NAME = "item_name"
        const val VALUE = "value"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
