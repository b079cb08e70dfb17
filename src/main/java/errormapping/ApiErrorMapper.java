/*
 * Turns an ApiException into an ErrorResult chosen by its numeric code.
 */
package errormapping;

import errors.ErrorResult;
import errors.NetworkError;
import errors.ServerError;
import errors.TimeoutError;
import errors.UnexpectedError;
import network.ApiException;

public final class ApiErrorMapper implements ErrorMapper<ApiException> {

    @Override
    public ErrorResult map(ApiException error) {
        // Code -1007 yields TimeoutError and -1004 yields NetworkError, both carrying the message;
        // any other code gives ServerError wrapping the whole exception. An Exception thrown while
        // mapping, such as one from a null error, becomes UnexpectedError.
        try {
            switch (error.getCode()) {
                case -1007:
                    return new TimeoutError(error.getMessage());
                case -1004:
                    return new NetworkError(error.getMessage());
                default:
                    return new ServerError(error);
            }
        } catch (Exception e) {
            return new UnexpectedError(e);
        }
    }
}
