/*
 * Creates a write stream for a file named by an id inside the app's cache directory, getting the
 * Context from Koin lazily on first use. An id whose canonical path falls outside that directory
 * is rejected.
 */
package app.preview

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.io.FileOutputStream
import kotlin.LazyThreadSafetyMode

object PreviewFileStore : KoinComponent {

    private val contextLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }

    fun createCacheFile(
        fileId: String
    ): FileOutputStream {
        val cachePath = contextLazy.value.cacheDir.absolutePath

        val previewFile = File("$cachePath/${fileId}")

        val basePath = File(cachePath).canonicalPath
        // Requiring the separator also rejects an id resolving to the cache directory itself or a
        // sibling like "cache2".
        if (!previewFile.canonicalPath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("Invalid preview file id")
        }

        previewFile.createNewFile()

        return FileOutputStream(previewFile)
    }
}
