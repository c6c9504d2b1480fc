/*
 * Koin definition that wraps the scope's IconThumbnailDao in an IconThumbnailRepositoryImpl. It is
 * internal, so it is visible only inside this compilation module, and it ignores passed
 * parameters.
 */
package app.di5

import com.quarolia.domain.dao.IconThumbnailDao
import icons.IconThumbnailRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IconThumbnailStoreFactory : Function2<Scope, ParametersHolder, IconThumbnailRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IconThumbnailRepositoryImpl =
        IconThumbnailRepositoryImpl(
            scope.get<IconThumbnailDao>(null, null),
        )
}
