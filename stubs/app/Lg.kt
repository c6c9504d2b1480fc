// Stands for Koin's view-model resolution (org.koin.viewmodel, GetViewModel.kt) under its R8 name Lg.
package Lg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel
import kotlin.reflect.KClass

/** `a(...)` is resolveViewModel; parameters is Koin's ParametersDefinition, typed loosely as R8 left it. */
object a_2 {
    fun <T : ViewModel> a(
        clazz: KClass<T>, store: ViewModelStore, key: String?, extras: CreationExtras,
        qualifier: Qualifier?, scope: Scope, parameters: (() -> Any?)?,
    ): T = resolveViewModel(clazz, store, key, extras, qualifier, scope, parameters?.let { p -> { p() as ParametersHolder } })
}
