package com.quarolia.android.encrypt.cloud

import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.stopKoin

/** Robolectric makes a new App (which starts Koin) for every test, while Koin's global context outlives
 *  it: stop Koin after each test. Use it as the outermost rule. */
class StopKoinRule : TestWatcher() {
    override fun finished(description: Description) {
        stopKoin()
    }
}
