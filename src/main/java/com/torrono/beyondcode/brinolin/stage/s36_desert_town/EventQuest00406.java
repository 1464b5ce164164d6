/*
 * Runs a three-goblin ambush with goblinActors 2 to 4, choosing the side of the attack from where
 * the player stands when it begins. Step 2 also resets the stage's spawn index, pauses the combat
 * loop sound and unregisters the stage's sequence handler from the entity layer. The fight is
 * against three axe goblins. A "win" records three defeats and hides all three actors, while any
 * other result jumps to the defeat steps from case 10. needsTransition diverts to EventQuest00404
 * when the bomb quest is ready.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

import app.profile.ActionCallback;

public class EventQuest00406 extends EventAbstract
{
	
	/*========================
	  + Utility fields
	 ========================*/
	
	public Direction direction;
	
	
	/*========================
	  + Constructor
	 ========================*/
	
	public EventQuest00406()
	{
		super(SceneType.STAGE);
	}
	
	
	/*========================
	  + Core Functionality
	 ========================*/
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	
	/*========================
	  + Utility
	 ========================*/
	
	@Override
	public final boolean runEvent()
	{
		return false;
	}
	
	@Override
	public final boolean needsTransition()
	{
		if (((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).isBombQuestReady())
		{
			// Run EventQuest00404 instead of this event.
			GameContext.instance.startEvent(1, EventQuest00404.class.getName(), null);
			return false;
		}
		else
		{
			return true;
		}
	}
	
	@Override
	public final void onStart(String ruleID)
	{
		
	}
	
	@Override
	public final void onEventRun(int counter, String pStattement)
	{
		// Get all the relevant context information.
		GameContext _ctx = GameContext.instance;
		ZalnoBexQuestStage _stage = (ZalnoBexQuestStage) _ctx.stageAssets.mapLayer;
		ActorAbstract actorA = _stage.goblinActors[2];
		ActorAbstract actorB = _stage.goblinActors[3];
		ActorAbstract actorC = _stage.goblinActors[4];
		WalkingStage _inter = _ctx.walkingStage;
		
		// Dispatch on the current counterID.
		switch (counter)
		{
		case 1:
			{
				float xTo = _inter.x;
				float yTo = _inter.y;
				
				// Figure out where to face towards from where I am.
				if (_inter.getTop() <= 1016)
				{
					this.direction = Direction.LEFT;
				}
				else if (_inter.getRight() >= 1348)
				{
					this.direction = Direction.RIGHT;
				}
				else
				{
					this.direction = Direction.DOWN;
				}
				
				// Figure out where I want to go.
				switch (direction)
				{
				case LEFT:
				case RIGHT:
					yTo = 480;
					break;
					
				case DOWN:
					xTo = actorC.getBubbleXFromSelf(Direction.UP);
					break;
					
				default:
					break;
				}
				
				final MovePath move1 = new MovePath(2);
				move1.addPoint(_inter.x, _inter.y);
				move1.addPoint(xTo, yTo);
				_inter.startPath(move1, new SceneActionHandler(this, 28));
			}
			break;
		case 2:
			// The player turns to face the opposite of the chosen side, looking back toward where
			// the goblins come from.
			_inter.setFacing(direction.getOpposite(), true);
			
			// This step starts no walk or bubble. Its only dispatcher is stored in the stage's
			// weatherEffect, so moving on to case 3 depends on the stage calling it.
			final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
			_stage.nextSpawnIndex.set(0);
			_stage.weatherEffect = callback;
			_stage.combatLoopSound.pause();
			GameContext.instance.entityLayer.unregisterUpdateHandler(_stage.sequenceHandler);
			
			break;
		case 3:
			// All three goblins face the chosen direction, but only actorB's bubble carries the
			// dispatcher for this step.
			actorA.standFacing(direction);
			actorB.standFacing(direction);
			actorC.standFacing(direction);
			
			actorA.actionBubble.show(null);
			actorB.actionBubble.show(new CallbackDispatcher(5, this, null));
			actorC.actionBubble.show(null);
			
			break;
		case 4:
			// On LEFT and RIGHT the dispatcher rides the farthest advance of 150, with actorA and
			// actorB swapping the 50 and 150 distances by side. On DOWN only actorA and actorB
			// move 30 each, and actorC stays put.
			switch (direction)
			{
			case LEFT:
				actorA.advanceToward(Direction.LEFT, 50, null);
				actorB.advanceToward(Direction.LEFT, 150, new CallbackDispatcher(5, this, null));
				actorC.advanceToward(Direction.LEFT, 100, null);
				break;
			case RIGHT:
				actorB.advanceToward(Direction.RIGHT, 50, null);
				actorA.advanceToward(Direction.RIGHT, 150, new CallbackDispatcher(5, this, null));
				actorC.advanceToward(Direction.RIGHT, 100, null);
				break;
			case DOWN:
				actorA.advanceToward(Direction.DOWN, 30, null);
				actorB.advanceToward(Direction.DOWN, 30, new CallbackDispatcher(5, this, null));
				break;
			}
			
			break;
		case 5:
			_stage.liftMusic.pause();
			_stage.combatLoopSound.pause();
			
			CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
			GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
			break;
		case 6:
			// Three GOBLIN_AXE entries, one for each actor hidden and each defeat counted on a win
			// in case 7.
			_ctx.startBattle(new EnemyType[] { EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE }, DungeonType.DESERT_TOWN, 2, false);
			break;
		case 7:
			_stage.liftMusic.resume();
			_stage.combatLoopSound.resume();
			
			if (pStattement.equals("win"))
			{
				_stage.addDefeatedGoblins(3);
			
				actorA.setVisible(false);
				actorB.setVisible(false);
				actorC.setVisible(false);
			}
			else
			{
				_inter.playGreeting();
			}
			
			break;
		case 8:
			// A win advances to case 9, which finishes. Any other result jumps to case 10, so the
			// finish in case 9 is skipped.
			if (pStattement.equals("win"))
			{
				advanceEvent(null);
			}
			else
			{
				this.setCounterAndRun(10, null);
			}
			
			break;
		case 9:
			finishEvent();
			break;
		case 10:
			CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
			
			// The defeat branch plays the effect and the player's line, then the flash (11), the
			// colour fade (12) and the delayed ActionCallback(8) (13).
			this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00406_dialog10);
			this.fadeOut(true);
			
			break;
		case 11:
			_inter.playFlashSequence(0, new CallbackDispatcher(5, this, null));
			break;
		case 12:
			_ctx.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 13:
			// finishEvent follows directly after the 0.5-second delayed call is scheduled.
			this.runAfterDelay(0.5F, new ActionCallback(8));
			this.finishEvent();
			break;
		}
	}
	
}
