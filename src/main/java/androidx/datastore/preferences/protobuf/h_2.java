package androidx.datastore.preferences.protobuf;

import java.util.ArrayList;

/**
 * The game's object pool, which the shrinker placed in this package (it is not part of the data
 * store library; its callers also name it ProtoHandler). Items are made by e() when none is
 * available, prepared by g() when handed out and by h() when given back; given-back items wait in
 * b for reuse.
 */
public abstract class h_2 {
    /** How many items the pool has made that are still alive. */
    public int a;
    /** The given-back items, ready for reuse. */
    public final ArrayList<Object> b;

    public h_2(int initialCapacity) {
        this.b = new ArrayList<>(Math.max(initialCapacity, 0));
    }

    /** Makes a new item. */
    public abstract Object e();

    /** Prepares an item being handed out. */
    public void g(Object item) {
    }

    /** Prepares an item being given back. */
    public void h(Object item) {
    }

    /** Hands out a given-back item, or a new one when none is waiting. */
    public synchronized Object obtain() {
        Object item;
        if (this.b.isEmpty()) {
            item = e();
            this.a++;
        } else {
            item = this.b.remove(this.b.size() - 1);
        }
        g(item);
        return item;
    }

    public final Object d() {
        return obtain();
    }

    public final Object get() {
        return obtain();
    }

    /** Takes an item back for reuse. */
    public synchronized void recycle(Object item) {
        if (item == null) {
            throw new IllegalArgumentException("Cannot recycle null item!");
        }
        h(item);
        this.b.add(item);
    }

    public final void C(Object item) {
        recycle(item);
    }

    public final void release(Object item) {
        recycle(item);
    }

    /** As recycle (the tile backdrop frees its scrolled-out tiles). */
    public final void free(Object item) { recycle(item); }

    /** Forgets the items waiting for reuse. */
    public synchronized void clear() {
        this.b.clear();
    }

    public synchronized void dispose() {
        this.a -= this.b.size();
        this.b.clear();
    }
}
