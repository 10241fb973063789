/*
 * Builds view models in one of three ways chosen by kind: from an array of initializer entries,
 * from the dependency graph, or as a holder of a retained component. The type of the argument
 * depends on kind: an initializer array, a graph entry point, or a host activity. It is cast in
 * create, so a mismatched kind and argument fails there with a ClassCastException. In the graph
 * path, a map of providers keyed by class name and a table of assisted factories decide how the
 * instance is made. A closeable tied to a fresh lifecycle is attached to the result.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.activity.HostActivity
import app.activityentry.ActivityEntryPoints
import app.checks.CountChecks
import app.di.AppComponent
import app.di.AppModule
import app.di.ServiceLocator
import app.entry.ComponentEntryPoints
import app.function.ResultCallback
import app.hilt.ClearableLifecycle
import app.hilt.CreationCallbackKeys
import app.hilt.ViewModelMapsEntryPoint
import app.inject.ValueProvider
import app.mapbuilder.MapBuilder
import app.maps.AssistedFactoryMaps
import app.retained.RetainedComponentHolder
import app.retained.RetainedEntryPoint
import app.support.ValueHolder
import com.google.android.gms.internal.measurement.Z1_2
import java.io.Closeable

class ViewModelFactory(
    val kind: Int,
    val argument: Any,
) : ViewModelProvider.Factory {

    /**
     * Passes the vararg array as the argument with kind 0, the initializer path.
     */
    constructor(vararg initializers: ModelInitializer) : this(0, initializers)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (kind) {
            // View models created by registered initializers
            0 -> {
                val kClass = modelClass.kotlin
                val initializers = argument as Array<out ModelInitializer>
                // The first initializer whose class equals the requested one wins, and later
                // duplicates are ignored; a missing match or a null result throws
                // IllegalArgumentException.
                val initializer = initializers.firstOrNull { it.modelClass == kClass }
                val viewModel = initializer?.initializer?.invoke(extras) as ViewModel?
                (viewModel ?: throw IllegalArgumentException("No initializer set for given class ${kClass.qualifiedName}")) as T
            }

            // View models from the dependency graph
            1 -> {
                val lifecycle = ClearableLifecycle()
                val savedStateHandle = extras.createSavedStateHandle()
                val entryPoint = argument as Z1_2
                val appModule = entryPoint.e as AppModule
                val appComponent = entryPoint.d as AppComponent
                // The locator combines the component, the module and a saved-state handle made
                // from these extras, so each call gets its own handle.
                val serviceLocator = ServiceLocator(appComponent, appModule, savedStateHandle)
                val component = ComponentEntryPoints.get(ViewModelMapsEntryPoint::class.java, serviceLocator) as ViewModelMapsEntryPoint as ServiceLocator

                CountChecks.checkNonNegative(33, "expectedSize")
                // 33 entries follow, matching the expected size checked above.
                val viewModels = MapBuilder(33)
                viewModels.put("d8.l", component.providerD8l)
                viewModels.put("E4.a", component.providerE4a)
                viewModels.put("Q5.c", component.providerQ5c)
                viewModels.put("a6.w", component.providerA6w)
                viewModels.put("a6.T", component.providerA6T)
                viewModels.put("U5.l", component.providerU5l)
                viewModels.put("a6.m0", component.providerA6m0)
                viewModels.put("P8.e", component.providerP8e)
                viewModels.put("w8.b", component.providerW8b)
                viewModels.put("c7.f", component.providerC7f)
                viewModels.put("m4.d", component.providerM4d)
                viewModels.put("f7.g", component.providerF7g)
                viewModels.put("e7.t", component.providerE7t)
                viewModels.put("k5.c0", component.providerK5c0)
                viewModels.put("t7.p", component.providerT7p)
                viewModels.put("J5.E", component.providerJ5E)
                viewModels.put("j5.e", component.providerJ5e)
                viewModels.put("C7.K", component.providerC7K)
                viewModels.put("Y7.p", component.providerY7p)
                viewModels.put("P7.H", component.providerP7H)
                viewModels.put("R7.j", component.providerR7j)
                viewModels.put("P8.o", component.providerP8o)
                viewModels.put("q8.t", component.providerQ8t)
                viewModels.put("S7.m", component.providerS7m)
                viewModels.put("b5.b", component.providerB5b)
                viewModels.put("b8.j", component.providerB8j)
                viewModels.put("H7.C", component.providerH7C)
                viewModels.put("N7.n", component.providerN7n)
                viewModels.put("c8.z", component.providerC8z)
                viewModels.put("E6.u", component.providerE6u)
                viewModels.put("e8.k", component.providerE8k)
                viewModels.put("O7.y", component.providerO7y)
                viewModels.put("f9.f", component.providerF9f)
                // Keys are compared with the requested class's name, so a class absent from this
                // map gives a null creator.
                val creator = viewModels.build().get(modelClass.name) as ValueProvider?

                val key = CreationCallbackKeys.CALLBACK_KEY
                val creationCallback = extras[key] as ResultCallback?

                ComponentEntryPoints.get(ViewModelMapsEntryPoint::class.java, serviceLocator) as ViewModelMapsEntryPoint
                // A non-null entry here means the class uses an assisted factory; the branches
                // below require exactly one of this entry and the creator.
                val assistedFactoryProvider = AssistedFactoryMaps.FACTORIES.get(modelClass)

                // Without an assisted factory, a creation callback in the extras is an error, and
                // the creator must exist.
                val viewModel: ViewModel = if (assistedFactoryProvider == null) {
                    // Regular @Inject view model
                    check(creationCallback == null) { "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel." }
                    checkNotNull(creator) { "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found." }
                    creator.get() as ViewModel
                } else {
                    // @AssistedInject view model
                    if (creator != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    // The callback receives the assisted factory provider and must return the view
                    // model.
                    checkNotNull(creationCallback) { "Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras." }
                    creationCallback.invoke(assistedFactoryProvider) as ViewModel
                }

                // Clearing the view model closes this, which notifies the lifecycle made at the
                // start of this branch.
                viewModel.addCloseable(Closeable(lifecycle::notifyCleared))
                viewModel as T
            }

            // Holder of the retained component
            else -> {
                // The holder wraps the creation extras for the retained component.
                val handle = ValueHolder(27, false)
                handle.value = extras

                // The argument must be the host activity here; its retained entry point supplies
                // the root used to build a new module.
                val graphBinder = (ActivityEntryPoints.get(argument as HostActivity, RetainedEntryPoint::class.java) as RetainedEntryPoint as AppComponent).root
                val appModule = AppModule(graphBinder)
                RetainedComponentHolder(appModule, handle) as T
            }
        }
    }
}
