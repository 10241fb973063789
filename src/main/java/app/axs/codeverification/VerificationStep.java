/*
 * Three shared step instances that declare no state of their own, told apart only by identity.
 */
package app.axs.codeverification;

public final class VerificationStep extends VerificationStepBase {

    public static final VerificationStep STEP_ONE = new VerificationStep();

    public static final VerificationStep STEP_TWO = new VerificationStep();

    public static final VerificationStep STEP_THREE = new VerificationStep();
}
