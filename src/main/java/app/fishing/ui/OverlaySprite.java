/*
 * Sprite with two roles chosen by its constructor: the one taking x and y sets id 0, making it the
 * per-frame driver of the reeling check, and the one taking only x sets id 1, making it the button
 * that starts fishing. With id 0, while fishingPhase is 3 and pendingStop is clear, it tests
 * whether the tension knob touches any spawned sprite or whether the rod arm lies inside a visible
 * restricted arc. A hit lowers rod tension, adds health recovery to the fish and blinks the knob
 * with a FishingCallback of type 2. On each update it also places tensionBar from
 * Entity.centerOffset.
 */
package app.fishing.ui;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import sprite.AnimatedSprite;
import app.collision.CollisionHelper;
import entity.Entity;
import input.TouchEvent;
import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import scene.SceneContext;
import geometry.TiledTextureRegion;

import com.torrono.beyondcode.brinolin.fishing.FishingScene;

public final class OverlaySprite extends AnimatedSprite {
    public final int id;
    public final FishingScene scene;
    public OverlaySprite(FishingScene fishingScene, float x, float y, TiledTextureRegion tiledTextureRegion, SceneContext pVertexBufferObjectManager) {
        super(x, y, tiledTextureRegion, pVertexBufferObjectManager);
        this.id = 0;
        this.scene = fishingScene;
    }

    @Override
    public boolean onTouch(TouchEvent touchEvent, float localX, float localY)
    {
        // Only id 1 handles touches itself; any other id passes the touch to the normal sprite
        // handling.
        switch (id) {
            default:
                return super.onTouch(touchEvent, localX, localY);
            case 1:
                FishingScene fishingScene = this.scene;
                // While a resume is pending the touch is ignored but still consumed.
                if (!fishingScene.pendingResume.get())
                {
                    // A press unpauses the scene and shows returnButton's pressed tile 1.
                    if (touchEvent.isDown())
                    {
                        fishingScene.setPauseEnabled(false);
                        fishingScene.returnButton.currentTileIndex = 1;
                    }
                    else if ((!touchEvent.isActionMove()) && (contains(touchEvent.x, touchEvent.y)) && (!touchEvent.isActionCancel()))
                    {
                        // A lift inside the sprite restores tile 0 and starts fishing. A non-move,
                        // non-cancel event inside the sprite that is not a lift changes nothing.
                        if (touchEvent.isActionUp())
                        {
                            fishingScene.returnButton.currentTileIndex = 0;
                            fishingScene.startFishing();
                        }
                    }
                    else
                    {
                        // Any move (even inside the sprite), any cancel, or any event outside the
                        // sprite resets returnButton to tile 0.
                        fishingScene.returnButton.currentTileIndex = 0;
                    }
                }
                return true;
        }
    }

