package com.belrelia.sdk.ui.utils.input

/**
 * Form validator. Fields are added with [register]; calling [validate] passes a map of
 * error codes to the error handler, where the value is true if there's an error
 */
class InputValidation<E> private constructor(
    fields: List<FormItem<*, E>>,
    private val errorHandler: (Map<E, Boolean>) -> Unit,
    init: InputValidation<E>.() -> Unit = {},
) {

    /**
     * Pairs an error code with the check that guards it
     */
    data class Validation<T, E>(val errorCode:E,val check:InputValidator<T>)


    /**
     * A form field: a value provider together with its readiness and validation checks
     */
    class FormItem<T, E>(private val valueProvider: () -> T) {
        private var validChecks = mutableListOf<Validation<T,E>>()
        private var readyChecks = mutableListOf<InputValidator<T>>()

        /**
         * Runs all the readiness checks
         */
        fun isReady():Boolean {
            if (readyChecks.isEmpty()) return true
            // The provider is called once per check, so each check sees the current value.
            return readyChecks.all { f -> f(valueProvider.invoke()) }
        }

        /**
         * Adds a readiness check which tells whether the input is filled and ready to be validated
         */
        fun require(requirementBuilder: () -> InputValidator<T>): FormItem<T, E> {
            readyChecks.add(
                requirementBuilder.invoke()
            )
            return this
        }

        /**
         * Adds a validation check for [errorCode] built from the condition of [validatorBuilder]
         */
        fun validate(
            errorCode: E,
            validatorBuilder: () -> (T) -> Boolean
        ): FormItem<T, E> {

            validChecks.add(
                Validation(errorCode,InputValidator(validatorBuilder.invoke()))
            )
            return this
        }

        /**
         * Adds a validation check for [errorCode] using the validator built by [validatorBuilder]
         */
        fun validateBy(
            errorCode: E,
            validatorBuilder: () -> InputValidator<T>
        ): FormItem<T, E> {
            validChecks.add(
                Validation(errorCode,validatorBuilder.invoke())
            )
            return this
        }

        /**
         * Creates a [List] of error codes mapped to a boolean value which will have a value of true
         * if there's an error
         */
        internal fun validate():List<Pair<E, Boolean>>{
            return validChecks.map {
                // A field that is not ready reports false for every error code, so no errors show
                // before its requirements pass.
                it.errorCode to (isReady()&& !it.check(valueProvider.invoke()))
            }
        }
    }

    // This is a mutable copy, because register adds to it after construction.
    private val fields = fields.toMutableList()

    // This must stay below the fields property: init usually calls register, which needs the list
    // to exist.
    init {
        init(this)
    }

    constructor(
        errorHandler: (Map<E, Boolean>) -> Unit,
        init: InputValidation<E>.() -> Unit,
    ) : this(emptyList(), errorHandler, init)

    constructor(init: InputValidation<E>.() -> Unit) : this(emptyList(), {}, init)

    fun isReady():Boolean {
        return fields.all { it.isReady() }
    }

    operator fun plus(validation: InputValidation<E>): InputValidation<E> {
        // The merged form keeps this form's error handler and the same FormItem objects, and no
        // init block runs again.
        return InputValidation(fields + validation.fields, errorHandler)
    }

    /**
     * Adds a field
     */
    fun <T> register(valueProvider: () -> T): FormItem<T, E> {
        val item = FormItem<T, E>(valueProvider)
        fields.add(item)
        return item
    }

    /**
     * Runs through all the fields
     * @param sendErrors whether to invoke the errorHandler. Can differ from return value
     * @param filter for filtering fields by key
     * @return true if valid
     */
    fun validate(sendErrors: Boolean = true, filter: (E) -> Boolean = { true }): Boolean {
        // If two checks share an error code, toMap keeps the last pair, so the handler sees only
        // that result.
        val errors = mutableListOf<Pair<E, Boolean>>()
        fields.forEach {
            errors.addAll( it.validate())
        }
        if (sendErrors) {
            errorHandler(errors.toMap())
        }
        // The filter only limits which codes count toward the return value. The handler still
        // receives every code.
        val atLeastOneError =
            errors
                .filter { filter(it.first) }
                .any { it.second}
        // A form with no failing checks still returns false while any field is not ready.
        return !atLeastOneError&& isReady()
    }
}
