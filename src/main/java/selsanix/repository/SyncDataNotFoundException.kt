/*
 * Signals missing sync data; as a CancellationException, coroutines treat it as cancellation.
 */
package selsanix.repository

import java.util.concurrent.CancellationException

class SyncDataNotFoundException : CancellationException("Sync data not found!")
