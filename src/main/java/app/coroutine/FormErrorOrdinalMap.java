/*
 * Builds a table, once at class initialization, that maps each RegistrationFieldError constant's
 * ordinal to a fixed case number from 1 to 11, read through the public static array. Any constant
 * not listed here keeps the default 0.
 */
package app.coroutine;

import app.registration.RegistrationFieldError;

public abstract class FormErrorOrdinalMap {
    // Switch case index for each RegistrationFieldError ordinal.
    public static final int[] $SwitchMap$app$registration$RegistrationFieldError;

    static {
        // Sized from values() at run time, so there is one slot per constant actually present; for
        // example, if Policy has ordinal 10, slot 10 ends up holding 11.
        int[] ordinals = new int[RegistrationFieldError.values().length];
        // Each write has its own try, so a constant missing from the loaded enum throws
        // NoSuchFieldError for that entry alone, leaving its slot at 0 while the others are still
        // filled.
        try {
            ordinals[RegistrationFieldError.WeekendNumber.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.RegistrationCode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.FirstName.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.LastName.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.EmailNotValid.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.Email.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.PhoneNumber.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.BirthYearIncorrectYear.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.BirthYearIncorrectAge.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.LoyaltyId.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RegistrationFieldError.Policy.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every slot has been written.
        $SwitchMap$app$registration$RegistrationFieldError = ordinals;
    }
}
