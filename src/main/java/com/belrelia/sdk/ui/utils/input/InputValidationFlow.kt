/*
 * Builds a form from field flows: init registers each field and its checks, and the form then
 * combines every field's readiness and error codes into form-wide flows. Each field's value flow
 * is collected once for readiness and once for errors, for every collector of the form's flows.
 */
package com.belrelia.sdk.ui.utils.input

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Form validation over fields whose values are flows, following [InputValidation]: a field is
 * ready when its requirements pass, and an error code is set when a ready field fails its check.
 * Errors are only published in [validationErrors] when [showErrors] is set; [isValid] counts them
 * either way.
 */
class InputValidationFlow<E>(
    private val showErrors: Boolean = false,
    init: Builder<E>.() -> Unit,
) {
    class FormItem<T, E> internal constructor(internal val values: Flow<T>) {
        /**
         * The check lists are read for each value rather than fixed at registration, so checks
         * added later apply to later values.
         */
        private val readyChecks = mutableListOf<InputValidator<T>>()
        private val validChecks = mutableListOf<Pair<E, InputValidator<T>>>()

        fun require(requirementBuilder: () -> InputValidator<T>): FormItem<T, E> = apply {
            readyChecks.add(requirementBuilder())
        }

        fun validate(errorCode: E, validatorBuilder: () -> (T) -> Boolean): FormItem<T, E> = apply {
            validChecks.add(errorCode to InputValidator(validatorBuilder()))
        }

        fun validateBy(errorCode: E, validatorBuilder: () -> InputValidator<T>): FormItem<T, E> = apply {
            validChecks.add(errorCode to validatorBuilder())
        }

        internal val isReady: Flow<Boolean> = values.map { value -> readyChecks.all { it(value) } }

        /**
         * A value that fails a requirement gives no errors. A value that passes every requirement
         * gives the code of each failing check, in the order the checks were added.
         */
        internal val errors: Flow<List<E>> = values.map { value ->
            if (readyChecks.all { it(value) }) validChecks.filterNot { it.second(value) }.map { it.first } else emptyList()
        }
    }

    class Builder<E> internal constructor() {
        internal val fields = mutableListOf<FormItem<*, E>>()

        fun <T> register(values: Flow<T>, configure: FormItem<T, E>.() -> Unit = {}): FormItem<T, E> =
            FormItem<T, E>(values).apply(configure).also { fields.add(it) }
    }

    /**
     * Fields are taken only after init has run, so the form holds exactly the fields that init
     * registered.
     */
    private val fields = Builder<E>().apply(init).fields

    val isReady: Flow<Boolean> =
        if (fields.isEmpty()) flowOf(true) else combine(fields.map { it.isReady }) { ready -> ready.all { it } }

    private val allErrors: Flow<List<E>> =
        if (fields.isEmpty()) flowOf(emptyList()) else combine(fields.map { it.errors }) { errors -> errors.flatMap { it } }

    val validationErrors: Flow<List<E>> = if (showErrors) allErrors else flowOf(emptyList())

    /** True while every field is ready and no check fails. */
    fun isValid(): Flow<Boolean> = combine(isReady, allErrors) { ready, errors -> ready && errors.isEmpty() }
}
