@file:OptIn(KoinInternalApi::class)

package com.quarolia.android.encrypt.cloud

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * The README's start command: runs the app under Robolectric as the system would start it and prints
 * what it shows. Not a test (surefire only picks it when named with -Dtest=Start).
 */
@RunWith(AndroidJUnit4::class)
class Start {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val koin = GlobalContext.get()
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType.simpleName.orEmpty() }.distinct()
        println("START: ${app.javaClass.simpleName} started; Koin modules cloudModule and sharedModule loaded, ${types.size} definitions:")
        println("START: ${types.sorted().joinToString(", ")}")
    }
}
