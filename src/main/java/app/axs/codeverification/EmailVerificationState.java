/*
 * Immutable pair of a loading flag and an optional EmailErrorType, compared by value.
 */
package app.axs.codeverification;

public final class EmailVerificationState {
    public final boolean loading;
    public final EmailErrorType errorType;

    public EmailVerificationState(boolean loading, EmailErrorType errorType) {
        this.loading = loading;
        this.errorType = errorType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof EmailVerificationState) {
            EmailVerificationState state = (EmailVerificationState) o;
            return this.loading == state.loading && this.errorType == state.errorType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Gives the same value as loading hash * 31 + error hash; for example, not loading with no
        // error gives 1237 * 31 = 38347.
        return (this.errorType == null ? 0 : this.errorType.hashCode()) + (Boolean.hashCode(this.loading) * 31);
    }

    @Override
    public final String toString() {
        return "AxsEmailVerificationState(isLoading=" + this.loading + ", errorType=" + this.errorType + ")";
    }
}
