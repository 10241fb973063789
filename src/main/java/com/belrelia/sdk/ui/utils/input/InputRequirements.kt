/*
 * Factory helpers that wrap a predicate in an InputValidator, for use with FormItem.require and
 * validateBy.
 */
package com.belrelia.sdk.ui.utils.input

import java.util.regex.Pattern

/**
 * Pre-defined requirements built as [InputValidator]s
 */
object InputRequirements {
    fun <T> check(condition:(T)->Boolean):InputValidator<T> {
        return InputValidator(condition)
    }

    fun <T> valid():InputValidator<T>{
        return check<T> { true }
    }

    fun <T> notNull():InputValidator<T> {
        return check<T> { it != null }
    }

    fun empty():InputValidator<String> {
        return check<String> { it.isEmpty() }
    }

    fun notEmpty():InputValidator<String> {
        // Whitespace-only input fails here and also fails empty(), so the two checks are not
        // opposites.
        return check<String> { !it.isBlank() }
    }

    fun notNullOrEmpty():InputValidator<String?> {
        return check<String?> { !it.isNullOrBlank() }
    }

    fun regex(pattern:String):InputValidator<String> {
        return check<String> {
            // The pattern is compiled on every check and must match the whole input, not just part
            // of it.
            val compiled = Pattern.compile(pattern)
            compiled.matcher(it).matches()
        }
    }

    fun length(exact:Int):InputValidator<String> {
        return check<String> { it.length == exact }
    }
    fun length(min:Int,max:Int):InputValidator<String> {
        // Both bounds are inclusive, so length(2, 4) accepts 'ab' and 'abcd'.
        return check<String> { it.length in min..max }
    }
    fun match(anotherValueProvider:() -> String):InputValidator<String> {
        return check<String> { it == anotherValueProvider() }
    }
}
