/*
 * Declares the app's Koin module: singletons for the invite API and the account and organization
 * sources, plus the invitation view model.
 */
package app.di2

import account.AccountSource
import com.quarolia.domain.repository.OrganizationRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule = module {
  single(definition = ResolverProvider)

  // bind also registers this singleton as AccountSource, which is the type
  // OrganizationSourceFactory requests.
  single(definition = AccountUseCaseFactory()) bind AccountSource::class

  single(definition = OrganizationSourceFactory()) bind OrganizationRepository::class

  viewModel(definition = InviteViewModelFactory())
}
