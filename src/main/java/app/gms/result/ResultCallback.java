/*
 * Single-method callback that receives a finished Result of type R.
 */
package app.gms.result;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
