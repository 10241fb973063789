/*
 * Two shared CodeVerificationAction instances, SENT and FAILED, told apart by identity.
 */
package app.axs.codeverification;

public final class ResendStatus extends CodeVerificationAction {

    public static final ResendStatus SENT = new ResendStatus();

    public static final ResendStatus FAILED = new ResendStatus();
}
