/*
 * Abstract iterator base whose final remove() always throws UnsupportedOperationException. No
 * subclass can support removal, and subclasses supply hasNext and next.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnsupportedIterator implements Iterator
{
    /** Variant selector; no variant supports removal. */
    public final int variant;

    public UnsupportedIterator(int variant) {
        this.variant = variant;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
