// Stand-in for AndEngine's org.andengine.opengl.util.GLMatrixStack: only its exceptions are used.
package org.andengine.opengl.util;

public class GLMatrixStack {

    /** Thrown when a matrix stack is misused. */
    public static class GLMatrixStackException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public GLMatrixStackException(final String message) {
            super(message);
        }
    }

    /** Thrown when more matrices are popped than were pushed. */
    public static class GLMatrixStackUnderflowException extends GLMatrixStackException {
        private static final long serialVersionUID = 1L;

        public GLMatrixStackUnderflowException() {
            super("Matrix stack underflow.");
        }
    }

    /** Thrown when more matrices are pushed than the stack holds. */
    public static class GLMatrixStackOverflowException extends GLMatrixStackException {
        private static final long serialVersionUID = 1L;

        public GLMatrixStackOverflowException() {
            super("Matrix stack overflow.");
        }
    }
}
