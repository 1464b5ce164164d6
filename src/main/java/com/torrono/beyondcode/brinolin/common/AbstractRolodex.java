/*
 * Builds a row of digit sprites with up and down arrow buttons, and keeps the number they show in
 * digitValues. Slot 0 of digitSprites and digitValues has no arrows and is skipped by getValue;
 * slots 1..numDigits hold the digits, most significant first, and the arrow arrays are indexed one
 * lower. setValue writes both the values and the tile frames, RolodexArrowButton changes one
 * digitValues entry and animates its sprite, and getValue reads the values back. Subclasses supply
 * isBusy, setLocked and onRollFinished, which the arrows and startRoll call around each spin.
 */
package com.torrono.beyondcode.brinolin.common;

import android.opengl.GLES20;
import entity.Entity;
import java.util.Arrays;
import scene.SceneContext;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;

public abstract class AbstractRolodex {
    // Variables
    public final Entity position;
    /** position under the name the haggle dialog attaches the spinner by. */
    public final Entity root;

    /**
     * Length numDigits + 1: index 0 is the extra leading slot, and indices 1..numDigits are the
     * digits shown left to right.
     */
    public final AnimatedSprite[] digitSprites;
    /**
     * Length numDigits; upArrows[i] and downArrows[i] belong to digitSprites[i + 1].
     */
    public final AnimatedSprite[] upArrows;
    public final AnimatedSprite[] downArrows;

    /**
     * Parallel to digitSprites; slot 0 is never written, because setValue only sets its tile and
     * the arrows start at index 1.
     */
    public final int[] digitValues;

    // Constructor
    public AbstractRolodex(final float x, final float y, final int numDigits, final TiledTextureRegion digitTiledTextureRegion, final TiledTextureRegion arrowTiledTextureRegion, final SceneContext sceneContext) {
        // Initialize variables
        position = new Entity(x, y);
        root = position;

        digitSprites = new AnimatedSprite[numDigits + 1];
        upArrows = new AnimatedSprite[numDigits];
        downArrows = new AnimatedSprite[numDigits];

        digitValues = new int[numDigits + 1];

        // Ensure all digits are set to zero.
        Arrays.fill(digitValues, 0);

        // Create and populate rolodex digits
        final float hpad = 4;

        for (int index = 0; index < digitSprites.length; index++) {
            // Create digits
            final float xPos = index * 3;
            // xPos is index * 3 because each sprite is scaled 3x from its top-left corner, so the
            // slots sit one scaled tile width apart; digits start below the up-arrow row plus
            // hpad.
            digitSprites[index] = new AnimatedSprite(digitTiledTextureRegion.getTileWidth() * xPos, arrowTiledTextureRegion.getTileHeight() + hpad, digitTiledTextureRegion, sceneContext);
            digitSprites[index].setScaleCenter(0, 0);
            digitSprites[index].setScale(3);
            digitSprites[index].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            position.addChild(digitSprites[index]);

            // Create arrows
            if (index > 0) {
                // Each arrow keeps index, the digitSprites slot it changes, while it is stored at
                // index - 1 in the arrow arrays.
                final int arrowIndex = index - 1;

                // Create upArrows
                upArrows[arrowIndex] = new RolodexArrowButton(this, digitTiledTextureRegion.getTileWidth() * xPos, arrowTiledTextureRegion, sceneContext, index);
                upArrows[arrowIndex].currentTileIndex = 2;
                upArrows[arrowIndex].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                position.addChild(upArrows[arrowIndex]);

                // Create downArrows
                downArrows[arrowIndex] = new RolodexArrowButton(this, digitTiledTextureRegion.getTileWidth() * xPos, digitSprites[index].getHeight() * 3 + digitSprites[index].y
                    + hpad, arrowTiledTextureRegion, sceneContext, index);
                position.addChild(downArrows[arrowIndex]);
                downArrows[arrowIndex].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                downArrows[arrowIndex].currentTileIndex = 0;
            }
        }
    }

    /** The spinner's teardown (refreshDigits) under the name the haggle dialog calls it by. */
    public final void dispose() {
        refreshDigits();
    }

