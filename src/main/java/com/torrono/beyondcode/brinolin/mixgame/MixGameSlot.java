/*
 * Holds one mix slot: its background sprite, two buttons beside it and an item area, each placed
 * by an offset from the slot's x. startMix plays the background frames 0 to 4 and unlocks the slot
 * through a SHOW_SLOT listener when they end; fadeOut plays the frames backwards and locks it. The
 * buttons and the touch area read and write the public hold and mix fields and call tryPlaceItem
 * and moveToSide. takeItem, moveToCenter and moveToSide carry the item area between its resting
 * spot (x + 8, 404) and its side spot (x - 8, 364).
 */
package com.torrono.beyondcode.brinolin.mixgame;

import app.profile.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import app.event.util.EasingFunction;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import scene.SceneContext;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;
import app.ui.TextProvider;

import org.andengine.util.color.Color;

public final class MixGameSlot
{
        public MixGameSlot(int index, float x, TiledTextureRegion pTextureRegion, TiledTextureRegion pTextureRegion2, SceneContext vbo)
        {
                this.index = index;
                this.x = x;
                // Offsets from x: background at +6, both buttons in one column at +86 (lower at y
                // 440, upper at 402), item area at +24. Each scale of 2 is taken about the
                // top-left, so these positions stay the sprites' top-left corners.
                background = new AnimatedSprite(x + 6.0F, 402.0F, pTextureRegion, vbo);
                background.setScaleCenter(0.0F, 0.0F);
                background.setScale(2.0F);

                // Type 0 makes this the button that sends the item back. The upper button gets
                // type 1, the only type whose update runs the hold countdown.
                leftButton = new MixGameSlotButton(this, x + 86.0F, 440.0F, pTextureRegion2, vbo, 0);
                leftButton.setScaleCenter(0.0F, 0.0F);
                leftButton.setScale(2.0F);

                rightButton = new MixGameSlotButton(this, x + 86.0F, 402.0F, pTextureRegion2, vbo, 1);
                rightButton.setScaleCenter(0.0F, 0.0F);
                rightButton.setScale(2.0F);

                itemArea = new MixGameSlotTouchArea(this, x + 24.0F, 420.0F, vbo, 0);
                itemArea.setScaleCenter(0.0F, 0.0F);
                itemArea.setScale(2.0F);

                lowerButton = leftButton;
                upperButton = rightButton;
                touchArea = itemArea;
                effectSprite = background;
        }

        /**
         * leftButton (the lower one), rightButton (the upper one), itemArea and background under the
         * names MixGameScene uses when it attaches and registers the slot.
         */
        public final MixGameSlotButton lowerButton;
        public final MixGameSlotButton upperButton;
        public final MixGameSlotTouchArea touchArea;
        public final AnimatedSprite effectSprite;

        public final MixGameSlotButton leftButton;
        public final MixGameSlotButton rightButton;
        public final MixGameSlotTouchArea itemArea;
        public final AnimatedSprite background;

        public MixGameScreen scene;

        public final int index;
        public final float x;

        /**
         * Starts locked, so no touch is handled until the first startMix animation completes and
         * SHOW_SLOT unlocks the slot.
         */
        public boolean locked = true;
        /**
         * Long-press state of the item area: a press sets holdTimer to HOLD_THRESHOLD and
         * MixGameSlotTouchArea.update counts it down, showing the item info at zero.
         */
        public float holdTimer = 0.0F;
        public int holdState = HOLD_NOT_READY;
        public static final int HOLD_NOT_READY = 0;
        public static final int HOLD_STARTED = 1;

        /**
         * Hold-to-repeat state of the upper button, driven by MixGameSlotButton: MIX_NOT_READY,
         * then MIX_HOLD_STARTED on a press, then MIX_READY once mixTimer runs out.
         */
        public float mixTimer = 0.0F;
        public int mixState = MIX_NOT_READY;
        /**
         * Repeat timer of the upper button; null until the first MIX_READY builds it, and after
         * that only switched on and off.
         */
        public TextProvider pendingTimer;
        /**
         * Set true when the upper button's hold delay runs out.
         */
        public boolean mixing = false;

