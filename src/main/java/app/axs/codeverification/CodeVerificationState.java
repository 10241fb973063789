/*
 * Immutable pair of a loading flag and an optional CodeErrorType, compared by value.
 */
package app.axs.codeverification;

public final class CodeVerificationState {
    public final boolean loading;
    /**
     * May be null; equals and hashCode both accept null.
     */
    public final CodeErrorType errorType;

    public CodeVerificationState(boolean loading, CodeErrorType errorType) {
        this.loading = loading;
        this.errorType = errorType;
    }

    /**
     * Copies loading from the given state and replaces only the error type; a null state throws
     * NullPointerException when loading is read.
     */
    public static CodeVerificationState withErrorType(CodeVerificationState state, CodeErrorType errorType) {
        boolean loading = state.loading;
        state.getClass();
        return new CodeVerificationState(loading, errorType);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CodeVerificationState) {
            CodeVerificationState codeVerificationState = (CodeVerificationState) o;
            return this.loading == codeVerificationState.loading && this.errorType == codeVerificationState.errorType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a loading state with no
        // error hashes to 1231 * 31 = 38161.
        return (Boolean.hashCode(this.loading) * 31) + (this.errorType == null ? 0 : this.errorType.hashCode());
    }

    @Override
    public final String toString() {
        return "AxsCodeVerificationState(isLoading=" + this.loading + ", errorType=" + this.errorType + ")";
    }
}
