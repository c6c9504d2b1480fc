package app.share.link2

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.awaitUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.interfaces.navigation.LockerActionNavigation
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.share.GetShareTermsAcceptanceUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateLockerLinkUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.feature_share.databinding.FragmentSelreMexBinding
import com.quarolia.feature_share.databinding.FragmentSelreMexViaLinkBinding
import com.quarolia.feature_share.ui.locker.SelreMexFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** 6.8–6.10: a locker's link, made, sent and deleted from the access list's Link tab, on the stub server. */
@RunWith(AndroidJUnit4::class)
class SelreMexViaLinkFragmentTest : ServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() {
        signInUnlocked(stub.server)
        // As after the sign-in: the current user (a consumer account, who accepts the link terms).
        runBlocking { GlobalContext.get().get<GetRemoteCurrentUserUseCase>()() }
    }

    @Test
    fun lockerLinkIsMadeSentAndDeleted() {
        val koinApp = GlobalContext.get()
        val root = runBlocking { koinApp.get<GetRemoteLockersUseCase>()().root!! }
        val papers = runBlocking { koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single() }
        val link = { runBlocking { GetGenerateLockerLinkUseCase(koinApp.get())(papers.id) } }
        val activity = NavHostActivity.start()
        // As the locker sheet's Share row does; then the access list's Link tab.
        koinApp.get<LockerActionNavigation>().navigateToSelreMex(papers, root)
        awaitUntil { activity.host.childFragmentManager.primaryNavigationFragment is SelreMexFragment }
        val access = activity.host.childFragmentManager.primaryNavigationFragment as SelreMexFragment
        FragmentSelreMexBinding.bind(access.requireView()).tabLayout.getTabAt(1)!!.view.performClick()
        awaitUntil { access.childFragmentManager.fragments.filterIsInstance<SelreMexViaLinkFragment>().singleOrNull()?.view?.isShown == true }
        val screen = access.childFragmentManager.fragments.filterIsInstance<SelreMexViaLinkFragment>().single()
        val binding = FragmentSelreMexViaLinkBinding.bind(screen.requireView())

        // 6.8: a first link: the terms are shown, the button waits for them; once accepted the server keeps the link and the terms.
        awaitUntil({ screen.viewModel.viewState.value }) { binding.termsView.binding.checkBox.isShown }
        assertFalse(binding.progressButton.isEnabled)
        // 6.13: the terms' words open their page in the browser.
        val terms = binding.termsView.binding.linksText
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).first().onClick(terms)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        binding.termsView.binding.checkBox.performClick()
        binding.progressButton.performClick()
        awaitUntil({ "${screen.viewModel.viewState.value} ${screen.viewModel.events.value?.content}" }) { binding.linkContainer.isShown }
        val shown = binding.shareField.descendants().filterIsInstance<TextView>().first().text.toString()
        val code = binding.linkField.descendants().filterIsInstance<TextView>().first().text.toString()
        val stored = link()!!
        assertEquals(stored.link to stored.securityCode, shown to code)
        assertTrue(runBlocking { GetShareTermsAcceptanceUseCase()() })

        // 6.9: the link and its security code are sent through the share sheet.
        for ((field, text) in listOf(binding.shareField to shown, binding.linkField to code)) {
            field.performClick()
            assertEquals(text, shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }

        // 6.10: the link is deleted once confirmed: gone from the server, the tab is back to its empty state.
        binding.copyButton.performClick()
        compose.onNodeWithTag("selreMexViaLinkScreen-dialog-button-deleteLink").performClick()
        awaitUntil({ screen.viewModel.viewState.value }) { !binding.linkContainer.isShown && binding.progressButton.isEnabled }
        assertEquals(null, link())
        // The sheet's closing animation runs on the rule's clock: ended here, not cancelled at teardown (see SelreMexViaEmailFragmentTest).
        compose.waitForIdle()
    }
}
