package com.quarolia.android.encrypt.cloud

import org.junit.BeforeClass
import org.junit.Rule

/** The set-up of every test that runs the App under Robolectric: the fake keystore goes in before the class's first
 *  test (Robolectric makes the App, whose start needs it, before the test and its rules), the activities each test
 *  started end after it, inside the test class's own rules, and then Koin stops, its rule outside them. */
abstract class AppTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule(order = Int.MIN_VALUE)
    val koin = StopKoinRule()

    @get:Rule(order = Int.MAX_VALUE)
    val activities = EndActivitiesRule()
}

/** An [AppTest] against stubs/server: [stub] starts it with [rule]'s accounts before each test, inside the Koin rule,
 *  and stops it after. */
abstract class ServerTest(rule: StubServerRule = StubServerRule()) : AppTest() {
    @get:Rule
    val stub = rule

    val server get() = stub.server
}
