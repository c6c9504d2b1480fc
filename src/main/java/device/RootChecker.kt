package device

import java.io.File

object RootChecker {
    private val knownDirs = listOf("/sbin", "/system/bin", "/system/xbin", "/system/sd/xbin", "/data/local/bin", "/data/local/xbin", "/su/bin")

    /** Whether an executable named [name] is in a system binary folder or on the PATH. */
    fun hasBinary(name: String): Boolean {
        val dirs = knownDirs + (System.getenv("PATH")?.split(File.pathSeparator) ?: emptyList())
        return dirs.any { File(it, name).exists() }
    }
}
