package com.quarolia.feature_home.ui.groups

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.feature_home.ui.SharedFragment
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 8.1 and 8.2 on the shared screen's groups tab: Ann has no groups yet, and creates one through the create-group dialog. */
@RunWith(AndroidJUnit4::class)
class GroupsFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StopKoinRule()).around(compose)

    private lateinit var server: StubServer

    @Before
    fun start() = runBlocking<Unit> {
        server = StubServer.start(account = Account("ann@example.org"))
        ApiHosts.apiUrl = server.baseUrl
        ApiHosts.cloudStorageUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        val root = GlobalContext.get().get<SelsaNixRepository>().createRootFolder().root!!
        GlobalContext.get().get<SetRootFolderItemIdUseCase>()(root.itemId)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aGroupIsCreatedFromTheEmptyGroupsTab() {
        val activity = Robolectric.buildActivity(SharedHostActivity::class.java).setup().get()
        val shared = activity.supportFragmentManager.fragments.single() as SharedFragment
        shared.binding.toolbarLayout.getTabAt(1)!!.select()
        idleUntil { exists("Create group") }

        compose.onNodeWithText("Create group").performClick()
        idleUntil { exists("Give the group a name its members will see.") }
        // A one-letter name breaks the group name rule, and the dialog says so.
        compose.onNodeWithText("Group name").performTextInput("D")
        idleUntil { exists("The name must have at least 2 characters") }
        compose.onNodeWithText("D").performTextInput("esign")
        idleUntil { !exists("The name must have at least 2 characters") }

        compose.onNodeWithTag("createGroup-dialog-button-createGroup").performClick()
        idleUntil { activity.texts().contains("Group has been created") }
        assertTrue(activity.texts().contains("Group has been created"))
        assertTrue(!exists("Give the group a name its members will see."))
    }

    private fun exists(text: String) =
        runCatching { compose.onNodeWithText(text).fetchSemanticsNode() }.isSuccess

    /** Runs the main looper, its clock moving on, until [done] (the repository's create waits two seconds). */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun AppCompatActivity.texts() = window.decorView.descendants()
        .filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() }?.toList() ?: emptyList())
}

/** The shared screen on a plain activity (MainActivity itself needs the whole home area). */
class SharedHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        supportFragmentManager.beginTransaction().replace(container.id, SharedFragment()).commitNow()
    }
}
