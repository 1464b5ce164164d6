/*
 * Plays the arrival cutscene for the highland clearing as a chain of numbered steps, with
 * onEventRun choosing the step by its triggerValue. Most steps start one timed, animated or
 * dialogue action and hand it a CallbackDispatcher or SceneActionHandler built on this event. The
 * walker is placed, paused and hidden under the open footer overlay, a transition plays, and then
 * the walker is shown and walked down and up. The clearing's name is shown and a closing line is
 * spoken. The last step moves quest entry 3 to stage 30; EventQuest00402 and EventQuest00403 later
 * move the same entry to 31 and 32.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import app.stage.WalkingStage;
import app.battle.effect.EffectHelper;
import motion.MovePath;
import app.text.GameHelper;

public class EventQuest00401 extends EventAbstract {

    // === Static ===

    public static final float startX = ((DalroTroStageAssets) GameContext.instance.stageAssets).footerOverlay.getAnchorX();
    /**
     * Both coordinates are read only once, when the class is initialized, from the footer
     * overlay's anchor. Later moves of the overlay do not change them. The cast needs
     * GameContext.instance.stageAssets to already be a DalroTroStageAssets at that moment, or
     * class initialization fails with a ClassCastException.
     */
    public static final float startY = ((DalroTroStageAssets) GameContext.instance.stageAssets).footerOverlay.getAnchorY();

    // === Public Variables ===

    public final QuestStatus questStatus;

    // === Constructor ===

    public EventQuest00401(){
        super(SceneType.STAGE);

        // This is entry 3 of the quest list, the entry the other two events in this package also
        // advance or read, so the index must match across them.
        questStatus = EventParameter.instance.questStatusList.get(3);
    }

    // === Methods - Implement/Override ===

    @Override
    public final String getClassName(){
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent(){
        return false;
    }

    @Override
    public final boolean needsTransition(){
        return true;
    }

    @Override
    public final void onStart(String identifier){
    }

    @Override
    public final void onEventRun(int triggerValue, String identifier){
        GameContext gameContext = GameContext.instance;
        DalroTroStageAssets dalroTroStageAssets = (DalroTroStageAssets) gameContext.stageAssets;
        WalkingStage walkingStage = gameContext.walkingStage;
        float x, y;

        switch (triggerValue) {
            case 1:
                x = startX;
                y = startY;

                // The walker stays paused and hidden until step 3 sets visible back to true, while
                // the overlay is open and the HUD is at half alpha.
                walkingStage.placeAtPixel(x, y, 5, 5);
                walkingStage.setPaused(true);
                walkingStage.visible = false;

                dalroTroStageAssets.footerOverlay.setOpen(true);

                gameContext.stageHud.setAlpha(0.5F);

                runAfterDelay(0.7F, new CallbackDispatcher(5, this, null));
                break;
            case 2:
                CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();

                dalroTroStageAssets.runTransition(new CallbackDispatcher(5, this, null));
                break;
            case 3:
                walkingStage.visible = true;

                // Move the walker down from the start position.
                MovePath path = EffectHelper.createSequenceWithOffset(startX, startY, 2);
                // The walk ends 60 below the start point, at (startX, startY + 60).
                path.addPoint(startX, startY + 60.0F);
                walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;
            case 4:
                walkingStage.setFacing(Direction.DOWN, true);
                showDungeonToken(GameHelper.getStringResource(R.string.stage_HIGHLAND_CLEARING_full_name), new CallbackDispatcher(5, this, null));
                // This closes the overlay that step 1 opened, right after the name token is
                // requested.
                dalroTroStageAssets.footerOverlay.close(null);
                break;
            case 5:
                walkingStage.setFacing(Direction.UP, false);
                runAfterDelay(0.5F, new CallbackDispatcher(5, this, null));
                break;
            case 6:
                // Move the walker up.
                path = new MovePath(2);

                path.addPoint(walkingStage.x, walkingStage.y);
                // The offset is taken from the walker's current position, not from the start
                // point. For example, with startY = 200 the walker reaches y = 260 in step 3 and
                // ends here at y = 260 - 190 = 70.
                path.addPoint(walkingStage.x, walkingStage.y - 190.0F);

                walkingStage.startPath(path, new SceneActionHandler(this, 28));
                break;
            case 7:
                walkingStage.setFacing(Direction.DOWN, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s55_q00401_dialog7);
                fadeOut(true);
                break;
            case 8:
                // Stage 30 is recorded before finishEvent, so the quest entry already holds it
                // when the event ends.
                questStatus.advanceStage(30);


                finishEvent();
                break;
        }
    }
}
