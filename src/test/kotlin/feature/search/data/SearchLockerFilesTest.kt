/*
 * Runs the search use case that Koin supplies over a hand-built locker tree and checks which
 * entries come back, in what order, and how a matched folder is summed. One helper builds every
 * entry and puts the path into three of the object's fields.
 */
package feature.search.data

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.usecase.lockers.SearchLockerFilesUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** 4.1: searching a locker's tree by name, as the search screen's use case does. */
@RunWith(AndroidJUnit4::class)
class SearchLockerFilesTest : AppTest() {
    private fun item(path: String, type: ContentType = ContentType.FILE, size: Long = 10, deleted: Boolean = false) =
        TreeObject("", path, 0, path, size, type, deleted, "", "", "", path)

    /**
     * Worked numbers: Reports holds q1.pdf of size 5 and old/q0.pdf of size 7, giving the asserted
     * count of 2 and size of 12. The deleted q0.pdf is counted inside the folder even though
     * deleted entries are not returned themselves.
     */
    private val tree = listOf(
        item("/", ContentType.FOLDER),
        item("Reports", ContentType.FOLDER),
        item("Reports/q1.pdf", size = 5),
        item("Reports/old/q0.pdf", size = 7, deleted = true),
        item("Report.TXT"),
        item("report-draft.txt", deleted = true),
        item("notes.txt"),
    )

    /** Names match case-insensitively at any depth; deleted items and the root never show; a folder counts everything under it. */
    @Test
    fun searchMatchesNamesAndCountsFolderContents() = runBlocking {
        // Getting the application first makes sure App has been created before Koin is asked for
        // the use case.
        ApplicationProvider.getApplicationContext<App>()
        val search = GlobalContext.get().get<SearchLockerFilesUseCase>()
        val found = search("rep", tree, "locker")
        // Reports/q1.pdf has rep in its path but is not returned, so the query is matched against
        // an entry's own name. report-draft.txt matches but is deleted, and notes.txt does not
        // match.
        assertEquals(listOf("Reports", "Report.TXT"), found.map { it.title })
        val folder = found[0] as FolderItem
        assertEquals(2, folder.itemsCount)
        assertEquals(12L, folder.size)
        assertTrue(found[1] is FileItem)
        // An empty query returns no entries rather than every entry.
        assertEquals(emptyList<Any>(), search("", tree, "locker"))
    }
}
