package app.axs.codeverification;

/**
 * Base of the verification steps that the code verification screen emits as events.
 */
public abstract class VerificationStepBase {
}
