package drawing;

import matrix.MatrixStack;

/**
 * The state of one draw pass (GLState): the model-view matrix stack that entities push, move and
 * pop while they draw. No renderer runs in this build, so nothing reads the result.
 */
public final class DrawContext {
    public final MatrixStack matrixStack = new MatrixStack();

    /** Moves the current model-view matrix by (x, y). */
    public void translate(final float x, final float y) {
        this.matrixStack.translate(x, y);
    }
}
