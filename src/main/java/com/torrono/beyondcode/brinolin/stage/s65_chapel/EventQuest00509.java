/*
 * Plays the scene that follows the clock puzzle, taking one of two routes chosen by the parameter
 * at counter 1. With "homestead", the Event6501B step runs first. Cases 2 to 6 then close the
 * door, recheck both clock values, walk the player to (634, 256), run the NPC helper, walk again,
 * show a line and restore the room. Any other parameter, such as "clock" from EventQuest00501,
 * jumps to cases 7 to 10. Both routes end by removing EventQuest00501, adding a downward trigger
 * for Event6502A and advancing quest status entry 4 with 43.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import app.chapel.ChapelClockPuzzleStage;

import oblalor.OblaLorHelper;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

public class EventQuest00509 extends Event6501B
{
	// ===========================================================
	// Inherited/Override
	// ===========================================================
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	// -----------------------------------------------------------
	// Event quest data
	
	public final QuestStatus questStatus;
	
	public EventQuest00509()
	{
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	// ===========================================================
	// Event Setup
	// ===========================================================
	@Override
	public final void onEventRun(final int counter, final String parameter)
	{
		final GameContext game = GameContext.instance;
		final ChapelStageAssets assets = (ChapelStageAssets)game.stageAssets;
		final Entity doorSprite = assets.doorSprite;
		final OblaLorHelper controller = assets.chapelNpcs;
		final WalkingStage stage = game.walkingStage;
		final QuestStatus questStatus = this.questStatus;
		
		switch(counter)
		{
		case 1:
			// The parameter is dereferenced directly, so it must not be null at counter 1.
			if(parameter.equals("homestead"))
				super.onEventRun(counter, parameter);
			else
				this.setCounterAndRun(7, null);
			
			break;
		case 2:
			CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
			
			stage.stopMoving();
			
			doorSprite.visible = false;
			
			// This is the same zero test as in EventQuest00501. If either clock value is nonzero,
			// the event finishes right after the door closes, with no walk, trigger or quest
			// change.
			if(EventParameter.instance.getClockPuzzleValue(StageType.CHAPEL) == 0 && EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD) == 0)
			{
				QuestFlagManager.QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.setValue(true);
				
				((ChapelClockPuzzleStage)game.stageAssets.mapLayer).clockBellSound.play();
				
				stage.statusIcon.leave(null);
				
				// The player actor is detached and the current room is reset before the scripted
				// walk; case 6 sets the room back to the stage afterwards.
				game.detachActor(stage);
				
				DungeonScene.instance.setCurrentRoom(game.walkingStage);
				
				//Move to x = 634 along y = 256
				final MovePath path = new MovePath(3);
				path.addPoint(stage.x, stage.y);
				path.addPoint(stage.x, 256f);
				path.addPoint(634f, 256f);
				game.movePlayerAlong(path, new SceneActionHandler(this, 28));
			}
			else
				this.finishEvent();
			
			break;
		case 3:
			controller.run(new SceneActionHandler(this, 28));
			break;
		case 4:
			{
				// The path comes from EffectHelper built around (634, 256) with 3 as its last
				// argument. The two points added after it lead to x = 634 at the stage's current
				// y, then to the stage's own position.
				final MovePath path = EffectHelper.createSequenceWithOffset(634f, 256f, 3);
				path.addPoint(634f, stage.y);
				path.addPoint(stage.x, stage.y);
				game.movePlayerAlong(path, new SceneActionHandler(this, 28));
			}
			break;
		case 5:
			appendText(ActorType.CHAR_SELF, R.string.event_s65_q00509_dialog);
			fadeOut(true);
			break;
		case 6:
			//Update dungeon scene
			{
				DungeonScene.instance.setCurrentRoom(stage);
				game.removeEvent(EventQuest00501.class.getName());
				
				game.eventTriggers.add(controller.createTrigger(Direction.DOWN, Event6502A.class.getName()));
				
				questStatus.advanceStage(43);
			}
			this.finishEvent();
			break;
		case 7:
			stage.statusIcon.leave(new SceneActionHandler(this, 28));
			break;
		case 8:
			controller.run(new SceneActionHandler(this, 28));
			// The NPC helper and a 30-unit downward walk start together; only the helper gets the
			// scene handler, and the walk has no callback.
			stage.walk(Direction.DOWN, 30f, null);
			break;
		case 9:
			appendText(ActorType.CHAR_SELF, R.string.event_s65_q00509_dialog);
			fadeOut(true);
			break;
		case 10:
			{
				// Mirrors case 6 without the setCurrentRoom call, because this route never
				// detached the player or changed the current room.
				game.removeEvent(EventQuest00501.class.getName());
				
				game.eventTriggers.add(controller.createTrigger(Direction.DOWN, Event6502A.class.getName()));
				
				questStatus.advanceStage(43);
			}
			this.finishEvent();
			break;
		}
	}
}
