/*
 * Names each form check that can fail; email and birth year each have two constants for their
 * distinct kinds of failure.
 */
package app.registration;

/**
 * The registration form field that failed validation.
 */
public enum RegistrationFieldError {
    WeekendNumber,
    RegistrationCode,
    FirstName,
    LastName,
    EmailNotValid,
    Email,
    PhoneNumber,
    BirthYearIncorrectYear,
    BirthYearIncorrectAge,
    LoyaltyId,
    Policy
}
