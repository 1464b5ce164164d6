/*
 * One cell of a 12-column grid: a 44 by 44 transparent background rectangle holding a gem sprite,
 * with a shadow sprite inside the gem, plus a separate ActionButton at the same spot.
 * setMarkerType picks the gem's tile and tint from a GameMarkerType and jiggles it once after each
 * reset. reset hides the cell and calls playIdleAnimation, which either waits on a half-second
 * delay reporting to MixGameTimerListener or plays a two-particle spawn effect from the scene's
 * pool. refreshMarker counts connected slots of the cell's type by a flood fill over
 * MixGameParameter's shared marker map. removeMarker fades the background out before running a
 * CallbackDispatcher.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;

import java.util.Arrays;

import org.andengine.util.color.Color;

public final class MixGameCell {
    public static final Color COLOR_PURPLE = new Color(0.91764706f, 0.44705883f, 1.0f);
    public static final Color COLOR_GOLD = new Color(0.9843137f, 0.77254903f, 0.23921569f);
    public static final Color COLOR_TURQUOISE = new Color(0.69803923f, 0.9647059f, 0.9607843f);
    public static final Color COLOR_GREEN = Color.k;
    public static final Color COLOR_XP = new Color(0.62352943f, 0.95686275f, 0.9529412f);
    public static final Color COLOR_RED = new Color(0.99215686f, 0.3647059f, 0.37254903f);
    public static final Color COLOR_LIME = new Color(0.9098039f, 0.99215686f, 0.30588236f);
    public final int index;
    public final sprite.AnimatedSprite shadowSprite;
    public final sprite.AnimatedSprite gemSprite;
    public final shape.RectangleSprite background;
    public final ActionButton actor;
    /**
     * Set true by reset and false by removeMarker.
     */
    public boolean collected;
    /**
     * Slots of this cell's type reached by the last flood fill, not counting bonus markers;
     * refreshMarker zeroes it before each fill.
     */
    public int matchCount;
    /**
     * One visited flag per entry of MixGameParameter.instance.markerTypeMap, sized once in the
     * constructor, so the map must exist before cells are built and must not grow while they live.
     */
    public final boolean[] matchedFlags;
    public GameMarkerType markerType;
    /**
     * Cleared by reset and set by animateJiggle; setMarkerType jiggles the gem only while it is
     * false.
     */
    public boolean revealed;
    public MixGameCellGroup group;
    /** The mix game screen whose touch areas the cell's actor is registered in (set by MixGameScene.onStart). */
    public MixGameScreen overlay;

    public MixGameCell(int cellIndex, geometry.TiledTextureRegion tiledTextureRegion, geometry.TiledTextureRegion tiledTextureRegion2, scene.SceneContext manager) {
        this.index = cellIndex;
        this.matchedFlags = new boolean[MixGameParameter.instance.markerTypeMap.length];
        // Column = cellIndex % 12 and row = cellIndex / 12, offset by (26, 20); for example, index 13 sits at (70,
        // 64).
        float x = (float)(cellIndex % 12) * 44.0f + 26.0f;
        float y = (float)(cellIndex / 12) * 44.0f + 20.0f;
        this.background = new shape.RectangleSprite(x, y, 44.0f, 44.0f, manager);
        // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, ordinary
        // alpha blending, used for every sprite of the cell.
        this.background.blendFunctionSource = 770;
        this.background.blendFunctionDestination = 771;
        // The background starts transparent; removeMarker skips its fade while alpha is still 0.
        this.background.setAlpha(0.0f);
        // The gem rests at (2, 2) inside the background; reset, setMarkerType and the end of the
        // jiggle path all return it there.
        this.gemSprite = new sprite.AnimatedSprite(2.0f, 2.0f, tiledTextureRegion, manager);
        this.gemSprite.blendFunctionSource = 770;
        this.gemSprite.blendFunctionDestination = 771;
        this.gemSprite.setScale(1.0f);
        this.background.attachChild(this.gemSprite);
        this.shadowSprite = new sprite.AnimatedSprite(0.0f, 0.0f, tiledTextureRegion2, manager);
        this.shadowSprite.blendFunctionSource = 770;
        this.shadowSprite.blendFunctionDestination = 771;
        this.shadowSprite.setAlpha(0.0f);
        this.gemSprite.attachChild(this.shadowSprite);
        // The touch actor receives the cell itself and the same position, and is kept at alpha 0
        // so it does not show.
        this.actor = new ActionButton(this, x, y, manager);
        this.actor.blendFunctionSource = 770;
        this.actor.blendFunctionDestination = 771;
        this.actor.setAlpha(0.0f);
    }

    // Flood fill from a grid position over neighbouring slots of the given type; bonus markers are passed through but not counted.
    public final void markMatches(int n, int n2, GameMarkerType gameMarkerType) {
        // Integer.MIN_VALUE means there is no slot for (n, n2); that ends this branch of the fill.
        int n3 = MixGameParameter.gridSlotAdjacentSlots(n, n2);
        if (n3 == Integer.MIN_VALUE) {
            return;
        }
        // Neighbour coordinates, in the order left, up, right, down.
        int[] nArray = new int[]{n - 1, n, n + 1, n};
        int[] nArray2 = new int[]{n2, n2 - 1, n2, n2 + 1};
        GameMarkerType gameMarkerType2 = MixGameParameter.instance.markerTypeMap[n3];
        // A slot of another type stops the fill unless it is XP, GOLD, TIME_UP or TIME_DOWN.
        // Because the search keeps the original type, a bonus only bridges to matching slots or to
        // further bonuses.
        if (gameMarkerType2 != gameMarkerType && gameMarkerType2 != GameMarkerType.XP && gameMarkerType2 != GameMarkerType.GOLD && gameMarkerType2 != GameMarkerType.TIME_UP && gameMarkerType2 != GameMarkerType.TIME_DOWN) {
            return;
        }
        // Visited check: without it, two adjacent matching slots would recurse into each other
        // without end.
        if (this.matchedFlags[n3]) {
            return;
        }
        this.matchedFlags[n3] = true;
        // Example: on a row with red at columns 1, 3, 4 and 5, XP at column 2 and nothing red
        // above or below, a fill from column 3 counts 4. The XP links column 1 in but adds nothing
        // itself.
        switch (gameMarkerType2) {
            default: {
                ++this.matchCount;
                break;
            }
            case XP: 
            case GOLD: 
            case TIME_UP: 
            case TIME_DOWN: {
                break;
            }
        }
        // n2 is reused as the loop counter; the neighbour rows are already saved in nArray2.
        // Recursion depth can reach the number of connected slots.
        for (n2 = 0; n2 < 4; ++n2) {
            this.markMatches(nArray[n2], nArray2[n2], gameMarkerType);
        }
    }

    public final void reset() {
        this.revealed = false;
        // Any running jiggle is stopped first, then the gem goes back to its rest offset.
        this.gemSprite.clearEntityModifiers();
        this.gemSprite.setPosition(2.0f, 2.0f);
        this.collected = true;
        this.gemSprite.currentTileIndex = 0;
        this.gemSprite.setColor(Color.a);
        entity.Entity sprite = this.background;
        sprite.clearEntityModifiers();
        // Scale 0 hides the background and everything attached to it until setMarkerType or the
        // spawn effect brings it back to 1.
        sprite.setScale(0.0f);
        this.playIdleAnimation();
    }

    public final void refreshMarker() {
        // Only recounts while the shared hasPendingUpdate flag is set; the flags and count are
        // cleared first so the last fill's visits do not block this one.
        if (MixGameParameter.instance.hasPendingUpdate) {
            Arrays.fill(this.matchedFlags, false);
            this.matchCount = 0;
            // The fill starts at this cell's own column and row; for example, index 27 starts at
            // (3, 2).
            this.markMatches(this.index % 12, this.index / 12, this.markerType);
        }
    }

    public final void playIdleAnimation() {
        // Rolls below 99 wait 0.5 s on the background and hand over to MixGameTimerListener mode
        // 0; any roll of 99 or more plays the spawn effect with MixGameActionListener mode 0 as
        // its listener.
        if (CommonUtils.randomInt(0, 100) < 99) {
            modifier.DelayModifier delayModifier = new modifier.DelayModifier(0.5f, new MixGameTimerListener(this, 0));
            this.background.registerEntityModifier(delayModifier);
            return;
        }
        this.playSpawnEffect(new MixGameActionListener(this, 0));
    }

    /** playSpawnEffect under the name the cell's idle listener uses. */
    public final void startEffect(ActionListener actionListener) {
        this.playSpawnEffect(actionListener);
    }

    public final void playSpawnEffect(ActionListener actionListener) {
        MixGameScene mixGameScene = MixGameScene.instance;
        sprite.Sprite sprite = (sprite.Sprite)mixGameScene.buttonEffect.d();
        mixGameScene.particleList.add(sprite);
        // Pooled sprites may still carry modifiers and a parent from earlier use, hence
        // clearEntityModifiers here and the hasParent check before attaching to effectLayer.
        sprite.clearEntityModifiers();
        sprite.setBlendFunction(770, 771);
        shape.RectangleSprite cellBackground = this.background;
        float f = cellBackground.x;
        float f2 = layout.LayoutMath.diffScaleOffset(cellBackground.width, sprite.width, 0.5f, f);
        float f3 = cellBackground.y;
        sprite.setPosition(f2, layout.LayoutMath.diffScaleOffset(cellBackground.height, sprite.height, 0.5f, f3));
        if (!sprite.hasParent()) {
            mixGameScene.effectLayer.attachChild(sprite);
        }
        // The sprite starts hidden. Its fade runs from alpha 0.3 to 0 over 1.5 s alongside a 1.7 s
        // scale from 0.15 to 1, and MixGameSpriteListener mode 0 is passed as the parallel
        // modifier's listener.
        sprite.setVisible(false);
        MixGameSpriteListener entityModifierListener = new MixGameSpriteListener(mixGameScene, sprite, 0);
        modifier.Modifier[] modifierArray = new modifier.Modifier[]{new modifier.AlphaModifier(1.5f, 0.3f, 0.0f, 0), new modifier.ScaleModifier(1.7f, 0.15f, 1.0f)};
        sprite.registerEntityModifier(new modifier.ParallelModifier(entityModifierListener, modifierArray));
        sprite.Sprite sprite2 = (sprite.Sprite)mixGameScene.buttonEffect.d();
        mixGameScene.particleList.add(sprite2);
        sprite2.clearEntityModifiers();
        sprite2.setBlendFunction(770, 771);
        float f4 = cellBackground.x;
        float f5 = layout.LayoutMath.diffScaleOffset(cellBackground.width, sprite.width, 0.5f, f4);
        float f6 = cellBackground.y;
        sprite2.setPosition(f5, layout.LayoutMath.diffScaleOffset(cellBackground.height, sprite.height, 0.5f, f6));
        if (!sprite2.hasParent()) {
            mixGameScene.effectLayer.attachChild(sprite2);
        }
        sprite2.setVisible(false);
        MixGameSpriteListener entityModifierListener2 = new MixGameSpriteListener(mixGameScene, sprite2, 1);
        // The second sprite runs the same fade and scale after a 0.6 s delay; MixGameSignalHandler
        // mode 1 is attached to the parallel part and MixGameSpriteListener mode 1 to the whole
        // sequence.
        modifier.DelayModifier delayModifier = new modifier.DelayModifier(0.6f);
        MixGameSignalHandler signalFuncAction = new MixGameSignalHandler(sprite2, 1);
        modifier.Modifier[] modifierArray2 = new modifier.Modifier[]{new modifier.AlphaModifier(1.5f, 0.3f, 0.0f, 0), new modifier.ScaleModifier(1.7f, 0.15f, 1.0f)};
        modifier.Modifier[] modifierArray3 = new modifier.Modifier[]{delayModifier, new modifier.ParallelModifier(signalFuncAction, modifierArray2)};
        sprite2.registerEntityModifier(new modifier.SequenceModifier(null, entityModifierListener2, modifierArray3));
        // The background grows from 0 to 1 on both axes in 0.2 s with sine-out easing, and
        // actionListener.onComplete fires when that ends, well before the 1.5 s particles do.
        MixCompletionCallback mixCompletionCallback = new MixCompletionCallback(1, actionListener);
        app.event.util.EasingFunction easingFunction = app.event.util.EasingFunction.sineOut();
        cellBackground.registerEntityModifier(new modifier.ScaleModifier(0.2f, 0.0f, 1.0f, 0.0f, 1.0f, mixCompletionCallback, easingFunction, 1));
    }

    public final void setMarkerType(GameMarkerType gameMarkerType) {
        // Null is ignored and leaves the previous type and look unchanged.
        if (gameMarkerType == null) {
            return;
        }
        // markerType is stored before animateJiggle runs, because that method switches on it.
        this.markerType = gameMarkerType;
        this.background.setScale(1.0f);
        this.gemSprite.setPosition(2.0f, 2.0f);
        if (!this.revealed) {
            this.animateJiggle();
        }
        // Plain gems use tile 0 with their own colour; GOLD, XP, TIME_DOWN and TIME_UP use tiles
        // 1, 2, 3 and 4; BLANK hides the gem. A type with no case returns and keeps the previous
        // tile and tint.
        switch (gameMarkerType) {
            default: {
                return;
            }
            case BLANK: {
                this.gemSprite.visible = false;
                return;
            }
            case GEM_RED: {
                this.gemSprite.visible = true;
                this.gemSprite.currentTileIndex = 0;
                this.gemSprite.setColor(COLOR_RED);
                return;
            }
            case GEM_GREEN: {
                this.gemSprite.visible = true;
                this.gemSprite.currentTileIndex = 0;
                this.gemSprite.setColor(COLOR_GREEN);
                return;
            }
            case XP: {
                this.gemSprite.visible = true;
                this.gemSprite.currentTileIndex = 2;
                this.gemSprite.setColor(COLOR_XP);
                return;
            }
            case GOLD: {
                this.gemSprite.visible = true;
                this.gemSprite.currentTileIndex = 1;
                this.gemSprite.setColor(COLOR_GOLD);
                return;
            }
            case TIME_DOWN: {
                this.gemSprite.visible = true;
                this.gemSprite.currentTileIndex = 3;
                this.gemSprite.setColor(Color.a);
                return;
            }
            case TIME_UP: {
                this.gemSprite.visible = true;
                this.gemSprite.currentTileIndex = 4;
                this.gemSprite.setColor(Color.a);
                return;
            }
            case GEM_TURQUISE: {
                this.gemSprite.visible = true;
                this.gemSprite.currentTileIndex = 0;
                this.gemSprite.setColor(COLOR_TURQUOISE);
                return;
            }
            case GEM_PURPLE: {
                this.gemSprite.visible = true;
                this.gemSprite.currentTileIndex = 0;
                this.gemSprite.setColor(COLOR_PURPLE);
                return;
            }
            // GEM_LIME leaves the switch and is handled by the lines below it.
            case GEM_LIME: 
        }
        this.gemSprite.visible = true;
        this.gemSprite.currentTileIndex = 0;
        this.gemSprite.setColor(COLOR_LIME);
    }

    public final void animateJiggle() {
        // Set before the motion starts, so a setMarkerType call during the jiggle does not start a
        // second one.
        this.revealed = true;
        float f = 0.0f;
        float f2 = 0.0f;
        // Pick a random nudge, retrying until it is non-zero; only these gems may also move horizontally.
        do {
            // Example: for a red gem, rolls of 1 then 0 give f = 2 and f2 = 0, and the loop ends.
            // For GOLD only f2 can change, so the loop retries until a roll moves it. markerType
            // must already be set, since switching on null throws.
            if (f != 0.0f || f2 != 0.0f) break;
            switch (this.markerType) {
                default: {
                    switch (CommonUtils.randomInt(0, 2)) {
                        default: {
                            break;
                        }
                        case 0: {
                            break;
                        }
                        case 1: {
                            f2 = 2.0f;
                            break;
                        }
                        case 2: {
                            f2 = -2.0f;
                        }
                    }
                    continue;
                }
                case GEM_RED: 
                case GEM_GREEN: 
                case GEM_PURPLE: 
                case GEM_TURQUISE: {
                    switch (CommonUtils.randomInt(0, 2)) {
                        case 0: {
                        }
                        default: {
                            break;
                        }
                        case 1: {
                            f = 2.0f;
                            break;
                        }
                        case 2: {
                            f = -2.0f;
                            break;
                        }
                    }
                }
            }
            switch (CommonUtils.randomInt(0, 2)) {
                case 0: {
                    break;
                }
                case 1: {
                    f2 = 2.0f;
                    break;
                }
                case 2: {
                    f2 = -2.0f;
                }
            }
        } while (true);
        // Three-point path: the gem's current position, the nudged point, then the rest offset (2,
        // 2).
        motion.MovePath waypoint = new motion.MovePath(3);
        entity.Entity entity = this.gemSprite;
        waypoint.addPoint(entity.x, entity.y);
        waypoint.addPoint(2.0f + f, 2.0f + f2);
        waypoint.addPoint(2.0f, 2.0f);
        // The duration is randomInt(12, 32) / 10 seconds, so a roll of 25 gives 2.5 s; the move
        // uses back-out easing, and MixGameTimerListener mode 1 is its listener.
        float f3 = (float)CommonUtils.randomInt(12, 32) / 10.0f;
        motion.MoveAction pathModifier = new motion.MoveAction(f3, waypoint, new MixGameTimerListener(this, 1), null, app.event.util.ReportingSettings.backOut());
        entity.registerEntityModifier(pathModifier);
    }

    public final void removeMarker(GameMarkerType gameMarkerType) {
        this.collected = false;
        entity.Entity sprite = this.background;
        // Pending modifiers, such as the idle delay or an earlier fade, are cleared so they cannot
        // keep running after removal.
        sprite.clearEntityModifiers();
        CallbackDispatcher singleTouchCallback = new CallbackDispatcher(8, this, gameMarkerType);
        // An already transparent background completes at once instead of waiting through a 0.3 s
        // fade.
        if (sprite.getAlpha() == 0.0f) {
            singleTouchCallback.onComplete();
            return;
        }
        this.fadeOut(singleTouchCallback);
    }

    public final void fadeOut(ActionListener actionListener) {
        entity.Entity sprite = this.background;
        // The fade always lasts 0.3 s whatever alpha it starts from, for example 0.6 down to 0;
        // MixCompletionCallback forwards the finish to actionListener.onComplete.
        float f = sprite.getAlpha();
        MixCompletionCallback mixCompletionCallback = new MixCompletionCallback(0, actionListener);
        modifier.AlphaModifier entityModifier = new modifier.AlphaModifier(0.3f, f, 0.0f, mixCompletionCallback, modifier.AlphaModifier.ALPHA);
        sprite.registerEntityModifier(entityModifier);
    }
}
