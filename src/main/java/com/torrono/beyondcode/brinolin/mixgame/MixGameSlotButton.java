/*
 * Turns presses on a slot's two buttons into slot actions, gated by the slot's locked field and
 * the scene's input flag: a button acts only while the slot is unlocked and the flag reads false.
 * While the flag is raised, a hold already in progress can still be ended. The lower button (type
 * 0) sends the slot's item back to the inventory and moves the item area aside. The upper button
 * adds one unit on a quick release; on a long press, update switches the slot to MIX_READY and
 * starts a repeat timer. Press state lives in the slot's mix fields, shared by onTouch and update,
 * and tiles 2 and 4 are the pressed looks, 1 and 3 the idle ones.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import scene.SceneContext;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;
import input.TouchEvent;
import app.ui.TextProvider;
import app.text.GameHelper;

/**
 * Button of a mix slot. Type 0 returns the slot's item to the inventory,
 * any other type adds one unit on release and starts a repeat timer while held.
 */
public final class MixGameSlotButton extends AnimatedSprite
{
        public MixGameSlotButton(MixGameSlot slot, float x, float y, TiledTextureRegion pTextureRegion, SceneContext vbo, int type)
        {
                super(x, y, pTextureRegion, vbo);

                this.type = type;
                this.slot = slot;
        }

        public final MixGameSlot slot;
        public final int type;

