package matrix;

import org.andengine.opengl.util.GLMatrixStack.GLMatrixStackOverflowException;

/**
 * The model-view matrix stack of a draw pass: 4x4 matrices stored one after another, 16 floats
 * each; offset is where the current one starts. push copies the current matrix one level up; the
 * drawer pops by moving offset back 16.
 */
public final class MatrixStack {
    public static final int MAX_DEPTH = 32;

    public final float[] matrices = new float[MatrixStack.MAX_DEPTH * 16];
    public int offset;

    public MatrixStack() {
        this.loadIdentity();
    }

    /** Makes the current matrix the identity. */
    public void loadIdentity() {
        for (int i = 0; i < 16; i++) {
            this.matrices[this.offset + i] = (i % 5 == 0) ? 1f : 0f;
        }
    }

    /** Copies the current matrix one level up and makes the copy current. */
    public void push() {
        if (this.offset + 16 >= this.matrices.length) {
            throw new GLMatrixStackOverflowException();
        }
        System.arraycopy(this.matrices, this.offset, this.matrices, this.offset + 16, 16);
        this.offset += 16;
    }

    /** Moves the current matrix by (x, y). */
    public void translate(final float x, final float y) {
        final float[] m = this.matrices;
        final int o = this.offset;
        for (int row = 0; row < 4; row++) {
            m[o + 12 + row] += m[o + row] * x + m[o + 4 + row] * y;
        }
    }
}
