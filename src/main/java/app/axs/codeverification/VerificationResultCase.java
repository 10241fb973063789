/*
 * Three shared VerificationResult instances that declare no state of their own, so only their
 * identity tells them apart.
 */
package app.axs.codeverification;

public final class VerificationResultCase implements VerificationResult {

    public static final VerificationResultCase RESEND_RESULT = new VerificationResultCase();
    public static final VerificationResultCase LIMIT_RESULT = new VerificationResultCase();
    public static final VerificationResultCase EXPIRED_RESULT = new VerificationResultCase();
}
