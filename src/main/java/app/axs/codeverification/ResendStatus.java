package app.axs.codeverification;

/**
 * Singleton outcomes, compared by identity.
 */
public final class ResendStatus implements CodeVerificationAction {

    public static final ResendStatus SENT = new ResendStatus();

    public static final ResendStatus FAILED = new ResendStatus();
}
