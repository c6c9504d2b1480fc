/*
 * Extension on UploadIconsJob that returns the repository's root item for rootItemId.
 */
package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.UploadIconsJob

suspend fun UploadIconsJob.UploadMultipleIconsContinuation2(rootItemId: String) =
    selsaNixRepository.getRootItem(rootItemId)
