/*
 * Scripts the dialog around the SyviTor minigame as a numbered stage machine. onEventRun switches
 * on stage: stage 1 routes param keywords to other stages through setCounterAndRun, and later
 * stages show dialog, offer the play, tutorial or cancel choice, or act on SyviTorAssets. Quest
 * status 103 records progress, with quest stage 4 checked at start, 5 set when first started and 6
 * set after a win. Once exitAllowed is set, needsTransition fades the screen and returns false
 * instead of true.
 */
package com.torrono.beyondcode.brinolin.dratatia.syvitor;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import org.andengine.util.color.Color;

public class EventFA01 extends EventAbstract{
    /**
     * Set only in stage 11 and read only by needsTransition.
     */
    public boolean exitAllowed;
    
    /**
     * Resolved once from string resources; stage 5 matches the chosen option against these by
     * equals, so the three labels must differ.
     */
    public static final String optionPlay = GameHelper.getStringResource(R.string.event_fa01_option_play);
    public static final String optionTutorial = GameHelper.getStringResource(R.string.event_fa01_option_tutorial);
    public static final String optionCancel = GameHelper.getStringResource(R.string.event_fa01_option_cancel);
    
    public final QuestStatus questStatus;
    
    public EventFA01() {
        super(SceneType.MINI_GAME);
        // Progress entry 103 from the shared quest list, held for the event's lifetime.
        this.questStatus = EventParameter.instance.questStatusList.get(103);
    }
    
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
        if (this.exitAllowed) {
            minigame.MiniGameController.instance.screenFader.fadeToColorWithDuration(0.75f, true, Color.b, new MultiCallback(GameContext.instance, 8));
            return false;
        }
        return true;
    }
    
    @Override
    public final void onStart(final String param) {
        
    }
    
    @Override
    public final void onEventRun(final int stage, final String param) {
        // String resource used as the speaker for every dialog line in this event.
        final Integer cameo = R.string.event_fa01_actor;
        // The cast is unchecked, so the controller's assets must be SyviTorAssets or this line
        // throws.
        final SyviTorAssets syviTorAssets = (SyviTorAssets) minigame.MiniGameController.instance.minigameAssets;
        
        switch (stage) {
            case 1:
                // A switch on a String throws when param is null, and an unknown keyword leaves
                // the stage unchanged.
                switch (param) {
                    case "start_game":
                        // At quest stage 4 the quest is activated, moved to stage 5 and the event
                        // advances; at any other quest stage the event jumps to stage 3.
                        if (this.questStatus.getQuestStage() == 4) {
                            this.questStatus.setActive(true);
                            this.questStatus.advanceStage(5);
                            
                            this.advanceEvent(null);
                        }
                        else {
                            this.setCounterAndRun(3, null);
                        }
                        break;
                    case "result_game_win":
                        this.setCounterAndRun(9, null);
                        break;
                    case "result_game_lost":
                        this.setCounterAndRun(12, null);
                        break;
                    case "last_move":
                        this.setCounterAndRun(7, null);
                        break;
                }
                break;
            case 2:
                this.appendText(cameo,
                        R.string.event_fa01_dialog2A,
                        R.string.event_fa01_dialog2B,
                        R.string.event_fa01_dialog2C,
                        R.string.event_fa01_dialog2D,
                        R.string.event_fa01_dialog2E,
                        R.string.event_fa01_dialog2F
                );
                this.fadeIn(false);
                break;
            case 3:
                this.appendText(cameo, R.string.event_fa01_dialog3);
                this.fadeIn(false);
                break;
            case 4: //Play, tutorial or cancel
                // Stage 5 then compares param against these three labels.
                this.positionMessageBox(optionPlay, optionTutorial, optionCancel);
                break;
            case 5:
                // The board is reset only for Play; Tutorial goes to the stage 2 dialog, Cancel
                // jumps to stage 10, and a param that matches no label does nothing.
                if (param.equals(optionPlay)) {
                    syviTorAssets.resetBoard();
                    this.showRandomText(cameo,
                            R.string.event_fa01_dialog5A,
                            R.string.event_fa01_dialog5B,
                            R.string.event_fa01_dialog5C
                    );
                    this.fadeIn(true);
                }
                else if (param.equals(optionTutorial)) {
                    this.setCounterAndRun(2, null); //Show tutorial
                }
                else if (param.equals(optionCancel)) {
                    this.setCounterAndRun(10, null);
                }
                break;
            case 6:
                syviTorAssets.overlay.visible = false;
                syviTorAssets.parameters.restoreScene(false);
                this.finishEvent();
                break;
            case 7:
                this.showRandomText(cameo,
                        R.string.event_fa01_dialog7A,
                        R.string.event_fa01_dialog7B,
                        R.string.event_fa01_dialog7C
                );
                this.fadeIn(true);
                break;
            case 8:
                // The board takes its next turn before the event ends.
                syviTorAssets.advanceTurn();
                this.finishEvent();
                break;
            case 9:
                //Game won
                this.questStatus.advanceStage(6);
                this.advanceEvent(null);
                break;
            case 10:
                this.advanceEvent(null);
                break;
            case 11:
                //Close game
                this.exitAllowed = true;
                this.finishEvent();
                break;
            case 12:
                //Game lost
                this.showRandomText(cameo,
                        R.string.event_fa01_dialog12A,
                        R.string.event_fa01_dialog12B,
                        R.string.event_fa01_dialog12C
                );
                // A lost game shows one of three random lines and then this fixed closing line.
                this.appendText(cameo, R.string.event_fa01_dialog12D);
                this.fadeIn(false);
                break;
            case 13:
                // Returns to the option menu of stage 4.
                this.setCounterAndRun(4, null);
                break;
        }
    }
}
