/*
 * An Iterator base class whose remove always throws UnsupportedOperationException, so subclasses
 * provide only hasNext and next.
 */
package app.location;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    protected UnmodifiableIterator() {
    }

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
