/*
 * Keeps the call's numeric code next to its message, so catch sites can branch on getCode().
 */
package network;

/**
 * A failed API call with its numeric error code.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
