/*
 * Provides read-only List behaviour for subclasses that supply size() and get(int). Search,
 * equality, hashing, iteration, copying and sublists are all built on those two calls, and every
 * mutator throws UnsupportedOperationException. copyOf builds instances: it rejects null elements
 * and reuses an immutable collection's list form unless that is a partial view. create turns a
 * size of zero into the shared EMPTY list.
 */
package app.location;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List<Object>, RandomAccess {
    /**
     * One shared iterator is handed out for every empty list, so iterating an empty list creates
     * no new iterator.
     */
    private static final UnmodifiableListIterator EMPTY_ITERATOR = new IndexedListIterator(RegularImmutableList.EMPTY, 0);

    ImmutableList() {
    }

    public static ImmutableList emptyList() {
        return RegularImmutableList.EMPTY;
    }

    public static ImmutableList copyOf(Collection<?> obj) {
        int length;
        ImmutableList asImmutableList;
        if (obj instanceof ImmutableCollection) {
            asImmutableList = ((ImmutableCollection) obj).asImmutableList();
            // A partial view, such as a sublist, is rebuilt from its toArray result into a new
            // list of its own.
            if (asImmutableList.isPartialView()) {
                Object[] objArr = asImmutableList.toArray();
                asImmutableList = ImmutableList.create(objArr, objArr.length);
            }
            return asImmutableList;
        }
        Object[] array = obj.toArray();
        length = array.length;
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                // Nulls are reported by position. For example, a null third element throws with
                // the message "at index 2". The 9 is the length of "at index ".
                throw new NullPointerException(new StringBuilder(9 + String.valueOf(i).length()).append("at index ").append(i).toString());
            }
        }
        return ImmutableList.create(array, length);
    }

    static ImmutableList create(Object[] array, int size) {
        // Size 0 always gives the shared EMPTY instance, and the passed array is ignored.
        return (size == 0) ? RegularImmutableList.EMPTY : new RegularImmutableList(array, size);
    }

    @Override
    public final UnmodifiableListIterator listIterator(int i) {
        // i may equal size(), which puts the cursor after the last element.
        Preconditions.checkPositionIndex(i, size(), "index");
        // For an empty list the check above allowed only i == 0, so the shared empty iterator
        // fits.
        return isEmpty() ? EMPTY_ITERATOR : new IndexedListIterator(this, i);
    }

    @Override
    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection<?> obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final UnmodifiableIterator<Object> typedIterator() {
        return listIterator(0);
    }

    @Override
    public final boolean contains(Object obj) {
        // Because indexOf returns -1 for null, contains(null) is always false.
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj != this) {
            if (obj instanceof List) {
                int size;
                List list = (List) obj;
                if (size() != list.size()) {
                    z = false;
                } else if (list instanceof RandomAccess) {
                    for (size = 0; size < size(); size++) {
                        if (!ObjectUtils.equal(get(size), list.get(size))) {
                            z = false;
                            break;
                        }
                    }
                } else {
                    Iterator it = iterator();
                    Iterator it2 = list.iterator();
                    // Each pass compares one pair, and z turning false ends the loop. When this
                    // list runs out first, the loop also ends, after checking that the other list
                    // has no elements left.
                    do {
                        if (!it.hasNext()) {
                            if (it2.hasNext()) {
                                z = false;
                            }
                            break;
                        } else if (!it2.hasNext() || !ObjectUtils.equal(it.next(), it2.next())) {
                            z = false;
                        }
                    } while (z);
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Uses the 31-based formula from the List contract. For example, element hashes 2 then
            // 5 give (31*1+2)*31+5 = 1028.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        int i = -1;
        // The list never holds null, so both searches return -1 for a null argument without
        // scanning.
        if (obj != null) {
            int size = size();
            for (int i2 = 0; i2 < size; i2++) {
                if (obj.equals(get(i2))) {
                    i = i2;
                    break;
                }
            }
        }
        return i;
    }

    @Override
    public final Iterator<Object> iterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int i = -1;
        if (obj != null) {
            for (int size = size() - 1; size >= 0; size--) {
                if (obj.equals(get(size))) {
                    i = size;
                    break;
                }
            }
        }
        return i;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    int copyIntoArray(Object[] dst, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // For example, subList(1, 4) on a 5-element list has length 3 and becomes a SubList
        // starting at 1. The full range returns this list itself, and an empty range returns
        // EMPTY.
        int i = toIndex - fromIndex;
        return (i == size()) ? this : i == 0 ? RegularImmutableList.EMPTY : new SubList(this, fromIndex, i);
    }

    @Override
    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }
}
