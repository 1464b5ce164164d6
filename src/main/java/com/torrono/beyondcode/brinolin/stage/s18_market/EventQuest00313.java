/*
 * Runs the same numbered-step conversation flow as the fighter event, but with the
 * wizardMasterActor of the current MarketScene, WIZARD_MASTER lines and routes that leave toward
 * negative x. Each onEventRun call handles one counter value, and setCounterAndRun jumps between
 * steps. In step 2, quest 85 at stage 5 together with a talk state of 5 opens a yes/no offer; any
 * other talk state gives random small talk. Yes ends with quest 85 at stage 6 and a switch to
 * GUILD_MARKET. No gives a refusal line and resumes wandering.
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

public class EventQuest00313 extends EventAbstract {

    /**
     * Resolved once, at class load. Step 6 matches the chosen option against these values with
     * equals, so the choice shown in step 5 must use these same strings.
     */
    public static final String optionYes = GameHelper.getStringResource(R.string.event_s18_q00313_option_yes);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_s18_q00313_option_no);

    public EventQuest00313() {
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
        // Fails with ClassCastException if the current map layer is not a MarketScene.
        final ActorAbstract wizardMaster = ((MarketScene) GameContext.instance.stageAssets.mapLayer).wizardMasterActor;
        final WalkingStage stage = GameContext.instance.walkingStage;
        final QuestStatus q85 = EventParameter.instance.questStatusList.get(85);
        final String optionYes = EventQuest00313.optionYes;
        final String optionNo = EventQuest00313.optionNo;

        switch (counter) {
            case 1:
                // Paused until step 3 or step 11 calls resumeWander. The accept path in step 9
                // leaves the stage instead.
                wizardMaster.pauseWander();
                wizardMaster.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                final int quest = QuestHelper.getTalkState(wizardMaster, q85);
                // Small talk covers every talk state except 5. The first group switches between
                // 2A/2B in RAIN and 2C/2D otherwise. Here the second group holds three lines, not
                // two.
                if (quest != 5) {
                    showRandomText(ActorType.WIZARD_MASTER,
                            GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.RAIN
                                    ? new Integer[]{R.string.event_s18_q00313_dialog2A, R.string.event_s18_q00313_dialog2B}
                                    : new Integer[]{R.string.event_s18_q00313_dialog2C, R.string.event_s18_q00313_dialog2D},
                            new Integer[]{R.string.event_s18_q00313_dialog2E,
                                    R.string.event_s18_q00313_dialog2F,
                                    R.string.event_s18_q00313_dialog2G},
                            new Integer[]{R.string.event_s18_q00313_dialog2H,
                                    R.string.event_s18_q00313_dialog2I},
                            new Integer[]{R.string.event_s18_q00313_dialog2J,
                                    R.string.event_s18_q00313_dialog2K});
                    fadeOut(true);
                } else if (q85.getQuestStage() == 5) {
                    // Reached only when the talk state and quest 85's stage are both 5. A talk
                    // state of 5 at any other quest stage starts nothing in this step.
                    setCounterAndRun(4, null);
                }
                break;

            case 3:
                // Closes the small-talk path.
                wizardMaster.standFacing(wizardMaster.getTalkFacing());
                wizardMaster.resumeWander(true);
                finishEvent();
                break;

            case 4:
                wizardMaster.standWaiting(wizardMaster.getTalkFacing());
                appendText(ActorType.WIZARD_MASTER, R.string.event_s18_q00313_dialog4);
                fadeOut(false);
                break;

            case 5:
                wizardMaster.standFacing(wizardMaster.getTalkFacing());
                // The chosen string is passed back as option to step 6.
                positionMessageBox(optionYes, optionNo);
                break;

            case 6:
                // An option matching neither string leaves this step without a jump or any text.
                if (option.equals(optionNo)) {
                    setCounterAndRun(10, null);
                } else if (option.equals(optionYes)) {
                    wizardMaster.standWaiting(wizardMaster.getTalkFacing());
                    appendText(ActorType.WIZARD_MASTER, R.string.event_s18_q00313_dialog6A, R.string.event_s18_q00313_dialog6B);
                    fadeOut(true);
                }
                break;

            case 7:
                // The HUD fade lasts 1.15 seconds and runs alongside the walk-away that follows.
                GameContext.instance.stageHud.fadeWithCallback(1.15F, true, Color.b, null);

                switch (wizardMaster.getTalkFacing()) {
                    // Example: an actor at (100, 200) facing UP or DOWN walks to (70, 200) and
                    // then to (10, 200). This branch passes a MultiCallback built with 28 and the
                    // stage, while the other two pass a SceneActionHandler.
                    case DOWN:
                    case UP:
                        MovePath path = new MovePath(3);
                        path.addPoint(wizardMaster.x, wizardMaster.y);
                        path.addPoint(wizardMaster.x - 30.0F, wizardMaster.y);
                        path.addPoint(wizardMaster.x - 90.0F, wizardMaster.y);
                        wizardMaster.followPath(path, new MultiCallback(28, this, stage));
                        break;

                    case RIGHT:
                        MovePath path1 = new MovePath(2);
                        path1.addPoint(wizardMaster.x, wizardMaster.y);
                        path1.addPoint(wizardMaster.x - 90.0F, wizardMaster.y);
                        wizardMaster.followPath(path1, new SceneActionHandler(this, 28));
                        break;

                    // The actor first moves 60 along y and then 30 toward negative x, ending at (x
                    // - 30, y + 60).
                    case LEFT:
                        MovePath path2 = new MovePath(3);
                        path2.addPoint(wizardMaster.x, wizardMaster.y);
                        path2.addPoint(wizardMaster.x, wizardMaster.y + 60.0F);
                        path2.addPoint(wizardMaster.x - 30.0F, wizardMaster.y + 60.0F);
                        wizardMaster.followPath(path2, new SceneActionHandler(this, 28));
                        break;
                }
                break;

            case 8:
                runAfterDelay(0.5F, new CallbackDispatcher(5, this, null));
                break;

            case 9:
                // Stage 6 is stored before changeStage, so it is already in place when the switch
                // to GUILD_MARKET with argument 2 begins.
                q85.advanceStage(6);
                GameContext.instance.changeStage(StageType.GUILD_MARKET, 2);
                finishEvent();
                break;

            case 10:
                // Refusal line for optionNo. Step 11 then restores the idle pose and wandering and
                // finishes the event.
                wizardMaster.standWaiting(wizardMaster.getTalkFacing());
                appendText(ActorType.WIZARD_MASTER, R.string.event_s18_q00313_dialog10);
                fadeOut(true);
                break;

            case 11:
                wizardMaster.standFacing(wizardMaster.getTalkFacing());
                wizardMaster.resumeWander(true);
                finishEvent();
                break;
        }
    }
}
