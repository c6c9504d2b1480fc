package com.quarolia.android.encrypt.cloud

import android.os.Looper
import androidx.core.content.FileProvider
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** Robolectric makes a new App (which starts Koin) for every test, while Koin's global context outlives
 *  it: stop Koin after each test. Use it as the outermost rule. FileProvider's static map of roots holds
 *  the test's own storage folders: it goes with the test too. A screen left from an earlier test may
 *  still react after Koin stopped; the compose rule's test scope would report that as its own test's
 *  failure (before this rule runs, when JUnit wraps that rule around this one), so it keeps to its own
 *  coroutines' exceptions: kotlinx-coroutines-test keeps that switch internal, its JVM setter is public. */
class StopKoinRule : TestWatcher() {
    init {
        Class.forName("kotlinx.coroutines.test.TestScopeKt").getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
    }

    override fun finished(description: Description) {
        // What the test left due on the main looper runs before Robolectric clears the queue: Compose's main dispatcher, one
        // for the whole run, takes a dropped dispatch for one still to come and never dispatches again. A bounded number of
        // tasks, as an endless animation keeps queueing frames.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(100) { if (!looper.isIdle) looper.runOneTask() }
        stopKoin()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
