/*
 * Koin definition that builds a LinkGeneratorImpl; its baseUrl is computed only once, at creation,
 * by invoking the resolved GetBaseLinkUrlUseCase.
 */
package app.di4

import app.share.link.LinkGeneratorImpl
import com.quarolia.domain.usecase.links.GetBaseLinkUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BaseLinkUrlFactoryDefinition: Scope.(ParametersHolder) -> Any = {
    LinkGeneratorImpl(
        baseUrl = get<GetBaseLinkUrlUseCase>().invoke(),
    )
}
