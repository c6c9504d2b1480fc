/*
 * Checks the items DAO from the app's Koin context. A parentless folder is inserted, then one
 * folder and one file are bulk-inserted under l1 with an encrypt function that prefixes enc:. The
 * test then reads the children by parent and by root, the parentless folders, and the stored file.
 */
package app.items

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.dao.ItemsDao
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class ItemsDaoImplTest : AppTest() {
    /** Bulk-inserted folders and files are stored through the encryptor and listed under their parent and locker. */
    @Test
    fun bulkInsertedItemsListByParentAndLocker() = runBlocking {
        ApplicationProvider.getApplicationContext<App>()
        val dao = GlobalContext.get().get<ItemsDao>()
        val folder = FolderItem("f1", "Docs", "0", 0, "/Docs", 0L, "")
        val file = FileItem("i1", "a.txt", "0", path = "/a.txt", size = 1L, fileSize = "1 B", url = "u")
        // Inserts the folder that getFoldersWithoutParent later returns as "locker"; l1 is the key
        // the bulk inserts and both queries use.
        dao.insertFolder(null, "l1", null, "locker")
        // Each pair maps a parent key to an item. The lambda stands in for the encryptor with a
        // visible prefix, so the stored form can be checked.
        dao.bulkInsertFolders("l1", listOf("l1" to folder)) { "enc:$it" }
        dao.bulkInsertItems("l1", listOf("l1" to file)) { "enc:$it" }
        val children = dao.getItemsAndFoldersByParentId("l1")
        assertEquals(2, children.size)
        // The two lists are compared as sets, so only membership must match, not order.
        assertEquals(children.toSet(), dao.getItemsAndFoldersByRootId("l1").toSet())
        assertEquals(listOf("locker"), dao.getFoldersWithoutParent())
        // The stored string must start with the prefix the lambda added; !! fails the test if i1
        // is missing.
        assertEquals(true, dao.getItemById("i1")!!.startsWith("enc:"))
    }
}
