/*
 * Marker sprite that follows the stage's bobberSprite frame by frame. After its own animation
 * update it copies bobberSprite's current tile index onto markerSpriteLeft when side is 0, or onto
 * markerSpriteRight for any other side, so the marker shows the same frame.
 */
package app.fishing.ui;

import sprite.AnimatedSprite;
import scene.SceneContext;
import geometry.TiledTextureRegion;

public final class FishingIndicatorSprite extends AnimatedSprite {
    public final int side;
    public final StageLoader owner;

    public FishingIndicatorSprite(StageLoader stage,
                                  TiledTextureRegion tiledTextureRegion,
                                  SceneContext pVertexBufferObjectManager, int side) {
        super(0.0F, 0.0F, tiledTextureRegion, pVertexBufferObjectManager);
        this.side = side;
        this.owner = stage;
    }

    @Override
    public final void onUpdate(float secondsElapsed) {
        // Side 0 falls through to the code after the switch; every other side returns from the
        // default branch.
        switch (side) {
            default:
                super.onUpdate(secondsElapsed);

                StageLoader stageLoader = this.owner;
                AnimatedSprite bobberSprite = stageLoader.bobberSprite;

                // The copy is skipped while bobberSprite is null or disposed, which leaves the
                // marker on its last copied frame.
                if ((bobberSprite != null) && (!bobberSprite.disposed))
                    stageLoader.markerSpriteRight.currentTileIndex = bobberSprite.currentTileIndex;
                return;
            case 0:
                break;
        }
        super.onUpdate(secondsElapsed);
        StageLoader stageLoader = this.owner;
        AnimatedSprite bobberSprite = stageLoader.bobberSprite;
        if ((bobberSprite != null) && (!bobberSprite.disposed))
            stageLoader.markerSpriteLeft.currentTileIndex = bobberSprite.currentTileIndex;
    }
}
