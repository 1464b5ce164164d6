package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import input.TouchEvent;
import scene.SceneContext;
import sprite.AnimatedSprite;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;

/**
 * Arrow above or below one rolodex digit; direction 1 (the x,y constructor) uses the down-arrow
 * frames 0 and 1, direction 0 uses the up-arrow frames 2 and 3.
 */
public final class RolodexArrowButton extends AnimatedSprite {
    // Variables
    public final int direction;

    public final AbstractRolodex rolodex;

    public final int digitIndex;

    // Constructor
    public RolodexArrowButton(final AbstractRolodex parent, final float x, final float y, final TiledTextureRegion tiledTextureRegion,
        final SceneContext das, final int digitIndex) {
        super(x, y, tiledTextureRegion, das);
        direction = 1;
        rolodex = parent;
        this.digitIndex = digitIndex;
    }

    // Constructor
    public RolodexArrowButton(final AbstractRolodex parent, final float x, final TiledTextureRegion tiledTextureRegion,
        final SceneContext das, final int digitIndex) {
        // Up arrows sit on the top row, so y is fixed at 0.
        super(x, 0, tiledTextureRegion, das);
        direction = 0;
        rolodex = parent;
        this.digitIndex = digitIndex;
    }

    @Override
    public boolean onTouch(final TouchEvent event, final float localX, final float localY) {
        // digitIndex counts from 1 because digit sprite 0 has no arrows, hence the digitIndex - 1
        // lookup into the arrow arrays.
        switch (direction) {
            case 0: {
                // Retrieve sprite array from rolodex
                final AnimatedSprite[] digitSprites = rolodex.digitSprites;

                // Confirm the arrow is enabled and the rolodex is not busy
                if ((rolodex.isBusy() == false) && rolodex.upArrows[digitIndex - 1].visible) {
                    // Set the button's state to pressed
                    if ((event.action == 0) && (visible == true)) {
                        currentTileIndex = 3;
                    }
                    // Set the button's state to released
                    else if (((event.isActionOutside() == true) || (contains(event.x, event.y) == false)) || ((event.isHeld() == true) && (visible == true))) {
                        // A touch that leaves the arrow, or is held, only restores the idle frame
                        // and never changes the value.
                        currentTileIndex = 2;
                    }
                    // Increment the value contained by this button
                    else if ((event.action == 1) && (visible == true)) {
                        // Set the button's state to released
                        currentTileIndex = 2;

                        // Lock rolodex and animate spinner
                        if (digitSprites[digitIndex].isAnimationRunning() == false) {
                            // The rolodex stays locked until the spin animation completes; a
                            // second tap during a spin is ignored by the spinning check.
                            rolodex.setLocked(true);

                            // Play the spinner effect
                            CommonAssets.getEffect(CommonEffectType.SPINNER_ROLODEX).play();
                            // This is the rolodex's own array, not a copy, so the change is
                            // visible to getValue immediately.
                            int[] tempDigits = rolodex.digitValues;

                            // Increment this digit's value
                            tempDigits[digitIndex]++;

                            // Enforce upper limit on the digit's value
                            if (tempDigits[digitIndex] > 9) {
                                // Digits clamp at 9 instead of wrapping, so tapping up on 9
                                // replays the spin but keeps 9.
                                tempDigits[digitIndex] = 9;
                            }

                            // Set the correct animation for the current digit
                            final AnimatedSprite digitSprite = digitSprites[digitIndex];
                            // Three spinner frames followed by the new digit shown twice; with the
                            // timings below one spin lasts 50+50+50+25+25 = 200 ms.
                            final int[] frames = new int[] { 0x0E, 0x0D, 0x0C, tempDigits[digitIndex], tempDigits[digitIndex] };
                            final DungeonSceneTask task = new DungeonSceneTask(this, 0x11);
                            final AnimatedSprite track = digitSprite.animationTrack;
                            track.setup(new long[] { 50, 50, 50, 25, 25 }, 5, frames, 0);
                            digitSprite.animate(task);
                        }
                    }
                }

                // The touch is always consumed, even when the rolodex is busy or the arrow
                // disabled.
                return true;
            }
            default: {
                // Retrieve sprite array from rolodex
                final AnimatedSprite[] digitSprites = rolodex.digitSprites;

                // Confirm the arrow is enabled and the rolodex is not busy
                if ((rolodex.isBusy() == false) && rolodex.downArrows[digitIndex - 1].visible) {
                    // Determine if the arrow has been pressed and set its frame
                    // index appropriately.
                    if ((event.action == 0) && (visible == true)) {
                        // Set the button's state to pressed
                        currentTileIndex = 1;
                    }
                    // Determine if the arrow has been released and set its
                    // frame index
                    // appropriately.
                    else if (((event.isActionOutside() == true) || (contains(event.x, event.y) == false)) || ((event.isHeld() == true) && (visible == true))) {
                        // Set the button's state to released
                        currentTileIndex = 0;
                    }
                    // Determine if the arrow has been activated and act on the
                    // event.
                    else if ((event.action == 1) && (visible == true)) {
                        // Set the button's state to released
                        currentTileIndex = 0;

                        // Lock rolodex and animate spinner
                        if (digitSprites[digitIndex].isAnimationRunning() == false) {
                            // Lock the rolodex
                            rolodex.setLocked(true);

                            // Play the spinner effect
                            CommonAssets.getEffect(CommonEffectType.SPINNER_ROLODEX).play();
                            int[] tempDigits = rolodex.digitValues;

                            // Decrement this digit's value
                            tempDigits[digitIndex]--;

                            // Enforce the lower limit on the digit's value
                            if (tempDigits[digitIndex] < 0) {
                                // Digits clamp at 0 instead of wrapping below zero.
                                tempDigits[digitIndex] = 0;
                            }

                            // Set the correct animation for the current digit
                            final AnimatedSprite digitSprite = digitSprites[digitIndex];
                            // Spinner frames run in the reverse order from the up arrow, so the
                            // digit appears to roll the other way.
                            final int[] frames = new int[] { 0x0C, 0x0D, 0x0E, tempDigits[digitIndex], tempDigits[digitIndex] };
                            final DungeonSceneTask task = new DungeonSceneTask(this, 0x11);
                            final AnimatedSprite track = digitSprite.animationTrack;
                            track.setup(new long[] { 50, 50, 50, 25, 25 }, 5, frames, 0);
                            digitSprite.animate(task);
                        }
                    }
                }

                return true;
            }
        }
    }
}
