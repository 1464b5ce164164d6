/*
 * Runs the conversation with a bank teller as steps selected by counter. Step 1 chooses the teller
 * from the actor argument and walks the player under them. The chosen teller is kept in the teller
 * field for every later step. On the first visit, steps 2 to 6 play an introduction that
 * alternates teller and player lines, and step 7 jumps to 9. Later visits skip from step 2 to the
 * random greeting in step 8. Step 9 fades the HUD and hands control to the bank utility screen.
 * Steps 10 to 12 give a random farewell, wait, then finish.
 */
package com.torrono.beyondcode.brinolin.stage.s48_bank;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.UtilityCompleteCallback;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

public class Event4802 extends EventAbstract {

    /**
     * Set in step 1 and read by every later step. Running a later step first would throw
     * NullPointerException.
     */
    public ActorAbstract teller;

    public Event4802() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() {
        return getClass().getName();
    }

    @Override public final boolean runEvent() {
        return true;
    }

    @Override public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String arg) {

    }

    @Override
    public final void onEventRun(int counter, String actor) {

        MovePath mp;
        final WalkingStage wls = GameContext.instance.walkingStage;
        // The single teller name used for every teller line, whichever teller was chosen.
        final Integer actorName = R.string.event_s48_4802_actor;

        switch (counter) {

            case 1:

                mp = new MovePath(2);
                mp.addPoint(wls.x, wls.y);

                // Only "teller_A" selects tellerA; null or any other value selects tellerB.
                if (actor != null && actor.equals("teller_A")) {
                    teller = ((BankStageAssets)GameContext.instance.stageAssets).tellerA;
                } else {
                    teller = ((BankStageAssets)GameContext.instance.stageAssets).tellerB;
                }

                // The path keeps the player's y and moves only along x to the teller's bubble
                // position, so the player ends up directly below the teller.
                mp.addPoint(teller.getBubbleXFromSelf(Direction.DOWN), wls.y);
                wls.walkAlong(mp, new SceneActionHandler(this, 28));

                break;

            case 2:

                teller.setTalkingDirection(Direction.DOWN);
                wls.setFacing(Direction.UP, true);

                // The introduction is only shown on the first visit.
                if (QuestFlagManager.QuestFlagBooleanType.BANK_IsFirstTime.getValue()) {
                    QuestFlagManager.QuestFlagBooleanType.BANK_IsFirstTime.setValue(false);
                    appendText(actorName, R.string.event_s48_4802_dialog2);
                    fadeOut(false);
                } else {
                    // Returning visitors skip steps 3 to 7 and get a random greeting.
                    setCounterAndRun(8, null);
                }

                break;

            case 3:

                teller.setIdleDirection(Direction.DOWN);
                // Teller and player swap talking poses on alternate steps so that only the current
                // speaker is animated.
                wls.faceTalking(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s48_4802_dialog3);
                fadeOut(false);

                break;

            case 4:

                teller.setTalkingDirection(Direction.DOWN);
                wls.setFacing(Direction.UP, true);
                appendText(actorName, R.string.event_s48_4802_dialog4A, R.string.event_s48_4802_dialog4B);
                fadeOut(false);

                break;

            case 5:

                teller.setIdleDirection(Direction.DOWN);
                wls.faceTalking(Direction.UP);
                appendText(ActorType.CHAR_SELF, R.string.event_s48_4802_dialog5A, R.string.event_s48_4802_dialog5B);
                fadeOut(false);

                break;

            case 6:

                teller.setTalkingDirection(Direction.DOWN);
                wls.setFacing(Direction.UP, true);
                appendText(actorName, R.string.event_s48_4802_dialog6A, R.string.event_s48_4802_dialog6B, R.string.event_s48_4802_dialog6C, R.string.event_s48_4802_dialog6D);
                // Unlike steps 2 to 5, step 6 passes true to fadeOut. Step 8 and step 10 do the
                // same.
                fadeOut(true);

                break;

            case 7:

                // Skips step 8 so the random greeting is not shown after the full introduction.
                setCounterAndRun(9, null);
                break;

            case 8:

                showRandomText(actorName, R.string.event_s48_4802_dialog8A, R.string.event_s48_4802_dialog8B, R.string.event_s48_4802_dialog8C);
                fadeOut(true);

                break;

            case 9:

                teller.setIdleDirection(Direction.DOWN);
                // The callback is built with the STAGE_BANK caller type, which tells the utility
                // screen it was opened from the bank.
                GameContext.instance.stageHud.fadeWithCallback(0.75f, false, Color.b,
                        new UtilityCompleteCallback(GameContext.instance.stageHud, UtilityParameter.UtilityCallerType.STAGE_BANK));
                break;

            case 10:

                teller.setTalkingDirection(Direction.DOWN);
                showRandomText(actorName, R.string.event_s48_4802_dialog10A, R.string.event_s48_4802_dialog10B, R.string.event_s48_4802_dialog10C);
                fadeOut(true);

                break;

            case 11:

                teller.setIdleDirection(Direction.DOWN);
                // Waits 20 units before finishing, using the handler tagged 28 that is also used
                // for the walk.
                wls.waitFor(20, new SceneActionHandler(this, 28));
                break;

            case 12:

                finishEvent();
                break;
        }
    }

}
