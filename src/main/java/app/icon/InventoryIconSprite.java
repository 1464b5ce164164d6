package app.icon;

import app.zalnoBex.ActorStepCallback;

import label.TextLabel;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * The item slot icon (app.zalnoBex.ActorStepCallback) under the names the harvestable props
 * (app.sprite.InteractiveSprite) build it by: build() = create(), background = the amount label,
 * overlay = the picture frame (the same objects, as InteractiveItemActor reads label and frame).
 */
public class InventoryIconSprite extends ActorStepCallback {
    /** The amount label (= label). */
    public TextLabel background;
    /** The picture (= frame). */
    public AnimatedSprite overlay;

    public InventoryIconSprite(final float x, final float y, final SceneContext context) {
        super(x, y, context);
        this.background = this.label;
        this.overlay = this.frame;
    }

    /** create under the name the harvestable props call it by. */
    public void build() {
        create();
        this.background = this.label;
        this.overlay = this.frame;
    }
}
