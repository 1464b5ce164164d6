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
}
