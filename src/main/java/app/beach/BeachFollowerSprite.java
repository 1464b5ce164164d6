/*
 * Keeps a follower sprite attached to the game's walking stage. On every update it uses its
 * variant and the stage's current position to decide whether to show itself, snaps to the stage's
 * bottom centre when shown, and switches between a moving loop and an idle loop when the stage's
 * animating flag changes. The shared state is GameContext.instance.walkingStage, read fresh each
 * frame, plus this sprite's own animationActive flag.
 */
package app.beach;

import sprite.AnimatedSprite;

import game.GameContext;
import app.stage.WalkingStage;

import geometry.TiledTextureRegion;

import scene.SceneContext;

public final class BeachFollowerSprite extends AnimatedSprite {

    /* Member Fields */
    public final int variant;
    /**
     * Records whether the moving loop (frames 0 to 2) was the last one started. It starts false
     * and is not touched while the sprite is hidden, so after the sprite reappears a loop restarts
     * only if the stage's flag now differs from it.
     */
    public boolean animationActive;

    /* Constructor */
    public BeachFollowerSprite(float x, float y, final int variant, final TiledTextureRegion region, final SceneContext sceneContext) {
        super(x, y, region, sceneContext);

        // Fixed at construction: 0 and 1 have their own y thresholds, and every other value takes
        // the default branch.
        this.variant = variant;
    }

    @Override
    public final void onUpdate(float secondsElapsed) {
        // Check variant
        switch (this.variant) {
            case 0:
                // Get the walking stage
                WalkingStage walkingStage = GameContext.instance.walkingStage;
                if (walkingStage.y > 460.0f) {
                    this.visible = true;
                    // Centres horizontally and bottom-aligns on the stage. With stage x 100, stage
                    // width 64 and sprite width 32, x = 100 + (64 - 32) * 0.5 = 116, and y puts
                    // the sprite's bottom edge on the stage's bottom edge.
                    this.setPosition(walkingStage.x + (walkingStage.getWidth() - this.getWidth()) * 0.5f, walkingStage.y + walkingStage.getHeight() - this.getHeight());
                } else {
                    // Move out of sight
                    this.visible = false;
                    this.setPosition(-2.1474836E09f, -2.1474836E09f);
                }

                // Ensure that we are visible
                if (this.visible) {
                    // Check if we started moving
                    boolean animating = walkingStage.animating.get();
                    // Starts a loop only when the animating flag changes, so a running loop is not
                    // restarted every frame. If the stage is idle when the sprite first shows,
                    // neither call runs, because animationActive is still false.
                    if (animating && !this.animationActive) {
                        this.animationActive = true;
                        this.animate(200L, new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
                    } else if (!animating && this.animationActive) {
                        this.animationActive = false;
                        this.animate(200L, new int[]{3, 4, 5}, Integer.MAX_VALUE, null);
                    }
                }
                break;
            case 1:
                // Get the walking stage
                walkingStage = GameContext.instance.walkingStage;
                // Same logic as variant 0, except the sprite is shown only while the stage's y
                // exceeds 1020.
                if (walkingStage.y > 1020.0f) {
                    this.visible = true;
                    this.setPosition(walkingStage.x + (walkingStage.getWidth() - this.getWidth()) * 0.5f, walkingStage.y + walkingStage.getHeight() - this.getHeight());
                } else {
                    // Move out of sight
                    this.visible = false;
                    this.setPosition(-2.1474836E09f, -2.1474836E09f);
                }

                // Ensure that we are visible
                if (this.visible) {
                    // Check if we started moving
                    boolean animating = walkingStage.animating.get();
                    if (animating && !this.animationActive) {
                        this.animationActive = true;
                        this.animate(200L, new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
                    } else if (!animating && this.animationActive) {
                        this.animationActive = false;
                        this.animate(200L, new int[]{3, 4, 5}, Integer.MAX_VALUE, null);
                    }
                }
                break;
            default:
                // Get the walking stage
                walkingStage = GameContext.instance.walkingStage;
                // Both tests must pass: the stage's right edge (x plus width) must be below 1817,
                // and its y above 1810. Failing either one hides the sprite.
                if ((walkingStage.x + walkingStage.getWidth()) < 1817.0f && walkingStage.y > 1810.0f) {
                    this.visible = true;
                    this.setPosition(walkingStage.x + (walkingStage.getWidth() - this.getWidth()) * 0.5f, walkingStage.y + walkingStage.getHeight() - this.getHeight());
                } else {
                    // Move out of sight
                    this.visible = false;
                    this.setPosition(-2.1474836E09f, -2.1474836E09f);
                }

                // Ensure that we are visible
                if (this.visible) {
                    // Check if we started moving
                    boolean animating = walkingStage.animating.get();
                    if (animating && !this.animationActive) {
                        this.animationActive = true;
                        this.animate(200L, new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
                    } else if (!animating && this.animationActive) {
                        this.animationActive = false;
                        this.animate(200L, new int[]{3, 4, 5}, Integer.MAX_VALUE, null);
                    }
                }
                break;
        }

        // Invoke the base method
        super.onUpdate(secondsElapsed);
    }

}
