/*
 * Handles the start and finish of a doll's body effects, with kind choosing what happens:
 * DollActorAbstract passes 0 for its idle bob and 1 for its damage scale effect. For kind 0, a
 * start while the doll is casting calls playIdleAnimation again. Any other kind hides the doll's
 * body when the effect starts and plays the scene's defeat music when it ends.
 */
package com.torrono.beyondcode.brinolin.battle.actor.doll;

import app.battle.control.BattleScene;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class DollCallback implements TaskCallback {

    public final DollActorAbstract doll;
    /**
     * Only 0 has its own case in both switches, so every other value takes the default branch, as
     * 1 does.
     */
    public final int kind;

    public DollCallback(DollActorAbstract doll, int kind) {

        this.kind = kind;
        this.doll = doll;
    }

    @Override
    public final void onStarted(final EventContext context, final Object data) {

        switch (kind) {

            case 0: {

                // Unpack parameters
                final EventData eventData = (EventData) data;
                final DollActorAbstract doll = this.doll;

                // Check if we're currently casting and play the idle animation
                if (doll.casting) {

                    // Play the idle animation
                    doll.playIdleAnimation();
                }

                break;
            }

            default: {

                // Unpack parameters
                final EventData targetEvent = (EventData) data;
                this.doll.body.visible = false;

                break;
            }
        }
    }

    @Override
    public final void onFinished(final EventContext context, final Object data) {

        switch (kind) {

            case 0: {

                // Unpack parameters
                final EventData eventData = (EventData) data;

                // Kind 0 does nothing when the bob finishes.
                break;
            }

            default: {

                // Unpack parameters
                final EventData targetEvent = (EventData) data;
                BattleScene.instance.defeatMusic.play();

                break;
            }
        }
    }
}