        /**
         * Seconds a press must last to count as a hold, both for the item area (info popup) and
         * for the upper button (repeat). REPEAT_RATE is the first argument of the repeat timer.
         */
        public static final float HOLD_THRESHOLD = 0.7F;
        public static final float REPEAT_RATE = 0.15F;
        public static final int MIX_NOT_READY = 0;
        public static final int MIX_HOLD_STARTED = 1;
        // The hold delay ran out and the repeat timer is running.
        public static final int MIX_READY = 2;

        /**
         * The slot opens again, as the table's fade-in opens it (startMix, with the shine): the result dialog, when the
         * table returns to idle after a round, whose start closed the slots.
         */
        public final void reset()
        {
                startMix();
        }

        /**
         * Shrinks the item area unless it is moving, then runs the background backwards and locks
         * the slot through a HIDE_SLOT listener. With instant, the frame jumps to 0 and onComplete
         * runs here, so the slot is locked before the call returns.
         */
        public final void fadeOut(boolean instant)
        {
                // Shrink the item away unless it is already moving.
                if(!itemArea.isModifierRunning())
                {
                        itemArea.clearModifiers();
                        // Takes the item area from the constructor's scale of 2 down to 0;
                        // startMix sets 2 again.
                        itemArea.addModifier(new ScaleModifier(0.5F, 2.0F, 0.0F, new MusicEffectEventHandler(2)));
                }

                MixGameAnimationListener timerListener = new MixGameAnimationListener(this, MixGameAnimationListener.HIDE_SLOT);
                if(instant)
                {
                        background.setCurrentTileIndex(0);
                        timerListener.onComplete();
                }
                else
                {
                        // Frames 4 down to 0 at 150 ms each, 750 ms in all: the reverse of
                        // startMix's opening.
                        background.animate(150L, new int[]{4, 3, 2, 1, 0}, 0, new MixGameCallback(timerListener, 2));
                }
        }

        // Adds one unit of the slot's item, or opens the inventory when the slot is empty.
        // Returns whether a unit was added.
        public final boolean tryPlaceItem(boolean instant)
        {
                // Without instant the input flag is raised here. The upper button, its caller
                // here, lowers the flag again as soon as this method returns.
                if(!instant)
                {
                        MixGameScene.instance.setInputEnabled(true);
                }

                // An empty slot gets no unit. Instead it records which slot asked and fades the
                // progress display to black over 0.5 s with a MIXGAME_SELECTITEM callback, the
                // same path the item area's tap takes.
                if(MixGameParameter.instance.mixGameInventorySlots.getItem(index) == null)
                {
                        MixGameParameter.instance.activeInventoryItemSlot = index;
                        MixGameScene.instance.progressDisplay.fadeToColorWithDuration(0.5F, false, Color.BLACK, new MixGameCallback(InventoryCallerType.MIXGAME_SELECTITEM, 3));

                        return false;
                }
                else if(MixGameParameter.instance.mixGameInventorySlots.incrementSlot(index, GeneralParameter.current.inventoryItems))
                {
                        // Reached only when incrementSlot, given the player's item list, returns
                        // true. The slot's item is read again after that call so the area shows
                        // the updated entry.
                        InventoryItem currentItem = MixGameParameter.instance.mixGameInventorySlots.getItem(index);

                        if(itemArea != null)
                        {
                                itemArea.setItem(currentItem, true);
                        }

                        return true;
                }
                else
                {
                        // incrementSlot refused, so only the fail sound plays and false is
                        // returned.
                        CommonAssets.getEffect(CommonEffectType.FAIL).play();
                }

                return false;
        }

        public final void startMix()
        {
                // Shows the slot's current item, or an empty area, and restores the item area's
                // scale. It then plays background frames 0 to 4, and the SHOW_SLOT listener
                // unlocks the slot and sets the button tiles when they end.
                InventoryItem item = MixGameParameter.instance.mixGameInventorySlots.getItem(index);

                // No items to show.
                if(item == null)
                {
                        itemArea.clearItem();
                }
                else if(itemArea != null)
                {
                        itemArea.setItem(item, true);
                }

                // Undoes fadeOut's shrink to 0.
                itemArea.setScale(2.0F);

                MixGameAnimationListener timerListener = new MixGameAnimationListener(this, MixGameAnimationListener.SHOW_SLOT);
                MixGameCallback callback = new MixGameCallback(timerListener, 1);
                // The first background frame is held longer than the others.
                background.animationData.set(new long[]{300L, 150L, 150L, 150L, 150L}, 5, new int[]{0, 1, 2, 3, 4}, 0);
                background.startAnimation(callback);
        }

