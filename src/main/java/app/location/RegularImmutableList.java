/*
 * An array-backed immutable list: elements holds the data, length bounds how much of it is used,
 * and reads index the array directly.
 */
package app.location;

import java.util.Objects;

final class RegularImmutableList extends ImmutableList {
    /**
     * The shared empty instance that create and emptyList return for every empty result.
     */
    static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    final transient Object[] elements;
    private final transient int length;

    RegularImmutableList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    final Object[] internalArray() {
        return this.elements;
    }

    @Override
    final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length, "index");
        Object obj = this.elements[i];
        // The element is checked for null before it is returned. copyOf already rejects null
        // elements when it builds a list.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    final int internalArrayEnd() {
        return this.length;
    }

    @Override
    final boolean isPartialView() {
        // The list always starts at index 0 of its array, so copyOf returns it as it is without
        // copying.
        return false;
    }

    @Override
    final int copyIntoArray(Object[] dst, int offset) {
        // Copies to dst starting at the given offset and returns the index after the last copied element.
        System.arraycopy(this.elements, 0, dst, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