    public final void refreshDigits() {
        for (int sindex = 0; sindex < digitSprites.length; sindex++) {
            digitSprites[sindex].detachSelf();
            digitSprites[sindex].dispose();

            // The arrow arrays are one shorter than digitSprites, so this guard stops at the last
            // arrow; each sprite is disposed once.
            if (sindex < upArrows.length) {
                upArrows[sindex].detachSelf();
                upArrows[sindex].dispose();
                downArrows[sindex].detachSelf();
                downArrows[sindex].dispose();
            }
        }
    }

    /** Returns the entire value of the rolodex */
    public final int getValue() {
        int total = 0;

        // Walks from the last slot down to 1, giving slot i the weight 10^(length - i - 1): with
        // numDigits 3 (length 4) and digits 1, 2, 5 in slots 1..3, this gives 100 + 20 + 5 = 125.
        // A value above 9 is skipped.
        for (int index0 = digitSprites.length - 1; index0 > 0; index0--) {
            if (digitValues[index0] > 9) {
                continue;
            }

            total = (int) (Math.pow(10, digitSprites.length - index0 - 1) * digitValues[index0] + total);
        }

        return total;
    }

    /** Sets all rolodex digits to the specified integer */
    public final void setValue(final int value) {
        // Retrieve and store string of new value
        final char[] valueStr = ("" + value).toCharArray();

        for (int index0 = 0; index0 < digitSprites.length; index0++) {
            if (index0 == 0) {
                // Slot 0 always shows tile 0x0B and gets no value.
                digitSprites[index0].currentTileIndex = 0x0B;
            }
            else {
                // Right-aligns the decimal string on the digits: for value 42 and numDigits 3,
                // slot 1 gets strIndex -1 and is zeroed, slot 2 reads '4' and slot 3 reads '2'. A
                // longer number keeps only its last numDigits characters.
                final int strIndex = valueStr.length - 1 - (digitSprites.length - 1 - index0);

                if (strIndex < 0) {
                    digitValues[index0] = 0;
                    digitSprites[index0].currentTileIndex = 0;
                    continue;
                }

                // Set the digit's value and set it's frame index
                // appropriately
                switch (valueStr[strIndex]) {
                    case '0': {
                        digitValues[index0] = 0;
                        digitSprites[index0].currentTileIndex = 0x0;
                        break;
                    }
                    case '1': {
                        digitValues[index0] = 1;
                        digitSprites[index0].currentTileIndex = 0x1;
                        break;
                    }
                    case '2': {
                        digitValues[index0] = 2;
                        digitSprites[index0].currentTileIndex = 0x2;
                        break;
                    }
                    case '3': {
                        digitValues[index0] = 3;
                        digitSprites[index0].currentTileIndex = 0x3;
                        break;
                    }
                    case '4': {
                        digitValues[index0] = 4;
                        digitSprites[index0].currentTileIndex = 0x4;
                        break;
                    }
                    case '5': {
                        digitValues[index0] = 5;
                        digitSprites[index0].currentTileIndex = 0x5;
                        break;
                    }
                    case '6': {
                        digitValues[index0] = 6;
                        digitSprites[index0].currentTileIndex = 0x6;
                        break;
                    }
                    case '7': {
                        digitValues[index0] = 7;
                        digitSprites[index0].currentTileIndex = 0x7;
                        break;
                    }
                    case '8': {
                        digitValues[index0] = 8;
                        digitSprites[index0].currentTileIndex = 0x8;
                        break;
                    }
                    case '9': {
                        digitValues[index0] = 9;
                        digitSprites[index0].currentTileIndex = 0x9;
                        break;
                    }
                }
            }
        }
    }

    // Actions
    public abstract boolean isBusy();

    /**
     * onRollFinished under the name the digit spin's end (DungeonSceneTask kind 17) calls: the
     * rolodex takes the new value (the haggle price) before the digit is shown again and unlocked.
     */
    public final void startRoll() {
        onRollFinished();
    }

    public abstract void onRollFinished();

    /**
     * RolodexArrowButton calls setLocked(true) before each spin, and the arrows ignore touches
     * while isBusy returns true.
     */
    public abstract void setLocked(boolean value);
}