        /**
         * Always returns true, so every touch that reaches a button is reported as handled, even
         * on a locked slot.
         */
        @Override
        public final boolean onTouch(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
        {
                switch(type)
                {
                        case 0:
                        {
                                MixGameSlot slot = this.slot;
                                // For the lower button this is the button itself; its tiles are
                                // set through this name.
                                AnimatedSprite button = slot.leftButton;

                                // Both gates must pass. An unlocked slot with the flag raised, as
                                // during a move or a repeat, ignores the press.
                                if(!slot.locked)
                                if(!MixGameScene.instance.isInputEnabled.get())
                                {
                                        if(event.isDown())
                                        {
                                                button.currentTileIndex = 2;
                                        }
                                        else if(!event.isActionCancel() && this.containsPoint(event.x, event.y) && !event.isActionMove())
                                        {
                                                if(event.isUp())
                                                {
                                                        button.currentTileIndex = 1;
                                                        // The bar is placed at the lower button's spot (x +
                                                        // 86, 440) plus half the width and height of the
                                                        // upper button, which shares its texture region.
                                                        MixGameScene.instance.countdownBar.show
                                                        (
                                                                0.5F,
                                                                slot.x + 86.0F + slot.rightButton.getWidth() / 2.0F,
                                                                440.0F + slot.rightButton.getHeight() / 2.0F
                                                        );

                                                        // Only execute this block if there is an item to remove.
                                                        MixGameInventorySlots slots = MixGameParameter.instance.mixGameInventorySlots;
                                                        int inventoryIndex = slot.index;
                                                        // An empty slot shows the bar but takes nothing.
                                                        if(slots.getItem(inventoryIndex) != null)
                                                        {
                                                                // Play the take effect and send the item back to the inventory.
                                                                slots.getItem(inventoryIndex).getInventoryType().setEffectItemTake();
                                                                slots.returnSlotItem(GeneralParameter.current.inventoryItems, inventoryIndex, GeneralParameter.current.inventoryItems.size());

                                                                MixGameScene.instance.startButtonPanel.playRiseSequence(new MixStepListener(MixGameScene.instance.startButtonPanel, 6));
                                                                // Once the move ends, the MOVE_TO_SIDE listener
                                                                // lowers the input flag, empties the item area and
                                                                // puts it back at (x + 8, 404).
                                                                slot.moveToSide(new MixGameAnimationListener(slot, MixGameAnimationListener.MOVE_TO_SIDE));
                                                        }
                                                }
                                        }
                                        else
                                        {
                                                // A cancel, a move or a release outside the button
                                                // restores the idle tile without acting.
                                                button.currentTileIndex = 1;
                                        }
                                }

                        } break;
                        default:
                        {
                                MixGameSlot slot = this.slot;
                                AnimatedSprite button = slot.rightButton;

                                // The else-if and else below pair with the inner if, so a locked
                                // slot skips all of them. Adding braces around only the inner if
                                // would change which events reset the hold.
                                if(!slot.locked)
                                if(!MixGameScene.instance.isInputEnabled.get() && event.isDown())
                                {
                                        button.currentTileIndex = 4;
                                        // The hold delay starts only on the first press.
                                        if(slot.mixState == MixGameSlot.MIX_NOT_READY)
                                        {
                                                slot.mixState = MixGameSlot.MIX_HOLD_STARTED;
                                                // mixTimer then runs down in update. A press held
                                                // 0.8 s crosses 0 after 0.7 s and switches to
                                                // MIX_READY; a release at 0.3 s still finds
                                                // MIX_HOLD_STARTED and adds one unit.
                                                slot.mixTimer = MixGameSlot.HOLD_THRESHOLD;
                                        }
                                }
                                else if
                                (
                                        MixGameScene.instance.isInputEnabled.get() && slot.mixState != MixGameSlot.MIX_READY
                                ||
                                        !event.isActionCancel() && this.containsPoint(event.x, event.y) && !event.isActionMove()
                                )
                                {
                                        // The branch is entered for a release while repeating,
                                        // even with the flag raised, or for any event inside the
                                        // button that is not a cancel or a move. This check lets
                                        // through only a release, and only when the flag is down
                                        // or repeating is on.
                                        if((!MixGameScene.instance.isInputEnabled.get() || slot.mixState == MixGameSlot.MIX_READY) && event.isUp())
                                        {
                                                button.currentTileIndex = 3;
                                                // A release before the hold delay ran out adds a single unit.
                                                if(slot.mixState <= MixGameSlot.MIX_HOLD_STARTED)
                                                {
                                                        // Bar at the upper button's spot (x + 86, 402) plus
                                                        // half the lower button's size.
                                                        MixGameScene.instance.countdownBar.show
                                                        (
                                                                0.5F,
                                                                slot.x + 86.0F + slot.leftButton.getWidth() / 2.0F,
                                                                402.0F + slot.leftButton.getHeight() / 2.0F
                                                        );

                                                        // With instant false, tryPlaceItem raises the flag;
                                                        // the next line lowers it so the button answers the
                                                        // next press.
                                                        slot.tryPlaceItem(false);
                                                        MixGameScene.instance.setInputEnabled(false);
                                                }

                                                // Reset the hold state, stopping the repeat timer if it runs.
                                                if(slot.mixState > MixGameSlot.MIX_NOT_READY)
                                                {
                                                        // Leaving MIX_READY undoes what update did on
                                                        // entering it. pendingTimer is built in the same
                                                        // update step that sets MIX_READY, so it exists
                                                        // here.
                                                        if(slot.mixState == MixGameSlot.MIX_READY)
                                                        {
                                                                slot.pendingTimer.active = false;
                                                                MixGameScene.instance.setInputEnabled(false);
                                                                GameHelper.vibrate();
                                                                MixGameScene.instance.itemRepeatSound.stop();
                                                        }

                                                        // Clearing both the state and the timer makes the
                                                        // next press start a fresh 0.7 s delay.
                                                        slot.mixState = MixGameSlot.MIX_NOT_READY;
                                                        slot.mixTimer = 0.0F;
                                                }
                                        }
                                }
                                else
                                {
                                        // A cancel, a move or an event outside the button ends any
                                        // hold the same way a release does. For example, sliding
                                        // off the button while repeating stops the repeat.
                                        button.currentTileIndex = 3;

                                        // Reset the hold state, stopping the repeat timer if it runs.
                                        if(slot.mixState > MixGameSlot.MIX_NOT_READY)
                                        {
                                                if(slot.mixState == MixGameSlot.MIX_READY)
                                                {
                                                        slot.pendingTimer.active = false;
                                                        MixGameScene.instance.setInputEnabled(false);
                                                        GameHelper.vibrate();
                                                        MixGameScene.instance.itemRepeatSound.stop();
                                                }

                                                slot.mixState = MixGameSlot.MIX_NOT_READY;
                                                slot.mixTimer = 0.0F;
                                        }
                                }
                        } break;
                }

                return true;
        }

        @Override
        public void update(float elapsedSeconds)
        {
                // Only type 1 counts the hold down; other types run just the base update.
                switch(type)
                {
                        default: super.update(elapsedSeconds); break;
                        case 1:
                        {
                                super.update(elapsedSeconds);
                                MixGameSlot slot = this.slot;

                                // When the hold delay runs out, switch to repeating.
                                if(slot.mixTimer > 0.0F && slot.mixState == MixGameSlot.MIX_HOLD_STARTED)
                                {
                                        // Subtracts the frame time and switches in the frame where
                                        // the timer reaches 0 or below. Because the state then
                                        // leaves MIX_HOLD_STARTED, the switch fires once per hold.
                                        if((slot.mixTimer -= elapsedSeconds) <= 0.0F)
                                        {
                                                GameHelper.vibrate();
                                                slot.mixState = MixGameSlot.MIX_READY;

                                                // With the flag raised while repeating, the gated
                                                // press branches ignore new presses; the release
                                                // that ends the hold lowers the flag.
                                                MixGameScene.instance.setInputEnabled(true);
                                                slot.mixing = true;

                                                // Create the repeat timer once, later just reactivate it.
                                                if(slot.pendingTimer == null)
                                                {
                                                        // The timer is attached as a child of the upper
                                                        // button, with REPEAT_RATE and a
                                                        // MixGameTimerCallback for this slot. Later holds
                                                        // reuse it through its active field.
                                                        slot.pendingTimer = new TextProvider(MixGameSlot.REPEAT_RATE, new MixGameTimerCallback(slot, 0));
                                                        slot.rightButton.attachChild(slot.pendingTimer);
                                                }
                                                else
                                                {
                                                        slot.pendingTimer.active = true;
                                                }
                                        }
                                }
                        } break;
                }
        }
}
