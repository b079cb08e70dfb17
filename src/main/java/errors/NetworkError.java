/*
 * Callers tell the cases apart by subclass, since ErrorResult itself declares no members.
 */
package errors;

/**
 * The call ended with a network error; message is the source error's message.
 */
public final class NetworkError extends ErrorResult {

    public final String message;

    public NetworkError(String message) {
        this.message = message;
    }
}
