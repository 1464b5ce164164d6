/*
 * Drives see-through effects for the inn's walls. Each frame it compares the walking stage's
 * bounds with a wall sprite and sets the wall and door alpha to 1.0 or 0.4, depending on where the
 * walker's bottom edge lies. Variant 1 sits at 674,624 and any other variant at 522,422. Variant 0
 * handles the room wall and doors, and every other variant handles the outer left wall, its doors
 * and the windows.
 */
package stage.inn;

import app.interact.InteractableActor;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.stage.s08_inn.InnStageAssets;
import region.TextureRegion;
import scene.SceneContext;
import sprite.Sprite;

public final class InnOverlayLayer extends InteractableActor {

    public final int variant;
    public final InnStageAssets assets;

    public InnOverlayLayer(InnStageAssets assets, TextureRegion texture, SceneContext scene, int variant) {
        super(variant == 1 ? 674 : 522, variant == 1 ? 624 : 422, texture, scene, 0, 12);
        this.variant = variant;
        this.assets = assets;
    }

    @Override
    public void update(float delta) {

    switch (variant) {

        case 0:

            WalkingStage stage = GameContext.instance.walkingStage;

            // fade the wall and doors while the walker is horizontally inside the wall and above the doors' bottom edge
            if (stage.x >= assets.roomWallSprite.x
                    && stage.x + stage.getWidth() <= assets.roomWallSprite.x + assets.roomWallSprite.getWidth()) {

                float val =
                        (stage.y + stage.getHeight()
                                >= assets.roomDoors[0].y + assets.roomDoors[0].getHeight())

                                ? 1.0f : 0.4f;

                // When the walker leaves the wall's horizontal span, no branch runs, so the wall
                // and doors keep whichever alpha they last got.
                assets.roomWallSprite.setAlpha(val);

                for (InteractableActor t : assets.roomDoors) {
                    t.setAlpha(val);
                }
            }

            break;

        default:

            stage = GameContext.instance.walkingStage;

            // Alpha stays full when the walker's bottom edge is at or below the wall's y, or at or
            // past the outer doors' bottom edge. Between the two, the wall and doors drop to 0.4
            // and the windows are shown.
            if (stage.x >= assets.outerWallLeftSprite.x
                    && stage.x + stage.getWidth() <= assets.outerWallLeftSprite.x + assets.outerWallLeftSprite.getWidth()) {

                float val =
                        (stage.y + stage.getHeight() <= assets.outerWallLeftSprite.y
                                || stage.y + stage.getHeight() >= assets.outerDoors[0].y + assets.outerDoors[0].getHeight())

                                ? 1.0f : 0.4f;

                assets.outerWallLeftSprite.setAlpha(val);

                for (InteractableActor t : assets.outerDoors) {
                    t.setAlpha(val);
                }

                for (Sprite w : assets.windowSprites) {
                    w.setVisible(val != 1.0f);
                }
            }

            break;
    }

    super.update(delta);

}
}
