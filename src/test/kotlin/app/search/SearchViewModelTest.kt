/*
 * Drives the search view model from the app's Koin container through one sequence of events: a
 * name search over a fixed tree, an order toggle, taps on results, then a search with no match and
 * an empty search. Results arrive asynchronously, so the test polls the state with await and reads
 * one-shot navigation effects through effect. Every step uses the same view model, so each
 * assertion depends on the state the previous step left.
 */
package app.search

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.TreeObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** 4.1, 4.2, 4.3 in the search screen's view model (App's Koin): results by name, their order, and what a tap on one opens. */
@RunWith(AndroidJUnit4::class)
class SearchViewModelTest : AppTest() {
    /**
     * Only path and type differ between items, and every other constructor argument is a constant.
     */
    private fun item(path: String, type: ContentType = ContentType.FILE) = TreeObject("", path, 0, path, 10, type, false, "", "", "", path)

    /**
     * Searching for "bill" matches Bills, Bills/bill-2.pdf and bill-1.png regardless of case,
     * while "/" and notes.txt never appear in the results.
     */
    private val tree = listOf(item("/", ContentType.FOLDER), item("Bills", ContentType.FOLDER), item("Bills/bill-2.pdf"), item("bill-1.png"), item("notes.txt"))

    @Test
    fun searchStatesOrderAndOpening() {
        // Touches the App so that its startup has run before GlobalContext is queried.
        ApplicationProvider.getApplicationContext<App>()
        val viewModel = GlobalContext.get().get<SearchViewModel>()

        // Found by name, folders first; the order button reverses them and is kept for next time.
        viewModel.process(SearchViewEvent.SearchItems("bill", "locker", tree))
        await(viewModel) { it.stateStatus == SearchState.LoadedData }
        assertEquals(listOf("Bills", "bill-1.png", "bill-2.pdf"), viewModel.state.getSortedList().map { it.title })
        viewModel.process(SearchViewEvent.ChangeOrderSelector)
        // Only the files swap places here, and the folder stays first.
        assertEquals(listOf("Bills", "bill-2.pdf", "bill-1.png"), viewModel.state.getSortedList().map { it.title })
        assertEquals(OrderSelector.DESCENDING, GlobalContext.get().get<UserListSettings>().orderSelector)

        // A file opens its preview, a folder goes back home to it.
        viewModel.process(SearchViewEvent.ItemClick(viewModel.state.getSortedList()[1]))
        // Index 1 is bill-2.pdf after the reversal, and getContentIfNotHandled consumes the event,
        // so reading it again gives null.
        assertEquals("bill-2.pdf", (effect(viewModel) as ListViewEvent.FileSelected).file.title)
        viewModel.process(SearchViewEvent.ItemClick(viewModel.state.getSortedList()[0]))
        assertEquals("Bills", (effect(viewModel) as ListViewEvent.FolderSelected).folder.title)

        // Nothing matching differs from nothing typed.
        viewModel.process(SearchViewEvent.SearchItems("tax", "locker", tree))
        await(viewModel) { it.stateStatus == SearchState.SearchedItemsNotFound }
        viewModel.process(SearchViewEvent.SearchItems("", "locker", tree))
        await(viewModel) { it.stateStatus == SearchState.EmptySearchText }
        assertEquals(SearchState.EmptySearchText, viewModel.state.stateStatus)
    }

    private fun effect(viewModel: SearchViewModel) = viewModel.events.value?.getContentIfNotHandled()

    private fun await(viewModel: SearchViewModel, done: (search.state.SearchViewState) -> Boolean) {
        // Gives up after ten seconds, and the check message includes the last state seen.
        val end = System.currentTimeMillis() + 10_000
        while (!done(viewModel.state)) {
            check(System.currentTimeMillis() < end) { "state never reached: ${viewModel.state}" }
            // Idling runs the work posted to the main thread, and the sleep lets background work
            // move forward.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
