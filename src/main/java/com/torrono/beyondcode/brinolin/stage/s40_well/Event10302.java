/*
 * Runs the well harvest scene for quest 103 as one state machine over run counts 1 to 22, with
 * jumps through setCounterAndRun. At quest stage 3, step 2 moves the quest to 4, the long talk
 * plays through steps 3 to 12, and step 13 starts the factor mini game. Any other stage goes to
 * steps 21 and 22 and then back to 13. Step 1 routes a "game_result" result to step 14. At quest
 * stage 5 a short line ends the event; otherwise steps 16 to 20 unlock the Magician doll, give its
 * item and finish the quest at stage 7.
 */
package com.torrono.beyondcode.brinolin.stage.s40_well;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.music.MusicTrack;

import game.GameContext;
import app.stage.StageHud;

import org.andengine.util.color.Color;

import app.interact.InteractableActor;

public class Event10302 extends EventAbstract {
    /**
     * Facing is saved in step 3 and restored in step 6, after the walk sequence in step 5 has
     * turned the walker.
     */
    public Direction facing;
    public final QuestStatus questStatus;

    public Event10302() {
        super(SceneType.STAGE);
        this.questStatus = EventParameter.instance.questStatusList.get(103);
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
    public final void onStart(String optionSelected) {
    }

    @Override
    public final void onEventRun(int runCount, String result) {
        // Both are string ids used as speaker names for the lines below.
        Integer unknownActor = R.string.event_actor_unknown;
        Integer questActor = R.string.event_s40_10301_actor;
        // The effect and the sound both come from the PersistentWellQuest103 persistent asset,
        // looked up on every run; the cast fails if the found asset is of another type.
        final InteractableActor harvestEffect = ((PersistentWellQuest103) GameContext.instance.stageAssets.findPersistentAsset(PersistentWellQuest103.class.getName())).harvestEffect;
        final MusicTrack harvestEffectSound = ((PersistentWellQuest103) GameContext.instance.stageAssets.findPersistentAsset(PersistentWellQuest103.class.getName())).harvestSound;
        final GridWalker gridWalker = GameContext.instance.walkingStage;
        switch (runCount) {
            case 1:
                // A null result plays the harvest effect, whose CallbackDispatcher continues the
                // event. "game_result" jumps to step 14, and any other result does nothing here.
                if (result == null) {
                    harvestEffect.interact(new CallbackDispatcher(5, this, null));
                    return;
                } else if (result.equals("game_result")) {
                    setCounterAndRun(14, null);
                    return;
                } else {
                    return;
                }
            case 2:
                // Stage 3, set by Event10301, is moved to 4 and the long scene follows; any other
                // stage skips to the short repeat text in step 21.
                switch (this.questStatus.getQuestStage()) {
                    case 3:
                        this.questStatus.advanceStage(4);
                        appendText(ActorType.CHAR_SELF, R.string.event_s40_10301_dialog2);
                        fadeOut(true);
                        return;
                    default:
                        setCounterAndRun(21, null);
                        return;
                }
            case 3:
                this.facing = gridWalker.facing;
                harvestEffectSound.play();
                // The sound starts before special animation 2, and step 4 then calls
                // handleCompletion on it.
                gridWalker.playSpecialAnimation(2, new CallbackDispatcher(5, this, null));
                return;
            case 4:
                harvestEffectSound.handleCompletion();
                // Re-applies the current facing after the special animation of step 3, before the
                // unknown speaker's line.
                gridWalker.setFacing(gridWalker.facing, true);
                gridWalker.statusIcon.popIn(null);
                appendText(unknownActor, R.string.event_s40_10301_dialog4);
                fadeOut(false);
                return;
            case 5:
                // Runs the left, down, right, up sequence, which changes the facing; step 6
                // restores the facing saved in step 3.
                gridWalker.walkSequence(new Direction[]{Direction.LEFT, Direction.DOWN, Direction.RIGHT, Direction.UP});
                appendText(ActorType.CHAR_SELF, R.string.event_s40_10301_dialog5);
                fadeOut(false);
                return;
            case 6:
                gridWalker.setFacing(this.facing, true);
                appendText(unknownActor, R.string.event_s40_10301_dialog6A, R.string.event_s40_10301_dialog6B);
                fadeOut(false);
                return;
            case 7:
                // The status icon loops until step 8 hides it.
                gridWalker.statusIcon.loop(Integer.MAX_VALUE, null);
                gridWalker.playActionAnimation(gridWalker.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s40_10301_dialog7);
                fadeOut(false);
                return;
            case 8:
                gridWalker.statusIcon.setVisible(false);
                gridWalker.setFacing(gridWalker.facing, true);
                appendText(questActor, R.string.event_s40_10301_dialog8A, R.string.event_s40_10301_dialog8B, R.string.event_s40_10301_dialog8C, R.string.event_s40_10301_dialog8D, R.string.event_s40_10301_dialog8E);
                fadeOut(false);
                return;
            case 9:
                gridWalker.playActionAnimation(gridWalker.facing);
                // Shows 9A when getUnlockedDolls returns null and 9B for any non-null result.
                if (DollParameter.instance.getUnlockedDolls() == null) {
                    appendText(ActorType.CHAR_SELF, R.string.event_s40_10301_dialog9A);
                } else {
                    appendText(ActorType.CHAR_SELF, R.string.event_s40_10301_dialog9B);
                }
                fadeOut(false);
                return;
            case 10:
                gridWalker.setFacing(gridWalker.facing, true);
                appendText(questActor, R.string.event_s40_10301_dialog10A, R.string.event_s40_10301_dialog10B, R.string.event_s40_10301_dialog10C);
                fadeOut(false);
                return;
            case 11:
                gridWalker.statusIcon.popOut(null);
                gridWalker.playActionAnimation(gridWalker.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s40_10301_dialog11);
                fadeOut(false);
                return;
            case 12:
                gridWalker.setFacing(gridWalker.facing, true);
                appendText(questActor, R.string.event_s40_10301_dialog12);
                fadeOut(true);
                return;
            case 13:
                gridWalker.statusIcon.setVisible(false);
                // Passes this class name and "0" to the mini game; step 1 handles the
                // "game_result" result.
                StageHud.startMiniGame(MiniGameType.FACTOR_GAME, getClassName(), "0", new Object[0]);
                return;
            case 14:
                // Quest stage 5 gets a random line and then finishes at step 15; any other stage
                // jumps to the reward sequence at step 16.
                switch (this.questStatus.getQuestStage()) {
                    case 5:
                        showRandomText(questActor, R.string.event_s40_10301_dialog14A, R.string.event_s40_10301_dialog14B, new Integer[]{Integer.valueOf(R.string.event_s40_10301_dialog14C), Integer.valueOf(R.string.event_s40_10301_dialog14D)});
                        fadeOut(true);
                        return;
                    default:
                        setCounterAndRun(16, null);
                        return;
                }
            case 15:
                finishEvent();
                return;
            case 16:
                appendText(questActor, R.string.event_s40_10301_dialog16A, R.string.event_s40_10301_dialog16B);
                fadeOut(true);
                return;
            case 17:
                gridWalker.playSpecialAnimation(Integer.MAX_VALUE, null);
                // Fades to Color.b over 1.15 seconds while the walker is in a looping special
                // animation; the callback continues to step 18.
                GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                return;
            case 18:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.ITEM_TAKE).play();
                harvestEffect.setVisible(false);
                // The doll unlock, item display, stage 7 and quest finish all happen in this one
                // step, and the item display's callback leads on to step 19.
                DollParameter.instance.unlockDoll(DollType.THE_MAGICIAN, true);
                showItemObtained(null, new InventoryItem(InventoryType.ITEM_DL_Magician, 1), new CallbackDispatcher(5, this, null));
                this.questStatus.advanceStage(7);
                this.questStatus.finish(true);
                return;
            case 19:
                gridWalker.setFacing(gridWalker.facing, true);
                // Fades back over the same 1.15 seconds as step 17.
                GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                return;
            case 20:
                finishEvent();
                return;
            case 21:
                showRandomText(questActor, R.string.event_s40_10301_dialog21A, R.string.event_s40_10301_dialog21B, R.string.event_s40_10301_dialog21C);
                fadeOut(true);
                return;
            case 22:
                // After the repeat text, jumps back to step 13 to replay the mini game.
                setCounterAndRun(13, null);
                return;
            default:
                return;
        }
    }
}
