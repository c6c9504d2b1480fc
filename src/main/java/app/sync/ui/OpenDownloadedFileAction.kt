/*
 * Handles view effects by opening a file from the public Downloads directory in another app. For
 * an OpenDownloadedFileEvent it builds an ACTION_VIEW intent carrying a FileProvider content URI
 * for the event's fileName and starts it. If no activity can handle it, a short snackbar is shown
 * and the failure logged; other effects are ignored.
 */
package app.sync.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.quarolia.android.encrypt.cloud.R
import mvi.ViewEffect
import kotlinx.coroutines.CoroutineScope
import logging.IconLog.logger as AppLogger
import sync.presentation.OpenDownloadedFileEvent
import java.io.File

internal class OpenDownloadedFileAction(
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
) : suspend (CoroutineScope, ViewEffect) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, effect: ViewEffect) {
        if (effect is OpenDownloadedFileEvent) {

            // Create intent to open the file
            val intent = Intent(Intent.ACTION_VIEW).apply {
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    effect.fileName
                )
                // getUriForFile requires this authority to match a provider declared by the app
                // and the file to lie under its configured paths; otherwise it throws, before
                // startActivity is reached.
                val uri: Uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
                // Without this flag the receiving app could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                data = uri
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the log
                // line runs only after that.
                snackbarHostState.showSnackbar(
                    message = context.getString(R.string.null_resource),
                    actionLabel = null,
                    duration = SnackbarDuration.Short,
                )
                AppLogger.log("Activity to open file, not found")
            }
        }
    }

}
