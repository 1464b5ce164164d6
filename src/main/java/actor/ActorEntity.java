package actor;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import sprite.AnimatedSprite;

/**
 * An animated stage prop built for its stage assets (TowerStageAssets.manaRingUpperSprite: the
 * upper mana ring, animated over the lower one and attached to the same prop; the mage market
 * builds the same ring as a TouchControl that follows the lower ring).
 */
public class ActorEntity extends AnimatedSprite {

    /** The stage assets the prop belongs to. */
    public final Object owner;

    public ActorEntity(final Object owner, final float x, final float y, final TiledTextureRegion region,
                       final SceneContext sceneContext) {
        super(x, y, region, sceneContext);
        this.owner = owner;
    }
}
