/*
 * InputValidator factories in the same style as InputRequirements, adding numeric-parse, null and
 * equality checks. Any result can be combined with and/or.
 */
package com.belrelia.sdk.ui.utils.input

import java.util.regex.Pattern

object InputValidators {
    fun regex(pattern:Regex):InputValidator<String> {
        // Regex.matches requires the entire string to match, like the Pattern-based overload
        // below.
        return check<String> { pattern.matches(it) }
    }
    fun <T> check(condition:(T)->Boolean):InputValidator<T> {
        return InputValidator(condition)
    }


    fun regex(pattern:String):InputValidator<String> {
        return check<String> {
            val compiled = Pattern.compile(pattern)
            compiled.matcher(it).matches()
        }
    }

    fun notEmpty():InputValidator<String> {
        return check<String> { !it.isBlank() }
    }

    fun empty():InputValidator<String> {
        return check<String> { it.isEmpty() }
    }

    fun <T> notNull():InputValidator<T> {
        return check<T> { it != null }
    }
    fun isDouble():InputValidator<String>{
        // Passes only when Kotlin can parse the whole string, so '1.5' passes while '1.5x' and ''
        // fail.
        return check<String> { it.toDoubleOrNull() != null }
    }
    fun isFloat():InputValidator<String>{
        return check<String> { it.toFloatOrNull() != null }
    }
    fun isInt():InputValidator<String>{
        return check<String> { it.toIntOrNull() != null }
    }
    fun <T> isNull():InputValidator<T> {
        return check<T> { it == null }
    }

    /**
     * If max is left out, this becomes an exact-length check: length(3) accepts only strings of
     * length 3.
     */
    fun length(min:Int,max:Int = min):InputValidator<String> {
        return check<String> { it.length in min..max }
    }

    fun <T>  eq(item:T):InputValidator<T>{
        return check<T> { it == item }
    }
    fun <T> notEq(item:T):InputValidator<T>{
        return check<T> { it != item }
    }
    fun <T> isNullOr(other:() -> InputValidator<T>):InputValidator<T?>{
        // A null value passes without building the inner validator; for non-null input, other is
        // called again on each check.
        return check<T?> { it == null || other.invoke()(it) }
    }
    /**
     * The expected value is read from the provider at check time, so it follows later changes,
     * while eq(item) keeps the value it was given when built.
     */
    fun <T>  eq(itemProvider:() -> T):InputValidator<T>{
        return check<T> { it == itemProvider() }
    }
    fun <T>  notEq(itemProvider:() -> T):InputValidator<T>{
        return check<T> { it != itemProvider() }
    }
}
