/*
 * Keeps the exception itself as cause, so callers can still inspect or log it.
 */
package errors;

/**
 * The error could not be mapped.
 */
public final class UnexpectedError extends ErrorResult {

    public final Exception cause;

    public UnexpectedError(Exception cause) {
        this.cause = cause;
    }
}
