/*
 * Pools PropActor sprites for one proximity prop, passing 1 and the pool target to the base pool.
 * Each new actor is built on `spawnTarget` with the prop's texture region and starts at propIndex
 * -1, which EventHandler steps 8 to 12 treat as not yet assigned.
 */
package dortador;

import com.torrono.beyondcode.brinolin.dungeon.props.ProximityDungeonProp;

import sprite.AnimatedSprite;

import app.battle.effect.DamageTextPool;

public final class PropSpawner extends DamageTextPool {
    public final ProximityDungeonProp prop;
    public final scene.SceneContext spawnTarget;

    public PropSpawner(final ProximityDungeonProp prop, final geometry.TiledTextureRegion tiledTextureRegion, final scene.SceneContext poolTarget, final scene.SceneContext spawnTarget) {
        super(1, tiledTextureRegion, poolTarget);
        this.prop = prop;
        this.spawnTarget = spawnTarget;
    }

    @Override
    public final AnimatedSprite createItem() {
        final PropActor propActor = new PropActor(0.0f, 0.0f, this.prop.textureRegion, this.spawnTarget);
        propActor.propIndex = -1;
        return propActor;
    }

    /** recycleAll under the name the proximity prop's release uses. */
    public void releaseAll() {
        recycleAll();
    }

    /**
     * Delegates to `createItem`, so both creation paths build identical actors.
     */
    @Override
    public final Object e() {
        return createItem();
    }
}
