/*
 * Same shape as NetworkError; only the class tells the two apart.
 */
package errors;

/**
 * The call ended with a timeout error; message is the source error's message.
 */
public final class TimeoutError extends ErrorResult {

    public final String message;

    public TimeoutError(String message) {
        this.message = message;
    }
}
