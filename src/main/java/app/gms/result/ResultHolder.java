/*
 * Holds one Result and returns it cast to the type T.
 */
package app.gms.result;

public class ResultHolder<T extends Result> {

    private Result result;

    protected ResultHolder(T result) {
        this.result = result;
    }

    protected T getResult() {
        return (T) result;
    }

}
