package app.battle.control;

import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;
import timer.UpdateHandler;

/**
 * An animated panel of the battle menu (BattleController.playerActor: the command bar that slides
 * its frames open and shut; battleFlow: the flow strip that runs the controller's delayed steps).
 * animationMode is the panel's state as the controller sets it: 0 closed, 2 target selection,
 * 4 kept as it is.
 */
public class EffectOwner extends AnimatedSprite {

    public int animationMode;

    public EffectOwner(final float x, final float y, final TiledTextureRegion region, final SceneContext sceneContext) {
        super(x, y, region, sceneContext);
    }

    /** Runs a delayed step on this panel's update (= registerUpdateHandler). */
    public void run(final UpdateHandler handler) {
        registerUpdateHandler(handler);
    }
}
