package com.quarolia.feature_home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.interfaces.NPSManager
import com.quarolia.domain.repository.GeneralTimeRepository
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.StorageValuesRepository
import com.quarolia.domain.usecase.nps.DelayNPSFeedbackUseCase.UserDelay
import com.quarolia.domain.usecase.nps.ShowNPSFeedbackFormUseCase
import com.quarolia.feature_home.databinding.FragmentNpsActionSheetBinding
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import npsstore.NPSStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** 14.9: the NPS sheet as the app navigates to it; answers go to the NPS store, and each way out sets when it asks again. */
@RunWith(AndroidJUnit4::class)
class NPSActionSheetTest : ServerTest() {
    /** Ann signed in and unlocked, as the start flow finds her (the splash then goes on to the lock screen), her account stored on the device. */
    @Before
    fun signIn() = runBlocking {
        val ann = StubSession.signedInIdentity(stub.server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        // the current user as sign-in stores it on the device
        GlobalContext.get().get<UserRepository>().getRemoteCurrentUser()
        Unit
    }

    private val koinApp get() = GlobalContext.get()
    private val time get() = koinApp.get<GeneralTimeRepository>()
    private fun stored(key: String) = runBlocking { koinApp.get<StorageValuesRepository>().getStorageValues() }.find { it.key == key }?.value

    /** As home does: the survey's schedule is checked (a first run sets it up), then the sheet opens through its nav action. */
    private fun openSheet(): NavHostActivity {
        runBlocking { ShowNPSFeedbackFormUseCase()() }
        val activity = NavHostActivity.start()
        koinApp.get<AppNavigator>().navigate(ActionOnlyNavDirections(R.id.action_nps_to_action_sheet))
        NavHostActivity.idleUntil { activity.host.childFragmentManager.fragments.any { it is NPSActionSheet && it.view != null } }
        return activity
    }

    @Test
    fun aScoreWithACommentIsSentAndTheSurveyAsksAgainAQuarterLater() {
        val activity = openSheet()
        fun sheet() = activity.host.childFragmentManager.fragments.filterIsInstance<NPSActionSheet>().firstOrNull()
        val binding = FragmentNpsActionSheetBinding.bind(sheet()!!.requireView())
        val store = koinApp.get<NPSManager>() as NPSStoreStandIn

        // a low score without a comment cannot be sent yet
        binding.ratingView.getChildAt(5).performClick()
        binding.firstButton.performClick()
        assertTrue(sheet()!!.isAdded)
        assertTrue(store.documents.isEmpty())

        // the comment is kept to 3000 characters
        binding.inputField.setText("x".repeat(3005))
        assertEquals(3000, binding.inputField.text!!.length)
        assertEquals("3000/3000", binding.textInfo.text.toString())
        binding.inputField.setText("Fast and simple")
        binding.firstButton.performClick()
        NavHostActivity.idleUntil { sheet() == null }
        assertEquals(null, sheet())

        // ann has a free account on the stub server, so the answer goes out as freemium
        val (path, document) = store.documents.entries.single()
        assertTrue(path, path.startsWith("net_promoter_score/"))
        assertEquals(mapOf("feedback" to "Fast and simple", "score" to 5, "subscription_type" to "freemium", "user_type" to "b2c", "platform" to "android"),
            document - "version")
        // sent feedback skips the next quarter
        val next = time.getNextQuarterTimestamp(time.getNextQuarterTimestamp())
        assertEquals(next.toString(), stored("next_nps_timestamp"))
        assertEquals("0", stored("closed_nps_count"))
        assertEquals(next, koinApp.get<SettingsRepository>().getNextNPSShowTimestamp())
    }

    @Test
    fun closingTheSurveyAsksAgainNextQuarterAndCountsTheDismissal() {
        val activity = openSheet()
        fun sheet() = activity.host.childFragmentManager.fragments.filterIsInstance<NPSActionSheet>().firstOrNull()
        FragmentNpsActionSheetBinding.bind(sheet()!!.requireView()).npsIcon.performClick()

        NavHostActivity.idleUntil { stored("closed_nps_count") == "1" }
        assertEquals("1", stored("closed_nps_count"))
        assertEquals(time.getNextQuarterTimestamp().toString(), stored("next_nps_timestamp"))
        assertEquals(UserDelay.Close, koinApp.get<SettingsRepository>().getLastDelayState())
        assertEquals(null, sheet())
    }

    @Test
    fun askingLaterPutsTheSurveyOffAWeekOrToTheNextQuarter() {
        val activity = openSheet()
        val settings = koinApp.get<SettingsRepository>()
        val scheduled = settings.getNextNPSShowTimestamp()
        val before = System.currentTimeMillis()
        FragmentNpsActionSheetBinding.bind(activity.host.childFragmentManager.fragments.filterIsInstance<NPSActionSheet>().single().requireView())
            .secondButton.performClick()
        NavHostActivity.idleUntil {
            settings.getNextNPSShowTimestamp() != scheduled && stored("next_nps_timestamp") == settings.getNextNPSShowTimestamp().toString() && stored("closed_nps_count") != null
        }
        val week = 7 * 24 * 60 * 60 * 1000L
        val next = settings.getNextNPSShowTimestamp()
        // a week on, unless that reaches the next quarter (then the next quarter's date, as a close)
        if (settings.getLastDelayState() == UserDelay.AskLater) {
            assertTrue(next in before + week..System.currentTimeMillis() + week)
            NavHostActivity.idleUntil { stored("closed_nps_count") == "1" }
            assertEquals("1", stored("closed_nps_count"))
        } else {
            assertEquals(time.getNextQuarterTimestamp(), next)
        }
        assertEquals(next.toString(), stored("next_nps_timestamp"))
        assertTrue(activity.host.childFragmentManager.fragments.none { it is NPSActionSheet })
    }

    @Test
    fun aFirstRunSchedulesTheSurveyTwoQuartersAheadWithoutShowingIt() = runBlocking {
        assertFalse(ShowNPSFeedbackFormUseCase()())
        val next = time.getNextQuarterTimestamp(time.getNextQuarterTimestamp())
        assertEquals(next, koinApp.get<SettingsRepository>().getNextNPSShowTimestamp())
        assertEquals(next.toString(), stored("next_nps_timestamp"))
        // on the next start the survey is still ahead
        assertFalse(ShowNPSFeedbackFormUseCase()())
    }
}
