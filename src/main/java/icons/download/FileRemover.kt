package icons.download

import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * The files of transfers in the public Downloads folder: a download is written to "<sync id><.ext>"
 * while it runs, held open until released, then given its own name ("name (1).ext" when taken).
 * A bare name is taken in that folder, an absolute path as it is.
 */
object FileRemover {

    class DecryptedFile(val name: String, val path: String, val outputStream: FileOutputStream?)

    private val open = HashMap<String, FileOutputStream>()

    private val directory: File
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }

    private fun fileOf(path: String) = if (path.startsWith("/")) File(path) else File(directory, path)

    /** Opens the working file of download [syncDataId] for [fileName]. */
    @Synchronized
    fun create(syncDataId: String, fileName: String): DecryptedFile {
        val suffix = if (fileName.contains(".")) fileName.substring(fileName.indexOf(".")) else ""
        val file = File(directory, syncDataId + suffix)
        val stream = FileOutputStream(file)
        open[file.path] = stream
        return DecryptedFile(fileName, file.path, stream)
    }

    /** Closes the stream still held on [path]. */
    @Synchronized
    fun release(path: String) {
        open.remove(path)?.close()
    }

    /** Renames the finished file at [filePath] to [currentFileName], or the first free "name (n).ext"; returns the name given. */
    fun newFileName(contentLength: Long, filePath: String, currentFileName: String): String {
        val base = currentFileName.substringBeforeLast(".")
        val ext = if (currentFileName.contains(".")) "." + currentFileName.substringAfterLast(".") else ""
        var name = currentFileName
        var n = 1
        while (File(directory, name).exists()) name = "$base (${n++})$ext"
        File(filePath).renameTo(File(directory, name))
        return name
    }

    /** Removes the file or the folder (with what it holds) at [path]. */
    fun remove(path: String) {
        release(fileOf(path).path)
        fileOf(path).deleteRecursively()
    }

    fun removeFile(name: String) {
        fileOf(name).takeIf { it.isFile }?.let { remove(it.path) }
    }

    fun removeDir(name: String) {
        fileOf(name).takeIf { it.isDirectory }?.deleteRecursively()
    }
}
