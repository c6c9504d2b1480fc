/*
 * Koin factory function that builds a FeedbackViewModel from two use cases resolved from the
 * scope, one for a filled feedback form and one for dismissing it.
 */
package app.di6

import org.koin.core.scope.Scope
import com.quarolia.domain.usecase.rating.DismissFeedbackFormUseCase
import com.quarolia.domain.usecase.rating.FeedbackFormFilledUseCase
import feedback.FeedbackViewModel
import org.koin.core.parameter.ParametersHolder

internal object FeedbackViewModelDefinition : Function2<Scope, ParametersHolder, FeedbackViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FeedbackViewModel {
        // Arguments are positional, so their order must follow the FeedbackViewModel constructor.
        return FeedbackViewModel(scope.get<FeedbackFormFilledUseCase>(), scope.get<DismissFeedbackFormUseCase>())
    }
}
