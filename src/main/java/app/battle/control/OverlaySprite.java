package app.battle.control;

import region.TextureRegion;
import scene.SceneContext;
import sprite.Sprite;

/**
 * The overlay over the battle menu (BattleController.menuState): while enabled is false the menu
 * under it takes no command.
 */
public class OverlaySprite extends Sprite {

    public boolean enabled = true;

    public OverlaySprite(final float x, final float y, final TextureRegion region, final SceneContext sceneContext) {
        super(x, y, region, sceneContext);
    }
}
