// Stand-in for AndEngine's org.andengine.util.IDisposable: something that can be disposed once.
package org.andengine.util;

public interface IDisposable {

    /** Thrown when something already disposed is disposed again. */
    class AlreadyDisposedException extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }
}
