package com.quarolia.feature_home.ui.groups

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.feature_home.ui.SharedFragment
import app.group.GroupNameEvent
import app.group.PlainAction
import app.groups2.CreateGroupViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import mvi.StateStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 8.1 and 8.2 from the shared screen's groups tab: the tab holds the groups list, fetched for Ann (who has none yet), and a group is created through the create-group modal's view model. */
@RunWith(AndroidJUnit4::class)
class GroupsFragmentTest : ServerTest() {
    @Before
    fun start() = runBlocking<Unit> {
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        val root = GlobalContext.get().get<SelsaNixRepository>().createRootFolder().root!!
        GlobalContext.get().get<SetRootFolderItemIdUseCase>()(root.itemId)
    }

    @Test
    fun theGroupsTabHoldsTheGroupsListAndAGroupIsCreatedThroughItsModal() = runBlocking<Unit> {
        val activity = Robolectric.buildActivity(SharedHostActivity::class.java).setup().get()
        val shared = activity.supportFragmentManager.fragments.single() as SharedFragment
        shared.binding.toolbarLayout.getTabAt(1)!!.select()
        idleUntil { shared.childFragmentManager.fragments.any { it is GroupsFragment } }
        val groups = shared.childFragmentManager.fragments.single() as GroupsFragment
        // The list is fetched from the server: Ann has no group yet, and may create one.
        idleUntil { groups.viewModel.state.value.stateStatus == StateStatus.Loading }
        assertTrue(groups.viewModel.state.value.isGroupCreationAllowed)

        // The create-group modal's view model, as Koin builds it for CreateGroupModal.
        val modal = GlobalContext.get().get<CreateGroupViewModel>()
        // A one-letter name breaks the group name rule, and the modal says so.
        modal.handleViewIntent(GroupNameEvent.GroupNameChanged("D"))
        assertEquals("The name must have at least 2 characters", modal.state.value.error)
        modal.handleViewIntent(GroupNameEvent.GroupNameChanged("Design"))
        assertNull(modal.state.value.error)
        val subscribed = CompletableDeferred<Unit>()
        val effect = async(Dispatchers.Default) { modal.intentFlow.onSubscription { subscribed.complete(Unit) }.first() }
        subscribed.await()
        modal.handleViewIntent(GroupNameEvent.Dismissed)
        idleUntil { effect.isCompleted }
        assertEquals(PlainAction.First, effect.await())
    }

    /** Runs the main looper, its clock moving on, until [done] (the repository's create waits two seconds). */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
    }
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
