/*
 * Contract for converting an error of type T into an ErrorResult.
 */
package errormapping;

import errors.ErrorResult;

public interface ErrorMapper<T> {

    ErrorResult map(T error);
}
