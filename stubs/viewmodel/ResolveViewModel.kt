// Stand-in for a shrunk name of Koin's resolveViewModel (koin-core-viewmodel) in the form its
// callers use: the view model of [vmClass] in [viewModelStore], no key or qualifier.
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: Scope,
    parameters: ParametersDefinition?,
): T = org.koin.viewmodel.resolveViewModel(vmClass, viewModelStore, extras = extras, scope = scope, parameters = parameters)