        // Moves the item area from its side position back to the slot.
        public final void moveToCenter(ActionListener listener)
        {
                // The item area is set to the side spot before the path starts there. Unlike
                // moveToSide, this method does not expect the area to be in place already.
                itemArea.moveTo(x - 8.0F, 364.0F);

                MixGameEffectCallback callback = new MixGameEffectCallback(this, listener, 1);

                Modifier scaleStep = new SequenceModifier
                (
                        null, null,

                        new Modifier[]{new ScaleEffect(0.35F, 0)}
                );

                MovePath path = EffectHelper.createSequenceWithOffset(x - 8.0F, 364.0F, 2);
                path.addPoint(x + 8.0F, 404.0F);

                // Created once and shared through the static field by every later call.
                if(EasingFunction.quadInInstance == null)
                {
                        EasingFunction.quadInInstance = new EasingFunction(21);
                }

                // The scale step and a 0.5 s move ending at the resting spot (x + 8, 404) run
                // together. The callback is built with this slot, the caller's listener and mode
                // 1.
                itemArea.addModifier(new ParallelModifier
                (
                        callback,

                        new Modifier[]{scaleStep, new MoveAction(0.5F, path, EasingFunction.quadInInstance)}
                ));
        }

        // Inverse of moveToCenter.
        public final void moveToSide(ActionListener listener)
        {
                // Moves from the resting spot (x + 8, 404) to the side spot, 16 to the left and 40
                // less on y, over 0.5 s. The scale effect waits 0.4 s and then runs 0.3 s, so it
                // ends 0.2 s after the move.
                MixGameEffectCallback callback = new MixGameEffectCallback(this, listener, 0);

                Modifier scaleStep = new SequenceModifier
                (
                        null, null,

                        new Modifier[]{new DelayModifier(0.4F), new ScaleEffect(0.3F, 1)}
                );

                MovePath path = new MovePath(2);
                path.addPoint(x + 8.0F, 404.0F);
                path.addPoint(x - 8.0F, 364.0F);

                if(EasingFunction.quadOutInstance == null)
                {
                        EasingFunction.quadOutInstance = new EasingFunction(21);
                }

                ParallelModifier replaceSequence = new ParallelModifier
                (
                        callback,

                        new Modifier[]{scaleStep, new MoveAction(0.5F, path, EasingFunction.quadOutInstance)}
                );
                itemArea.addModifier
                (
                        replaceSequence
                );
        }

        public final void takeItem()
        {
                InventoryItem item = MixGameParameter.instance.mixGameInventorySlots.getItem(index);
                // stopAll runs before the isModifierRunning checks below, so they read the state
                // after it.
                itemArea.stopAll();

                // An empty slot only moves its item area aside.
                if(!itemArea.isModifierRunning() && item == null)
                {
                        // Empty and at rest: the area only moves aside and nothing is taken.
                        moveToSide(new ActionCallback(23));
                }
                else if(itemArea.isModifierRunning())
                {
                        // A move is still running, so show the item again and move it back to the slot.
                        MixGameScene.instance.startButtonPanel.playFallSequence(new MixStepListener(MixGameScene.instance.startButtonPanel, 4));
                        if(itemArea != null)
                        {
                                itemArea.setItem(item, true);
                        }
                        moveToCenter(new ActionCallback(23));
                }
                else
                {
                        // Reached only with an item and no move running, so item is non-null here.
                        // The take effect plays, the start panel rises, and the move ends in a
                        // CallbackDispatcher built with this slot and the item.
                        item.getInventoryType().setEffectItemTake();

                        MixGameScene.instance.startButtonPanel.playRiseSequence(new MixStepListener(MixGameScene.instance.startButtonPanel, 5));

                        moveToSide(new CallbackDispatcher(9, this, item));
                }
        }
}
