/*
 * Runs the garden-plot interaction on the farm. The walker walks to x 936 and faces up. If
 * FARM_IsGardenUnlocked is set, the GARDEN scene opens; otherwise one of two lines is shown and
 * the screen fades. Step 3 then shows the garden sprite only while some plant is neither empty nor
 * seeded, and steps the walker 20 units away. Step 4 finishes. Unlike the sibling events,
 * getClassName, runEvent and onEventRun are not final, so subclasses can replace them.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class Event1104 extends EventAbstract {

    public Event1104() { super(SceneType.STAGE); }

    @Override public String  getClassName()                          { return getClass().getName(); }
    /**
     * Returns true for every instance except EventQuest09005 ones.
     */
    @Override public boolean runEvent()                              { return !(this instanceof EventQuest09005); }
    @Override public final boolean needsTransition()                 { return true; }
    @Override public final void    onStart(String eventRunSource)    { }
    @Override public void    onEventRun(int step, String argument) {

        GameContext context = GameContext.instance;
        WalkingStage walker = context.walkingStage;

        switch (step) {

            case 1:
                MovePath path = new MovePath(2);
                path.addPoint(walker.x, walker.y);
                // Keeps the current y and moves only horizontally to x 936.
                path.addPoint(936.0F, walker.y);
                walker.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                walker.setFacing(Direction.UP, true);
                if (QuestFlagManager.QuestFlagBooleanType.FARM_IsGardenUnlocked.getValue())
                    GameContext.instance.stageHud.openScene(SceneType.GARDEN);
                else {
                    if ( !EventParameter.instance.questStatusList.get(99).isStarted() &&
                         !EventParameter.instance.questStatusList.get(99).isCompleted())
                        appendText(ActorType.CHAR_SELF, R.string.event_s14_1104_dialog2A);
                    else
                        appendText(ActorType.CHAR_SELF, R.string.event_s14_1104_dialog2B);
	                fadeOut(true);
                }
                break;

            // The sprite's visibility is the inverse of isAllPlantsEmptyOrSeeded, rechecked here
            // after the garden scene or the dialog.
            case 3:
                ((FarmStageAssets)context.stageAssets).gardenSprite.setVisible(!GardenParameter.instance.isAllPlantsEmptyOrSeeded());
                walker.walkDistance(20.0F, new SceneActionHandler(this, 28));
                break;

            case 4:
                finishEvent();
                break;

        }

    }

}
