// Stand-in for AndEngine's org.andengine.util.IDisposable: something that can be disposed once.
package org.andengine.util;

public interface IDisposable {

    boolean isDisposed();

    void dispose() throws AlreadyDisposedException;

    /** Thrown when something already disposed is disposed again. */
    class AlreadyDisposedException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public AlreadyDisposedException() {
            super();
        }

        public AlreadyDisposedException(final String message) {
            super(message);
        }
    }
}
