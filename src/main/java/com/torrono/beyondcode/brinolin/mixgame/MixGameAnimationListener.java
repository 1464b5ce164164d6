/*
 * Carries out the end steps of a slot animation, chosen by the type it was built with. SHOW_SLOT
 * and HIDE_SLOT open or close the slot when the background frames finish. Any other type wraps a
 * move of the item area to the side: onStart raises the scene's input flag and onComplete lowers
 * it again. The slot buttons and the item area act only while that flag reads false, so they
 * ignore touches for the length of the move.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;

import app.zalnoBex.ActorStepCallback;

public final class MixGameAnimationListener implements ActionListener
{
        public static final int SHOW_SLOT = 0;
        public static final int HIDE_SLOT = 1;
        public static final int MOVE_TO_SIDE = 2;

        public MixGameAnimationListener(MixGameSlot slot, int type)
        {
                this.type = type;
                this.slot = slot;
        }

        public final MixGameSlot slot;
        public final int type;

        @Override
        public final void onStart()
        {
                switch(type)
                {
                        // The background frame animations leave the input flag as it is; only
                        // moves raise it.
                        case SHOW_SLOT:
                        case HIDE_SLOT:
                                break;
                        default:
                        {
                                MixGameScene.instance.setInputEnabled(true);
                        } break;
                }
        }

        @Override
        public final void onComplete()
        {
                switch(type)
                {
                        case SHOW_SLOT: onSlotShown(); break;
                        case HIDE_SLOT: onSlotHidden(); break;
                        default:
                        {
                                // Reverses onStart's flag, so the slot's controls answer touches
                                // again.
                                MixGameScene.instance.setInputEnabled(false);

                                // Empty the item area and put it back in its resting place.
                                MixGameSlot slot = this.slot;
                                ActorStepCallback itemArea = slot.itemArea;
                                if(itemArea != null)
                                {
                                        itemArea.clearItem();
                                        // (x + 8, 404) is where moveToCenter's path ends and
                                        // moveToSide's path starts, so the next move begins from
                                        // the expected spot.
                                        itemArea.moveTo(slot.x + 8.0F, 404.0F);
                                }
                        }
                }
        }

        private final void onSlotShown()
        {
                // Unlocking lets the button touches through. Tiles 1 and 3 are the frames the
                // lower and upper buttons return to on release in MixGameSlotButton, so both
                // buttons look ready.
                slot.locked = false;
                if(slot.leftButton != null)
                {
                        slot.leftButton.currentTileIndex = 1;
                }
                if(slot.rightButton != null)
                {
                        slot.rightButton.currentTileIndex = 3;
                }
        }

        private final void onSlotHidden()
        {
                // Every touch branch of MixGameSlotButton and of the slot's touch area skips a
                // locked slot; tile 0 on both buttons is the closed look.
                slot.locked = true;
                if(slot.leftButton != null)
                {
                        slot.leftButton.currentTileIndex = 0;
                }
                if(slot.rightButton != null)
                {
                        slot.rightButton.currentTileIndex = 0;
                }
        }
}
