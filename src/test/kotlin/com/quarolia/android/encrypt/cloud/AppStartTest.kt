package com.quarolia.android.encrypt.cloud

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @get:Rule
    val koin = StopKoinRule()

    /** App.onCreate starts Koin with its modules; every definition they hold must resolve. */
    @Test
    fun appStartsKoinAndResolvesEveryDefinition() {
        ApplicationProvider.getApplicationContext<App>()
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.isNotEmpty())
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier) }
    }
}
