/*
 * Keeps the server's ApiException whole, so its details stay reachable, unlike the message-only
 * cases.
 */
package errors;

import network.ApiException;

/**
 * The server answered the call with an error.
 */
public final class ServerError extends ErrorResult {

    public final ApiException error;

    public ServerError(ApiException error) {
        this.error = error;
    }
}
