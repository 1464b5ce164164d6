package app.fishing.ui;

import entity.Entity;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * The fishing game's intro: the angler (mainSprite, bottom-aligned on its first tile), the title
 * label and the scenery layers, put back at their start places before the intro plays
 * (TaskDispatcher kind 20). The intro's art and script were lost with the first commit: the
 * sprites are placeholders built on the tile set given, and start() only shows the layer.
 */
public final class FishingIntroLayer extends Entity {
    /** How far right of the screen's left edge the angler and the label start. */
    public static final float OFFSET_X = 0.0F;

    public final TiledTextureRegion tileSet;
    public final AnimatedSprite mainSprite;
    public final AnimatedSprite labelSprite;
    public final AnimatedSprite backSprite;
    public final AnimatedSprite coverSprite;
    public final AnimatedSprite baseSprite;
    public final AnimatedSprite sideSprite;
    public final AnimatedSprite topSprite;
    public final AnimatedSprite frontSprite;

    public FishingIntroLayer(final TiledTextureRegion tileSet, final SceneContext sceneContext) {
        this.tileSet = tileSet;
        this.backSprite = this.add(sceneContext);
        this.baseSprite = this.add(sceneContext);
        this.sideSprite = this.add(sceneContext);
        this.mainSprite = this.add(sceneContext);
        this.labelSprite = this.add(sceneContext);
        this.topSprite = this.add(sceneContext);
        this.frontSprite = this.add(sceneContext);
        this.coverSprite = this.add(sceneContext);
        this.visible = false;
    }

    private AnimatedSprite add(final SceneContext sceneContext) {
        final AnimatedSprite sprite = new AnimatedSprite(0.0F, 0.0F, this.tileSet, sceneContext);
        this.attachChild(sprite);
        return sprite;
    }

    /** Shows the intro from its start places. */
    public void start() {
        this.visible = true;
    }
}
