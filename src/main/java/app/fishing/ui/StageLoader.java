package app.fishing.ui;

import entity.Entity;
import sprite.AnimatedSprite;

/**
 * The sprites of the fishing spot that the fishing game animates (FishingScene.sceneLayers): the
 * angler (playerSprite) with the rod, line, bobber and splash, the bite alert over the angler,
 * the two markers that copy the bobber's frame, the hook (skyLayer) under the hook entity, all
 * placed relative to the anchor entity. The fight's end stops them all and walks the angler away.
 */
public final class StageLoader {
    public Entity anchorEntity;
    public Entity hookEntity;
    public AnimatedSprite playerSprite;
    public AnimatedSprite rodSprite;
    public AnimatedSprite lineSprite;
    public AnimatedSprite bobberSprite;
    public AnimatedSprite splashSprite;
    public AnimatedSprite alertSprite;
    public AnimatedSprite markerSpriteLeft;
    public AnimatedSprite markerSpriteRight;
    public AnimatedSprite skyLayer;
    /** The fishing line (FishingLineRenderer, which sets itself here): drawn from the rod tip to the hook each frame, hidden while either has no point. */
    public shape.LineSprite weatherOverlay;

    /**
     * The angler's numbered action pose. The pose frame table was lost with the art; the pull
     * frames FishingTickTask sets on playerSprite stay shown (placeholder).
     */
    public void playAction(final int action) {
    }

    /**
     * Shows the chosen rod in the angler's hand (dortador.EventHandler: a rod picked from the
     * inventory). The rod sheet's layout is lost with the art: the rod sprite's frame is the rod's
     * place in FishingRodType, kept inside the sheet (placeholder).
     */
    public void update(final com.torrono.beyondcode.brinolin.fishing.FishingRodType rod) {
        if (this.rodSprite != null && rod != null && this.rodSprite.getTileCount() > 0) {
            this.rodSprite.setCurrentTileIndex(Math.min(rod.ordinal(), this.rodSprite.getTileCount() - 1));
        }
    }

    /** Stops every animation of the spot (the cast is over). */
    public void stopAll() {
        final AnimatedSprite[] sprites = {this.rodSprite, this.lineSprite, this.bobberSprite, this.splashSprite,
                this.playerSprite, this.skyLayer};
        for (final AnimatedSprite sprite : sprites) {
            if (sprite != null) {
                sprite.stopAnimation();
            }
        }
        if (this.alertSprite != null) {
            this.alertSprite.visible = false;
        }
    }
}
