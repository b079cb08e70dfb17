/*
 * A final field set once in the constructor; null is allowed.
 */
package data;

/**
 * Holds one value, given when it is built.
 */
public class ValueHolder<T> {

    public final T data;

    public ValueHolder(T data) {
        this.data = data;
    }
}
