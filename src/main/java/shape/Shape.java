package shape;

import entity.Entity;
import scene.SceneContext;

/**
 * A rectangular entity that has a size, a blend function and the drawing context (VBOM) it was built
 * with (RectangularShape). The base of sprites, rectangles and texts. Nothing is drawn.
 */
public class Shape extends Entity {

    public static final int BLENDFUNCTION_SOURCE_DEFAULT = 0x0302;
    public static final int BLENDFUNCTION_DESTINATION_DEFAULT = 0x0303;
    public static final int BLENDFUNCTION_SOURCE_PREMULTIPLYALPHA_DEFAULT = 1;

    public int blendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
    public int blendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
    public boolean blendingEnabled;
    /**
     * Set on a dungeon prop's holder shape (ParticleSystemDungeonProp's invisible emitter wrapper):
     * the walker's prop refresh (DungeonWalker.updateProp) skips it, as it is not a prop sprite.
     */
    public boolean persistent;
    public SceneContext sceneContext;

    public Shape(final float x, final float y, final float width, final float height, final SceneContext sceneContext) {
        super(x, y, width, height);
        this.sceneContext = sceneContext;
    }

    @Override
    public void setBlendFunction(final int source, final int destination) {
        super.setBlendFunction(source, destination);
        this.blendFunctionSource = source;
        this.blendFunctionDestination = destination;
    }

    public void setBlendFunctionSource(final int source) {
        this.blendFunctionSource = source;
    }

    public void setBlendFunctionDestination(final int destination) {
        this.blendFunctionDestination = destination;
    }

    public int getBlendFunctionSource() {
        return this.blendFunctionSource;
    }

    public int getBlendFunctionDestination() {
        return this.blendFunctionDestination;
    }

    public boolean isBlendingEnabled() {
        return this.blendingEnabled;
    }

    public void setBlendingEnabled(final boolean enabled) {
        this.blendingEnabled = enabled;
    }

    /** setBlendingEnabled under the name the plaza's props call after building (s46 PlazaStageAssets). */
    public void startAnimation(final boolean enabled) {
        setBlendingEnabled(enabled);
    }

    /** setBlendingEnabled under the name the desert tavern's windows call before their blend function (s37). */
    public void setAnimated(final boolean enabled) {
        setBlendingEnabled(enabled);
    }

    /** Applies a changed colour (onUpdateColor; s41 AldaTo's shade cover after color.set). */
    public void refreshVertices() {
        onUpdateColor();
    }

    public SceneContext getVertexBufferObjectManager() {
        return this.sceneContext;
    }

    /** Sets the size and puts the scale and rotation centres back in the middle. */
    @Override
    public void setSize(final float width, final float height) {
        this.width = width;
        this.height = height;
        resetCenters();
    }

    @Override
    public void setWidth(final float width) {
        setSize(width, this.height);
    }

    @Override
    public void setHeight(final float height) {
        setSize(this.width, height);
    }
}
