package queue;

/**
 * A first-in, first-out queue on a growing array. ActionCallback.pollQueue reads and resets the
 * head/tail indices and the element slots directly, so they are public.
 */
public final class ArrayQueue {

    public Object[] elements = new Object[8];
    public int head;
    public int tail;

    /** Appends an item at the tail, growing (and compacting) the array when it is full. */
    public void add(final Object item) {
        if (this.tail == this.elements.length) {
            final int count = this.tail - this.head;
            final Object[] grown = new Object[Math.max(8, count * 2)];
            System.arraycopy(this.elements, this.head, grown, 0, count);
            this.elements = grown;
            this.head = 0;
            this.tail = count;
        }
        this.elements[this.tail++] = item;
    }

    public boolean isEmpty() {
        return this.head == this.tail;
    }
}
