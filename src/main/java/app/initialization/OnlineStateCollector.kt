/*
 * Maps each boolean it receives to a view-model command: true enables auto-lock, false disables
 * it.
 */
package app.initialization

class OnlineStateCollector(
    private val viewModel: InitializationViewModel,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        viewModel.process(when (it) {
            true -> AutoLockCommand.EnableAutoLock
            false -> AutoLockCommand.DisableAutoLock
        })
    }
}
