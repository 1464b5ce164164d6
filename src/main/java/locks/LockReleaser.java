package locks;

/**
 * A held lock. DispatchTask kind 1 runs its work and then releases the lock, also when the work
 * throws.
 */
public interface LockReleaser {
    void release();
}
