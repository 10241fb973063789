package com.belrelia.sdk.ui.utils.input

class InputValidator<T>(val validation:(T)->Boolean){

    infix fun and(other:InputValidator<T>): InputValidator<T> {
        // Short-circuits, so other is not run when this check fails.
        return InputValidator<T> { validation(it) && other.validation(it) }
    }

    /**
     * When used like a function, runs [validation] on the value
     */
    operator fun invoke(it:T):Boolean {return validation(it)}

    /**
     * Short-circuits, so other is not run when this check passes.
     */
    infix fun or(other:InputValidator<T>):InputValidator<T> {
        return InputValidator<T> { validation(it) || other.validation(it) }
    }
}
