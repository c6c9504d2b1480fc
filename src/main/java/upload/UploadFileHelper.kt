package upload

import android.content.Context
import android.net.Uri
import org.koin.core.context.GlobalContext

/** The app context for reading picked content, and reading a content or file URI whole. */
object UploadFileHelper {
    val contextLazy: Lazy<Context> get() = lazy { GlobalContext.get().get<Context>() }

    fun readContentUri(uri: String): ByteArray? =
        contextLazy.value.contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() }
}
