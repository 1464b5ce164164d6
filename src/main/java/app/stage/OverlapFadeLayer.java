/*
 * Each frame, checks every active, visible entity this layer owns in the scene's shared entity
 * list. It passes each one with its visible sibling entities to resolveCollision. Fadeable
 * entities then drop to 0.4 alpha while they overlap the scene's walking stage, and return to 1.0
 * otherwise. Entities owned by other groups are skipped.
 */
package app.stage;

import game.GameContext;

import shape.Shape;
import app.hotspot.Entity;
import app.text.GameHelper;
import app.ui.ZOrderEntityGroup;
import java.util.ArrayList;

/**
 * Group that fades its entities where they overlap the walking stage.
 */
public final class OverlapFadeLayer extends ZOrderEntityGroup {
    public final GameContext scene;

    public OverlapFadeLayer(GameContext scene) {
        super();
        this.scene = scene;
    }

    @Override
    public final void act(float delta) {
        // The base group acts first, so it still runs when the early return below skips fading and
        // sorting.
        super.act(delta);
        ArrayList<Entity> sprites = scene.entities;

        // With no walking stage there is nothing to fade against, and sortEntities is skipped for
        // this frame.
        if (scene.walkingStage == null) {
            return;
        }

        for (int i = 0; i < sprites.size(); i++) {
            Entity sprite1 = sprites.get(i);
            if (!sprite1.isInactive(GameHelper.getActivityData())
                    && sprite1.getParent() != null && sprite1.isVisible()
                    && sprite1.getParent().equals(this)) {
                // Only the outer entity must be active; siblings here may be inactive, and i != j
                // stops self-pairing.
                for (int j = 0; j < sprites.size(); j++) {
                    if (i != j) {
                        Entity sprite2 = sprites.get(j);
                        if (sprite2.getParent() != null
                                && sprite2.isVisible()
                                && sprite2.getParent().equals(this)) {
                            resolveCollision((Shape) sprite1, (Shape) sprite2,
                                    sprite2.getCollisionX(), sprite2.getCollisionY());
                        }
                    }

                }

                if (sprite1.isFadeable()) {
                    // The walking stage is itself in the list and must not fade against itself.
                    if (!sprite1.equals(scene.walkingStage)) {
                        float spriteLeft = sprite1.getBoundsX();
                        float spriteRight = spriteLeft + sprite1.getBoundsMargin();
                        float spriteMiddle1 = sprite1.getBoundsX();
                        // The tested span is inset by the margin on both sides; boundsX 100,
                        // margin 10 and width 80 give 110 to 170.
                        float spriteMiddle2 =
                                spriteMiddle1 + sprite1.getBoundsWidth() - sprite1.getBoundsMargin();
                        float npcX = scene.walkingStage.x;
                        float npcLeft = scene.walkingStage.offsetX + npcX;
                        // The entity's margin is subtracted here, not the stage's; stage x 150,
                        // offsetX 0 and width 40 give 150 to 180, so 170 falls inside.
                        float npcRight = npcX
                                + scene.walkingStage.getBoundsWidth()
                                - sprite1.getBoundsMargin();
                        float tempAlpha = 1.0f;
                        // Fade while the walking stage overlaps the entity's bounds
                        if ((spriteRight >= npcLeft && spriteRight <= npcRight)
                                || (spriteMiddle2 >= npcLeft && spriteMiddle2 <= npcRight)
                                || (spriteRight <= npcLeft && spriteMiddle2 >= npcRight)) {
                            // Vertically, the stage's bottom edge (y plus height) must lie within
                            // the entity's bounds, inclusive.
                            if (scene.walkingStage.getBoundsHeight()
                                    + scene.walkingStage.y >=
                                    sprite1.getBoundsY()
                                    && scene.walkingStage.getBoundsHeight()
                                    + scene.walkingStage.y <=
                                    sprite1.getBoundsY()
                                    + sprite1.getBoundsHeight()) {
                                tempAlpha = 0.4f;
                            }
                        }

                        // Writing only on change avoids reapplying the same alpha every frame.
                        if (tempAlpha != sprite1.getFadeAlpha()) {
                            sprite1.setFadeAlpha(tempAlpha);
                            sprite1.applyFadeAlpha(tempAlpha);
                        }
                    }
                }
            }
        }

        sortEntities();
    }
}
