/*
 * Two tests read feature flags through use cases resolved from the global Koin context. One
 * fetches the flags and expects the trash-retention value of 30. The other sets a local override
 * for the trash-bin flag and expects it reported as enabled.
 */
package com.quarolia.domain.usecase.toggle

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.usecase.toggle.override.OverrideToggleValueUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class FeatureToggleTest : AppTest() {
    /** After the flags are fetched, a value flag answers its default (days kept in trash). */
    @Test
    fun flagAnswersItsDefault() {
        // The result is unused; the call only ensures the App exists before Koin is queried.
        ApplicationProvider.getApplicationContext<App>()
        runBlocking { FetchFeatureTogglesUseCase()() }
        assertEquals(30, GlobalContext.get().get<GetFeatureToggleIntValueUseCase>()(FeatureToggle.DAYS_IN_TRASH))
    }

    /** A local override wins over the flag's default. */
    @Test
    fun localOverrideWins() {
        ApplicationProvider.getApplicationContext<App>()
        // The override is keyed by the flag's key string, while the check below passes the enum
        // itself.
        OverrideToggleValueUseCase()(FeatureToggle.TRASH_BIN.key, true)
        assertTrue(GlobalContext.get().get<IsFeatureToggleEnabledUseCase>()(FeatureToggle.TRASH_BIN))
    }
}
