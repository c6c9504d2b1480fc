/*
 * Runs a group share from start to finish against the stub server. The `runBlocking` block
 * prepares the server first: it sets up org-1, unlocks the identity, creates "Papers" under the
 * root folder and adds a group for that identity. Only then does the UI start, and the shared view
 * model's fetch loads lockers and groups. The test opens the add-user screen on the single locker,
 * picks the one suggestion and submits. It then checks the result by reading the lockers back from
 * the server, not from the view model.
 */
package com.quarolia.feature_share.ui.locker.add

import androidx.core.os.bundleOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.feature_share.databinding.FragmentShareAddUserBinding
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.lang.reflect.Proxy

/** 6.3 on the add-user screen: Ann, a business user, picks her group "Team" among the suggestions and shares her locker with it. */
@RunWith(AndroidJUnit4::class)
class ShareAddUserGroupTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "org-1"))) {
    private val koinApp get() = GlobalContext.get()

    @Test
    fun lockerIsSharedWithTheGroupPicked() {
        runBlocking {
            // org-1 is the organization the account was created with in the rule, so it is
            // prepared before any identity or locker call.
            StubSession.organizationKey(stub.server, "org-1")
            val identities = koinApp.get<IdentityRepository>()
            // Unlocks the signed-in identity with the password bytes before any locker is created.
            identities.identityUnlock(StubSession.signedInIdentity(stub.server), "secret".toByteArray())
            // The `!!` fails the test at setup if the server returns no root folder, since the
            // locker and the group both need it.
            val root = koinApp.get<GetRemoteLockersUseCase>()().root!!
            koinApp.get<CreateLockerUseCase>()("Papers", root)
            // The final assertion expects this group under the id g-1.
            StubSession.team(stub.server, identities.getLocalIdentity(), root)
        }
        // The transfers' executor (its workers are not in the build yet): the shared view model takes it, this job calls none of it.
        loadKoinModules(module {
            // The handler returns null for every method called on the proxy.
            single<OperationExecutor> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OperationExecutor::class.java)) { _, _, _ -> null } as OperationExecutor }
        })
        val activity = NavHostActivity.start()
        // As the home screen starts: the user, her lockers, her groups and her root folder.
        val shared = activity.getViewModel<OperationsSharedViewModel>()
        shared.processViewEvent(LockerAction.Fetch(null, null))
        // `single()` on the next line throws unless the state then holds exactly one locker, so
        // "Papers" must be the account's only locker.
        NavHostActivity.idleUntil { shared.state.groups.isNotEmpty() }
        activity.host.navController.navigate(R.id.shareAddUserFragment, bundleOf("locker" to shared.state.lockers.single(), "rootFolderItem" to null))
        // The fragment's view does not exist yet right after `navigate`, so the cast and `bind`
        // below wait for it.
        NavHostActivity.idleUntil { activity.host.childFragmentManager.primaryNavigationFragment?.view != null }
        val fragment = activity.host.childFragmentManager.primaryNavigationFragment as ShareAddUserFragment
        val screen = FragmentShareAddUserBinding.bind(fragment.requireView())

        // "te" is a prefix of "Team". The wait expects exactly one row, so a second match would
        // keep it waiting.
        screen.searchInput.setText("te")
        NavHostActivity.idleUntil { screen.recipientList.childCount == 1 }
        screen.recipientList.getChildAt(0).performClick()
        // The click waits until the screen has enabled submit after the pick.
        NavHostActivity.idleUntil { screen.submitButton.isEnabled }
        screen.submitButton.performClick()
        // Leaving the screen is taken as the end of the submit; reading the server before that
        // could miss the share.
        NavHostActivity.idleUntil { activity.host.navController.currentDestination?.id != R.id.shareAddUserFragment }

        val papers = runBlocking { koinApp.get<GetRemoteLockersUseCase>()() }.lockers.single()
        // Only group shares are kept, so the list must be exactly ["g-1"]: no other group, and no
        // duplicate.
        assertEquals(listOf("g-1"), papers.sharedEmails.filter { it.isGroupShare }.map { it.groupId })
    }
}
