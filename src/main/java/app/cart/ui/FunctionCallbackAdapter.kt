/*
 * Wraps a NavigationRequest callback as a ChangeObserver so it can be passed where an observer is
 * expected. Every kind forwards onChanged to the same function. Equality and hashing go through
 * the wrapped function alone, so kind affects neither result.
 */
package app.cart.ui

import app.listener.ChangeObserver
import com.synotec.core.features.navigation.NavigationRequest
import kotlin.jvm.internal.FunctionAdapter

class FunctionCallbackAdapter(private val kind: Int, private val function: (NavigationRequest) -> Unit) :
    ChangeObserver, FunctionAdapter {

    /**
     * Every branch calls function(value) the same way; kind only selects which identical branch
     * runs.
     */
    override fun onChanged(value: NavigationRequest) {
        when (kind) {
            0 -> {
                function(value)
                return
            }
            1 -> {
                function(value)
                return
            }
            2 -> {
                function(value)
                return
            }
            else -> {
                function(value)
            }
        }
    }

    /**
     * Exposes the wrapped function so that equals on another adapter can compare delegates.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Returns true only when other is both a ChangeObserver and a FunctionAdapter whose delegate
     * equals function. Kind is never compared, so adapters of different kinds around the same
     * function are equal. For example, two adapters wrapping one remembered navigator::navigateTo
     * reference compare equal.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                var result = false
                val isObserver = other is ChangeObserver
                if (isObserver && other is FunctionAdapter) {
                    val delegate = (other as FunctionAdapter).getFunctionDelegate()
                    result = function == delegate
                }
                return result
            }
            1 -> {
                var result = false
                val isObserver = other is ChangeObserver
                if (isObserver && other is FunctionAdapter) {
                    val delegate = (other as FunctionAdapter).getFunctionDelegate()
                    result = function == delegate
                }
                return result
            }
            2 -> {
                var result = false
                val isObserver = other is ChangeObserver
                if (isObserver && other is FunctionAdapter) {
                    val delegate = (other as FunctionAdapter).getFunctionDelegate()
                    result = function == delegate
                }
                return result
            }
            else -> {
                var result = false
                val isObserver = other is ChangeObserver
                if (isObserver && other is FunctionAdapter) {
                    val delegate = (other as FunctionAdapter).getFunctionDelegate()
                    result = function == delegate
                }
                return result
            }
        }
    }

    /**
     * Hashes the function alone, which stays consistent with equals because equals also ignores
     * kind.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
