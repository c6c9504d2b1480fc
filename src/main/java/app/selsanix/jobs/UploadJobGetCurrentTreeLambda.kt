/*
 * Extension on UploadJob that returns the repository's root item for the given rootItemId.
 */
package app.selsanix.jobs

import com.quarolia.selsanix.operations.jobs.UploadJob

suspend fun UploadJob.UploadJobGetCurrentTreeLambda(rootItemId: String) =
    selsaNixRepository.getRootItem(rootItemId)
