package dortador;

import sprite.AnimatedSprite;

/**
 * Sprite with a position offset and the index of its slot in the owning prop's triggered list.
 */
public final class PropActor extends AnimatedSprite {
    public float offsetX;
    public float offsetY;
    public int propIndex;

    public PropActor(final float n, final float n2, final geometry.TiledTextureRegion tiledTextureRegion, final scene.SceneContext sceneContext) {
        super(n, n2, tiledTextureRegion, sceneContext);
    }

    /** animate(long[], int[], int, listener) under the name the crow prop uses. */
    public void animateTimed(final long[] frameDurations, final int[] frames, final int loopCount, final animation.AnimationListener listener) {
        animate(frameDurations, frames, loopCount, listener);
    }

    /** setAnimationListener under the name the bird prop uses (its handler takes over after frames 2-3). */
    public void setEventHandler(final animation.AnimationListener handler) {
        setAnimationListener(handler);
    }
}
