package com.quarolia.android.encrypt.cloud

import androidx.core.content.FileProvider
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.stopKoin

/** Robolectric makes a new App (which starts Koin) for every test, while Koin's global context outlives
 *  it: stop Koin after each test. Use it as the outermost rule. FileProvider's static map of roots holds
 *  the test's own storage folders: it goes with the test too. */
class StopKoinRule : TestWatcher() {
    override fun finished(description: Description) {
        stopKoin()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
