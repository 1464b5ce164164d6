/*
 * Runs the haggle exchange with the patron at StageParameter.instance.hagglePatronIndex as
 * numbered steps in onEventRun. The first step marks haggling active and moves the drawer panel.
 * Later steps alternate patron and player lines whose string names come from the patron's getters.
 * Step 7 empties the haggled display stand and plays the store effect animation, and step 8 shows
 * a number in the patron's bubble, sends it to a new target and finishes. needsTransition does the
 * haggle cleanup as well as answering, so calling it resets the whole haggle state.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.AnimationCallback;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.text.GameHelper;

import game.GameContext;
import app.effect.FadeEffect;

import brinolin.store.handler.StoreEffectListener;

/** Haggle with a patron over a displayed item. **/
public class Event205 extends EventAbstract {

    public Event205() {
        super(SceneType.STAGE);
    }

    //-----------------------------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------------------------

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        // These resets run on every call, before false is returned. Counter 50 is the same value
        // that case 5 tests when it picks the patron's speech text.
        StageParameter.instance.haggleStart           = false;
        StageParameter.instance.haggleActive          = false;
        StageParameter.instance.haggleAcceptedStatus    = 0;
        StageParameter.instance.hagglePatronCounter     = 50;

        ((StoreStageAssets)GameContext.instance.stageAssets).resetHaggleDisplay();
        ((StoreStageAssets)GameContext.instance.stageAssets).refreshPatrons(true);

        return false;
    }

    @Override
    public final void onStart(String eventName) {
    }

    @Override
    public final void onEventRun(int eventID, String messageId) {
        StoreStageAssets stageAssets = (StoreStageAssets)GameContext.instance.stageAssets;
        // The patron is looked up again on every step, so hagglePatronIndex must stay a valid
        // index into patrons for the whole event, or get throws.
        ActorAbstract    patron      = stageAssets.patrons.get(StageParameter.instance.hagglePatronIndex);

        switch (eventID) {
            case 1:
                StageParameter.instance.haggleActive = true;
                GameContext.instance.stageHud.drawerPanel.jumpTo(760.0f,  250.0f);
                break;
            case 2:
                appendText(
                        patron.getActorType(),
                        GameHelper.getStringByName(patron.getIdleAnimation()));

                // Integer.MIN_VALUE marks a patron with no stand frame. A patron with a frame is
                // held on its walk animation at that frame, and one without it just waits facing
                // down.
                if (patron.getStandFrame() != Integer.MIN_VALUE) {
                    patron.playWalkAnimation(Direction.DOWN, patron.getStandFrame());
                } else {
                    patron.standWaiting(Direction.DOWN);
                }

                fadeIn(false);
                break;
            case 3:
                patron.standFacing(Direction.DOWN);

                ActionBubble actionBubble = patron.actionBubble;
                // The patron is turned down before its bubble sequence plays. It is then shown and
                // given a new random target.
                actionBubble.playSequence(new AnimationCallback(actionBubble, 4, 3));
                patron.setVisible(true);
                patron.pickRandomTarget();

                appendText(
                        ActorType.CHAR_SELF,
                        GameHelper.getStringByName(patron.getWalkAnimation()));
                fadeIn(true);
                break;
            case 4:
                finishEvent();
                break;
            case 5:
                appendText(
                        ActorAbstract.getCharacterName(patron.getActorType()),
                        GameHelper.getStringByName(patron.getSpeechText(StageParameter.instance.hagglePatronCounter == 50)));

                patron.standWaiting(Direction.DOWN);
                fadeIn(false);
                break;
            case 6:
                patron.standFacing(Direction.DOWN);

                appendText(
                        ActorType.CHAR_SELF,
                        GameHelper.getStringByName(patron.getNameText()));
                fadeIn(true);
                break;
            case 7:
                // Remove the item from the display stand.
                EventParameter.instance.displayStandContent[StageParameter.instance.haggleDisplayStandContent] = null;

                // haggleDisplayStandContent is used as the stand index into both
                // displayStandContent and bookshelfThreeTexture. The stand entry is cleared before
                // the texture action runs.
                stageAssets.bookshelfThreeTexture[StageParameter.instance.haggleDisplayStandContent].triggerItemAction(StageParameter.instance.haggleDisplayStandContent, false, new FadeEffect(13));

                // Plays the store motion effect over the given 17-entry frame list. The
                // StoreEffectListener is bound to the same stage assets.
                stageAssets.motionEffect.animate(
                        200,
                        new int[] {1, 4, 5, 6, 7, 8, 9, 10, 11, 12, 10, 11, 10, 12, 11, 10, 13},
                        0,
                        new StoreEffectListener(stageAssets));
                break;
            case 8:
                // The bubble number is set and the patron is made visible and retargeted before
                // finishEvent, so these take effect before the event closes.
                patron.actionBubble.showNumber(4);
                patron.setVisible(true);
                patron.pickRandomTarget();
                finishEvent();
                break;
        }
    }
}
