/*
 * Places the scientist for quest 111 in the town when the asset attaches, except at night. While
 * the quest is unfinished, the scientist gets a hot spot for EventQuest11101. He also gets an
 * extra trigger-event area at his base while the quest is inactive and below stage 1. Once the
 * quest is finished, he appears only while the reward counter flag is zero or more, with a hot
 * spot for EventQuest11102. onStart hides and disposes whichever scientist was created.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import game.GameContext;
import app.hotspot.HotSpot;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

public class PersistentTownQuest111 extends PersistentAssetAbstract
{
    public final TimeSlot timeSlot;
    public final QuestStatus questStatus;
    public ActorAbstract scientist;


    public PersistentTownQuest111()
    {
        // The time slot and quest status are captured once at construction, and onTimeSlot does
        // nothing, so onAttach always decides from the slot in effect when this asset was built.
        this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
        this.questStatus = EventParameter.instance.questStatusList.get (111);
    }


    @Override
    public final boolean isComplete()
    {
        return false;
    }


    @Override
    public final void onAttach (SceneContext sceneContext)
    {
        if (this.timeSlot != TimeSlot.NIGHT)
        {
            if (this.questStatus.isFinished() == false)
            {
                this.scientist = PersistentAssetAbstract.createActor (ActorType.SCIENTIST, 614.0f, 1256.0f, sceneContext, Direction.DOWN, 0.0f);

                // Worked example for the area's x: a scientist at x 614 who is 40 wide gives 614 +
                // 20 - 10 = 624, which is 10 short of his centre, half of the 20.0f passed next.
                if (this.questStatus.isQuestActive() == false && this.questStatus.isFinished() == false && this.questStatus.getQuestStage() < 1)
                    GameContext.instance.hotSpots.add (new HotSpot (HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, this.scientist.x + (this.scientist.getWidth() * 0.5f) - 10.0f, this.scientist.y + this.scientist.getHeight(), 20.0f, 80.0f, EventQuest11101.class.getName()));

                if (this.questStatus.isFinished() == false)
                    this.scientist.createHotSpot (EventQuest11101.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
                else
                    this.scientist.createHotSpot (EventQuest11102.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
            }
            else if (QuestFlagManager.QuestFlagIntegerType.QUEST111_RewardEventCounter.getValue() >= 0)
            {
                this.scientist = PersistentAssetAbstract.createActor (ActorType.SCIENTIST, 614.0f, 1256.0f, sceneContext, Direction.DOWN, 0.0f);
                this.scientist.createHotSpot (EventQuest11102.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
            }
        }
    }


    @Override
    public final void onUpdate (Engine engine, ResourceLoader rl)
    {
        GameContext.instance.stageAssets.spawnActor (ActorType.SCIENTIST, engine, rl);
    }


    @Override
    public final void onTimeSlot (TimeSlot timeSlot) { }


    @Override
    public final void onStart()
    {
        // The null check covers nights and finished quests whose reward counter is negative, where
        // onAttach creates no scientist; clearing the field makes a second call do nothing.
        if (this.scientist != null)
        {
            this.scientist.hide();
            this.scientist.dispose();
            this.scientist = null;
        }
    }


    @Override
    public final void reset() { }
}
