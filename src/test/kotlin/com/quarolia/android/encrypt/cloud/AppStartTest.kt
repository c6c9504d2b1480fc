package com.quarolia.android.encrypt.cloud

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.monitoring.CrashContext
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.logs.ErrorMonitor
import com.quarolia.domain.interfaces.logs.LogHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoDefinitionFoundException
import org.junit.Assert.assertEquals

@RunWith(AndroidJUnit4::class)
class AppStartTest : AppTest() {
    /** App.onCreate starts Koin with its modules, sets up crash and log services, and tracks the foreground. */
    @Test
    fun appStartsKoinAndTracksForeground() {
        ApplicationProvider.getApplicationContext<App>()
        val koin = GlobalContext.get()
        koin.get<CrashContext>()
        koin.get<ErrorMonitor>()
        koin.get<LogHelper>()
        val preferences = koin.get<Preferences>()

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertFalse(preferences.getBoolean("APP_BACKGROUND"))
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertTrue(preferences.getBoolean("APP_BACKGROUND"))
    }

    /**
     * Every definition of the modules App starts with resolves (those that take a caller's plain values,
     * e.g. a group id, or the saved state a screen's view-model store hands in, fail only on that value).
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        ApplicationProvider.getApplicationContext<App>()
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            val failure = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier, null) }.exceptionOrNull()
            val cause = generateSequence(failure) { it.cause }.lastOrNull()
            val handedIn = listOf("'java.lang.", "'androidx.lifecycle.SavedStateHandle'")
            if (cause == null || (cause is NoDefinitionFoundException && handedIn.any { cause.message!!.contains(it) })) null
            else "${definition.primaryType.qualifiedName}: ${cause.message}"
        }
        assertEquals(emptyList<String>(), failures)
    }
}