    @Override
    public void onUpdate(float secondsElapsed)
    {
        switch (id) {
            default:
                super.onUpdate(secondsElapsed);
            return;
            case 0:
                super.onUpdate(secondsElapsed);
                FishingScene fishingScene = this.scene;
                ArrayList<AnimatedSprite> spawnedSprites = fishingScene.spawnedSprites;
                AtomicBoolean pendingStop = fishingScene.pendingStop;
                // Collision checks run only in phase 3, and only while no earlier hit is still
                // blinking.
                if (fishingScene.fishingPhase == 3 && !pendingStop.get())
                {
                    boolean hit = false;
                    for (int i = 0; (i < spawnedSprites.size()) && (!hit); i++)
                    {
                        AnimatedSprite spawnedSprite = spawnedSprites.get(i);
                        if (!pendingStop.get())
                        {
                            // boundsA and boundsB are shared static arrays that are refilled for
                            // each sprite, so the knob's bounds are recomputed on every pass
                            // before the intersects test.
                            float[] knobBounds = CollisionHelper.boundsA;
                            CollisionHelper.fillBounds(fishingScene.tensionKnob, knobBounds);
                            float[] spriteBounds = CollisionHelper.boundsB;
                            CollisionHelper.fillBounds(spawnedSprite, spriteBounds);
                            if (CollisionHelper.intersects(knobBounds, spriteBounds, 4)) {
                                hit = true;
                            }
                        }
                    }
                    // The arc check runs only when no sprite was hit and canReel is set.
                    // restrictSprite1 takes precedence when both arcs are visible.
                    if (!hit && fishingScene.canReel)
                    {
                        Entity restrictSprite1 = fishingScene.restrictSprite1;
                        boolean firstActive = restrictSprite1.visible;
                        if (firstActive || fishingScene.restrictSprite2.visible) {
                            float startAngle;
                            if (firstActive) {
                                startAngle = restrictSprite1.rotation;
                            } else {
                                startAngle = fishingScene.restrictSprite2.rotation;
                            }
                            // The arc is 18 degrees wide from restrictSprite1's rotation, or 47
                            // degrees wide from restrictSprite2's.
                            float endAngle = (float)((firstActive ? 18 : 47)) + startAngle;

                            float pos = (fishingScene.rodArm.rotation + 90.0f)%360.0f;

                            // Java's % keeps the sign, so a rod arm at -100 gives (-10) % 360 =
                            // -10, which is lifted here to 350.
                            if (pos < 0.0f)
                                pos += 360.0f;

                            // the restricted arc may wrap past 360 degrees
                            if (endAngle < 360.0f && pos >= startAngle && pos <= endAngle
                                    || endAngle >= 360.0f && ((pos >= startAngle && pos <= 360.0f) || (pos >= 0.0f && pos <= endAngle % 360.0f))) {
                                // With start 350 and end 368 the arc wraps: pos 355 falls in
                                // 350..360 and pos 5 falls in 0..8, so both count as hits.
                                hit = true;
                            }
                        }
                    }
                    // Setting pendingStop here blocks further hits until the type 2 callback
                    // clears it at the end of the blink.
                    if ((hit) && (fishingScene.fishingPhase == 3) && (!pendingStop.get()))
                    {
                        pendingStop.set(true);
                        // Tension drops to the maximum less the fish's hit value: a maximum of 100
                        // and a hit of 30 give 70.
                        fishingScene.setRodTension(fishingScene.maxRodTension - fishingScene.currentFish.getFishItem().getFishData().getRodTensionHit());
                        float recovery = fishingScene.currentFish.getFishItem().getFishData().getRodHitHealthRecovery() - fishingScene.fishingRod.getRodHitCounterRate();
                        float health = fishingScene.health;
                        // Recovery is the fish's hit recovery less the rod's counter rate, floored
                        // at 0; a recovery of 5 less a rate of 8 gives 0 and leaves health
                        // unchanged.
                        if (recovery < 0.0f) {
                            recovery = 0.0F;
                        }
                        fishingScene.setFishHealth(health + recovery, true);
                        // The blink and its pendingStop-clearing callback are set up only when
                        // maxRodTension is positive.
                        if (fishingScene.maxRodTension > 0.0F) {
                            // blink the tension knob
                            Entity tensionSprite = fishingScene.tensionKnob;
                            FishingCallback listener = new FishingCallback(fishingScene, 2);
                            // The 24 alpha steps of 0.05 s alternate between fully transparent and
                            // opaque, making twelve blinks over 1.2 s. FishingCallback type 2
                            // plays the critical hit sound when the blink starts and clears
                            // pendingStop when it ends.
                            SequenceModifier pm = new SequenceModifier(null, listener, new Modifier[]{new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0),
                                    new AlphaModifier(0.05F, 1.0F, 0.0F,0),new AlphaModifier(0.05F, 0.0F, 1.0F,0)});
                                    tensionSprite.registerEntityModifier(pm);
                        }
                    }
                }
                // This runs on every id 0 update, not only during phase 3.
                if (fishingScene.tensionBar != null)
                {
                    // The bar is placed at Entity.centerOffset less half the knob's size, read
                    // straight after the knob's i0 call with its half width and half height.
                    fishingScene.tensionKnob.i0(0.5F * fishingScene.tensionKnob.getWidth(), 0.5F * fishingScene.tensionKnob.getHeight());
                    Entity tensionBar = fishingScene.tensionBar;
                    float[] center = Entity.centerOffset;
                    tensionBar.setPosition(center[0] - 0.5F * fishingScene.tensionKnob.getWidth(), center[1] - 0.5F * fishingScene.tensionKnob.getHeight());
                }
                return;

        }


    }

    /**
     * Button form: y is fixed at 0, and id 1 routes touches to the start-fishing handling.
     */
    public OverlaySprite(FishingScene fishingScene, float x, TiledTextureRegion tiledTextureRegion, SceneContext pVertexBufferObjectManager) {
        super(x, 0.0F, tiledTextureRegion, pVertexBufferObjectManager);
        this.id = 1;
        this.scene = fishingScene;
    }

}
