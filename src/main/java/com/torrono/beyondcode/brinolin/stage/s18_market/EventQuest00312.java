/*
 * Runs a step-by-step conversation with the brireVelActor of the current MarketScene, with
 * FIGHTER_MASTER as the speaker. Each onEventRun call handles one counter value, and
 * setCounterAndRun jumps to another. Step 2 chooses between random small talk and, when quest 85
 * is at stage 5, a yes/no offer. Yes plays two lines, fades the HUD and walks the actor away, then
 * sets quest 85 to stage 6 and switches to GUILD_MARKET. No plays one refusal line and lets the
 * actor wander again.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.dialog.QuestHelper;

import app.text.GameHelper;

import app.market.MarketScene;

import game.GameContext;
import app.stage.WalkingStage;

import billing.MultiCallback;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00312 extends EventAbstract {

    /**
     * Resolved once, when the class loads. Step 6 compares the picked option to these same strings
     * with equals, so step 5 must hand these exact values to positionMessageBox.
     */
    public static final String optionYes = GameHelper.getStringResource(R.string.event_s18_q00312_option_yes);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_s18_q00312_option_no);

    public EventQuest00312() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String option) { }

    @Override
    public final void onEventRun(int counter, String option) {
        // The cast assumes the current map layer is a MarketScene. Any other layer throws
        // ClassCastException before any step runs.
        final ActorAbstract brireVel = ((MarketScene) GameContext.instance.stageAssets.mapLayer).brireVelActor;
        final WalkingStage stage = GameContext.instance.walkingStage;
        // Quest 85 gates the offer in step 2 and is advanced in step 9.
        final QuestStatus q85 = EventParameter.instance.questStatusList.get(85);
        final String optionYes = EventQuest00312.optionYes;
        final String optionNo = EventQuest00312.optionNo;

        switch (counter) {
            case 1:
                // Wandering stays paused for the whole talk. Steps 3 and 11 resume it, while step
                // 9 ends with a stage change instead.
                brireVel.pauseWander();
                brireVel.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                final int quest = QuestHelper.getTalkState(brireVel, q85);

                if (quest != 5) {
                    showRandomText(ActorType.FIGHTER_MASTER,
                            GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.RAIN
                                    ? new Integer[]{R.string.event_s18_q00312_dialog2A,
                                    R.string.event_s18_q00312_dialog2B}
                                    : new Integer[]{R.string.event_s18_q00312_dialog2C,
                                    R.string.event_s18_q00312_dialog2D},
                            new Integer[]{R.string.event_s18_q00312_dialog2E,
                                    R.string.event_s18_q00312_dialog2F},
                            new Integer[]{R.string.event_s18_q00312_dialog2G,
                                    R.string.event_s18_q00312_dialog2H,
                                    R.string.event_s18_q00312_dialog2I},
                            new Integer[]{R.string.event_s18_q00312_dialog2J,
                                    R.string.event_s18_q00312_dialog2K});
                    fadeOut(true);
                } else if (q85.getQuestStage() == 5) {
                    // Jumps to the intro line in step 4, which leads to the choice in step 5.
                    setCounterAndRun(4, null);
                }
                break;

            case 3:
                brireVel.standFacing(brireVel.getTalkFacing());
                brireVel.resumeWander(true);
                finishEvent();
                break;

            case 4:
                brireVel.standWaiting(brireVel.getTalkFacing());
                appendText(ActorType.FIGHTER_MASTER, R.string.event_s18_q00312_dialog4);
                fadeOut(false);
                break;

            case 5:
                brireVel.standFacing(brireVel.getTalkFacing());
                // The string the player picks comes back as option in step 6.
                positionMessageBox(optionYes, optionNo);
                break;

            case 6:
                // optionNo jumps to the refusal at step 10. An option equal to neither string does
                // nothing in this step.
                if (option.equals(optionNo)) {
                    setCounterAndRun(10, null);
                } else if (option.equals(optionYes)) {
                    brireVel.standWaiting(brireVel.getTalkFacing());
                    appendText(ActorType.FIGHTER_MASTER, R.string.event_s18_q00312_dialog6A, R.string.event_s18_q00312_dialog6B);
                    fadeOut(true);
                }
                break;

            case 7:
                // The HUD fades over 1.15 seconds while the actor walks away. The route depends on
                // the side the talk faced.
                GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b, null);

                MovePath path1;
                switch (brireVel.getTalkFacing()) {
                    // Example: an actor at (100, 200) facing UP or DOWN walks to (130, 200) and
                    // then to (190, 200). Only this branch uses a MultiCallback, which is built
                    // with 27 and the stage.
                    case DOWN:
                    case UP:
                        MovePath path = new MovePath(3);
                        path.addPoint(brireVel.x, brireVel.y);
                        path.addPoint(brireVel.x + 30.0F, brireVel.y);
                        path.addPoint(brireVel.x + 90.0F, brireVel.y);
                        brireVel.followPath(path, new MultiCallback(27, this, stage));
                        break;

                    case LEFT:
                        path1 = new MovePath(2);
                        path1.addPoint(brireVel.x, brireVel.y);
                        path1.addPoint(brireVel.x + 90.0F, brireVel.y);
                        brireVel.followPath(path1, new SceneActionHandler(this, 28));
                        break;

                    // Moves 60 along y and then 30 along x, so the actor ends at (x + 30, y + 60).
                    case RIGHT:
                        path1 = new MovePath(3);
                        path1.addPoint(brireVel.x, brireVel.y);
                        path1.addPoint(brireVel.x, brireVel.y + 60.0F);
                        path1.addPoint(brireVel.x + 30.0F, brireVel.y + 60.0F);
                        brireVel.followPath(path1, new SceneActionHandler(this, 28));
                        break;
                }
                break;

            case 8:
                runAfterDelay(0.5F, new CallbackDispatcher(5, this, null));
                break;

            case 9:
                // The quest reaches stage 6 before changeStage is called, so the new stage value
                // is already set when the switch to GUILD_MARKET with argument 2 starts.
                q85.advanceStage(6);
                GameContext.instance.changeStage(StageType.GUILD_MARKET, 2);
                finishEvent();
                break;

            case 10:
                // Refusal path reached from step 6. Step 11 then restores standing and wandering
                // and ends the event.
                brireVel.standWaiting(brireVel.getTalkFacing());
                appendText(ActorType.FIGHTER_MASTER, R.string.event_s18_q00312_dialog10);
                fadeOut(true);
                break;

            case 11:
                brireVel.standFacing(brireVel.getTalkFacing());
                brireVel.resumeWander(true);
                finishEvent();
                break;
        }
    }
}
