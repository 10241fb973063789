/*
 * Checks InputValidationFlow's rules. A field counts as ready only once its required validator
 * passes. Other validators report errors only for ready fields, and only when the flow was built
 * to show errors. Validity stays false either way while an error holds. With "12" the field is not
 * ready and no error shows. With "12a4" it is ready but fails notNumber, which only the showing
 * form reports. With "1234" it is valid.
 */
package com.belrelia.sdk.ui.utils.input

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class InputValidationFlowTest {
    @Test
    fun errorsCountOnlyForReadyFieldsAndShowOnlyWhenAsked() = runBlocking {
        val code = MutableStateFlow("12")
        // Both forms watch the same MutableStateFlow, so one assignment to code reaches both.
        fun form(showErrors: Boolean) = InputValidationFlow<String>(showErrors) {
            register(code) {
                require { InputValidator { it.length == 4 } }
                validate("notNumber") { { it.all(Char::isDigit) } }
            }
        }
        val shown = form(true)
        val hidden = form(false)

        assertEquals(listOf(false, false), listOf(shown.isReady.first(), shown.isValid().first()))
        assertEquals(emptyList<String>(), shown.validationErrors.first())

        code.value = "12a4"
        assertEquals(listOf("notNumber"), shown.validationErrors.first())
        // With errors hidden the list stays empty, yet isValid below is still false.
        assertEquals(emptyList<String>(), hidden.validationErrors.first())
        assertEquals(false, hidden.isValid().first())

        code.value = "1234"
        assertEquals(true, shown.isValid().first())
    }
}
