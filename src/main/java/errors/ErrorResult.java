package errors;

/**
 * An error as an ErrorMapper reports it.
 */
public abstract class ErrorResult {
}
