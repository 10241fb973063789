/*
 * Marker type with no methods, implemented by VerificationResultCase in this package.
 */
package app.axs.codeverification;

public interface VerificationResult {
}
