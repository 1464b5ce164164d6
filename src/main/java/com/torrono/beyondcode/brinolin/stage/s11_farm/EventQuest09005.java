/*
 * Extends the Event1104 sequence with a garden introduction for quest status 99. Counters below 2
 * run the parent's handling unchanged. From step 2 on it opens the garden tutorial, then the
 * garden scene, then refreshes the farm's garden sprite and plays the player's monologue. The last
 * step completes the quest, marks this class as the active event and adds a use-button hotspot
 * that starts Event1104.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;
import com.torrono.crunchybit.alchemica.R;

import app.hotspot.HotSpot;
import game.GameContext;
public class EventQuest09005 extends Event1104 {

    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(99);

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onEventRun(int counter, String param) {
        GameContext context = GameContext.instance;
        GridWalker walker = context.walkingStage;

        // Counters below 2 are left to Event1104, so its opening steps run before any garden step
        // here.
        if (counter < 2) {
            super.onEventRun(counter, param);
        } else {
            switch (counter) {
                case 2:
                    context.stageHud.openTutorial(TutorialType.GARDEN, null);
                    break;

                case 3:
                    context.stageHud.openScene(SceneType.GARDEN);
                    break;

                case 4:
                    ((FarmStageAssets) context.stageAssets).gardenSprite.setVisible(
                            !GardenParameter.instance.isAllPlantsEmptyOrSeeded());
                    walker.setFacing(Direction.DOWN, true);
                    appendText(ActorType.CHAR_SELF, R.string.event_s11_q09005_dialog4A,
                            R.string.event_s11_q09005_dialog4B,
                            R.string.event_s11_q09005_dialog4C);
                    fadeOut(true);
                    break;

                case 5:
                    walker.lunge(Direction.DOWN, 20f, new SceneActionHandler(this, 28));
                    break;

                case 6:
                    questStatus.advanceStage(5);
                    questStatus.finish(true);
                    // Registering this class as active and adding an upward-facing use-button
                    // hotspot at 912,380 sized 144 by 60 that names Event1104 lets a later press
                    // there start that event.
                    GameContext.instance.setActiveEvent(getClassName());
                    GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
                            new Direction[]{Direction.UP}, 912f, 380f, 144f, 60f, Event1104.class.getName()));
                    finishEvent();
                    break;
            }
        }
    }
}
