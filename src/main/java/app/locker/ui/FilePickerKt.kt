/*
 * Turns a picker result into uploads. Each picked URI, whether single or from clip data, gets a
 * persisted read/write grant and becomes FileData. For non-image picks, files over 8 GiB are
 * dropped and a dialog is shown for them. Names that fail the reserved-word check are reported as
 * InvalidFilename events. The remaining files go to OperationsSharedViewModel as one Upload
 * action. The file also holds small fragment helpers for the clipboard and a count toast.
 */
package app.locker.ui

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import app.locker.action.OperationsSharedViewModel
import app.util.ClipboardHelper
import app.util.FileDataFactory
import com.quarolia.domain.model.FileData
import com.quarolia.domain.validator.Validator
import com.quarolia.ui.R

/**
 * Any SecurityException is rethrown as a new one that carries only a fixed message.
 * takePersistableUriPermission throws when the picker did not offer a persistable grant.
 */
@Throws(SecurityException::class)
fun Fragment.persistUriPermission(uri: Uri) = try
{
    val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
    // The grant goes to the app's own package first, and the persistable grant is then taken so
    // that access lasts across restarts.
    requireActivity().grantUriPermission(requireActivity().packageName, uri, flags)
    requireContext().contentResolver.takePersistableUriPermission(uri, flags)
}
catch (e: SecurityException)
{
    throw SecurityException("No persisted permission for uri content access")
}

fun Fragment.handlePickerResult(result: ActivityResult,
                                operationsSharedViewModel: OperationsSharedViewModel,
                                isImage: Boolean,
                                onConfirm: (() -> Unit))
{
    // A null result intent does nothing. The single data URI and every clipData item are collected
    // into one list. If persistUriPermission throws, the exception leaves this function and
    // nothing is uploaded.
    result.data?.also { intent ->
        val filesData = mutableListOf<FileData>()
        intent.data?.also { uri ->
            persistUriPermission(uri)
            // URIs for which FileDataFactory returns null are skipped without notice.
            FileDataFactory.create(requireContext(), uri)?.also(filesData::add)
        }
        intent.clipData?.also { clipData ->
            for (uriIndex in 0 until (clipData.itemCount)) {
                val uri = clipData.getItemAt(uriIndex).uri
                persistUriPermission(uri)
                FileDataFactory.create(requireContext(), uri)?.also(filesData::add)
            }
        }
        if (filesData.isNotEmpty())
        {
            if (!isImage)
            {
                // Files larger than 8 GiB are not uploaded
                val (tooBig, acceptable) = filesData.partition { file -> file.size > 8589934592L }
                // 8589934592 is 8 × 1024³, so a file of exactly that size is still accepted. With
                // one oversized file, the title names that file; with more, it shows the count,
                // and the count also picks the plural form.
                if (tooBig.isNotEmpty()) requireContext().let { context ->
                    val title = resources.getQuantityString(R.plurals.dialog_too_big_file_message,
                                                            tooBig.size,
                                                            if (tooBig.size == 1)
                                                                tooBig.first().name
                                                            else tooBig.size.toString())
                    DialogFactory.showDialog(context,
                                             DialogContent.ConfirmationContent(
                                                     title = title,
                                                     message = getString(R.string.too_big_file_dialog_message),
                                                     confirmButton = R.string.ok_button_dialog,
                                                     cancelButton = R.string.too_big_file_dialog_cancel),
                                             onConfirm = onConfirm)
                }
                // The list is refilled with only the acceptable files. Processing goes on right
                // after the dialog is requested, so the rest are still uploaded.
                filesData.clear()
                acceptable.forEach(filesData::add)
            }
            // A name counts as invalid when verifyReservedKeyWords returns false.
            val (invalid, valid) = filesData.partition { file ->
                !Validator.verifyReservedKeyWords(file.name)
            }
            if (invalid.isNotEmpty())
            {
                // One invalid file posts its name. singleOrNull gives null for two or more, so
                // several invalid files post a single event with null. A lone file whose name is
                // null also posts null.
                invalid.singleOrNull()?.name?.also {
                    operationsSharedViewModel.postLockersEvent(
                            LockersEvent.InvalidFilename(it))
                } ?: operationsSharedViewModel.postLockersEvent(
                        LockersEvent.InvalidFilename(null)) // For Multiselect
            }
            if (valid.isNotEmpty())
            {
                // Only image picks show the toast, and it shows the number of valid files. All
                // valid files travel in a single Upload action.
                if (isImage) showFileCountToast(valid.size)
                operationsSharedViewModel.processViewEvent(LockerAction.Upload(valid))
            }
        }
    }
}

fun Fragment.copyText(text: String) = ClipboardHelper.copyToClipboard(requireContext(), text)

fun Fragment.showFileCountToast(count: Int) = Toast.makeText(requireContext(),
                                                             resources.getQuantityString(R.plurals.toast_image_upload_status,
                                                                                         count,
                                                                                         count),
                                                             Toast.LENGTH_SHORT)
        .show()
