// Stands for Koin's view-model resolution (org.koin.viewmodel.resolveViewModel) as the package viewmodel names it.
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** `resolveViewModel(...)` is Koin's resolveViewModel, as Lg.a_2 hands it on. */
object ViewModelResolver {
    fun <T : ViewModel> resolveViewModel(
        clazz: KClass<T>, store: ViewModelStore, key: String?, extras: CreationExtras,
        qualifier: Qualifier?, scope: Scope, parameters: (() -> Any?)?,
    ): T = Lg.a_2.a(clazz, store, key, extras, qualifier, scope, parameters)
}
