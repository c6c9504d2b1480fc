/*
 * Declares the Koin module that binds each locker interface to a singleton built by a separate
 * definition object.
 */
package app.di3

import org.koin.dsl.module
import app.locker.action.NameAvailabilityChecker
import app.locker.fileops.LockerRepository
import app.locker.fileops.TreeNavigationActions
import app.locker.fileops.TreeNavigationStateHandler
import org.koin.core.qualifier.StringQualifier

object AppModules {
  val appModule = module {
    single<LockerRepository>(definition = LockersDefinition)
    single<TreeNavigationActions>(definition = FolderItemsDefinition)
    single<NameAvailabilityChecker>(definition = EmptyDefinition)
    // Under the tree_nav_new_transfers qualifier this binding yields the V2 handler, while an
    // unqualified lookup gets the handler bound next.
    single<TreeNavigationStateHandler>(
      StringQualifier("tree_nav_new_transfers"),
      definition = OperationsDefinition
    )
    single<TreeNavigationStateHandler>(definition = PreviousFolderDefinition)
  }
}
