/*
 * Plays an encounter around desertMan02Actor. The player walks up near goblins 5 and 6, the man
 * speaks, both goblins react and step up, and a battle against two axe goblins starts. On "win",
 * two defeats are recorded, the goblins and the man's bubble are hidden, and the man walks down,
 * speaks, walks back to the height kept in savedY and gets a hot spot that opens EventQuest00408.
 * Any other result jumps to the defeat steps from case 13. needsTransition diverts to
 * EventQuest00404 when the bomb quest is ready.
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

import render.ActorRenderer;

public class EventQuest00407 extends EventAbstract
{
	
	/*========================
	  + Utility fields
	 ========================*/
	
	public float savedY;
	
	
	/*========================
	  + Constructor
	 ========================*/
	
	public EventQuest00407()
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
		ActorAbstract actorMan = _stage.desertMan02Actor;
		ActorAbstract actorA = _stage.goblinActors[5];
		ActorAbstract actorB = _stage.goblinActors[6];
		WalkingStage _inter = _ctx.walkingStage;
		
		// Get our actor names for speaking.
		Integer man = R.string.event_s36_q00407_actor;
		
		// Dispatch on the current counterID.
		switch (counter)
		{
		case 1:
			// The walk goes first vertically to 30 less than the y of actorB's UP bubble, then
			// horizontally to that bubble's x. For example, a bubble at (600, 700) gives (x, 670)
			// and then (600, 670).
			final MovePath move1 = new MovePath(3);
			move1.addPoint(_inter.x, _inter.y);
			move1.addPoint(_inter.x, actorB.getBubbleYFromSelf(Direction.UP) - 30);
			move1.addPoint(actorB.getBubbleXFromSelf(Direction.UP), actorB.getBubbleYFromSelf(Direction.UP) - 30);
			_inter.startPath(move1, new SceneActionHandler(this, 28));
			break;
		case 2:
			_inter.setFacing(Direction.DOWN, true);
			
			this.appendText(man, R.string.event_s36_q00407_dialog2);
			this.fadeOut(true);
			
			break;
		case 3:
			// Both goblins turn UP before their bubbles show; only actorB's bubble carries the
			// dispatcher.
			actorA.standFacing(Direction.UP);
			actorA.actionBubble.show(null);
			
			actorB.standFacing(Direction.UP);
			actorB.actionBubble.show(new CallbackDispatcher(5, this, null));
			
			break;
		case 4:
			// The man turns UP while both goblins advance 40, and actorB's advance holds the
			// dispatcher.
			actorMan.standFacing(Direction.UP);
			
			actorA.advanceToward(Direction.UP, 40, null);
			actorB.advanceToward(Direction.UP, 40, new CallbackDispatcher(5, this, null));
			break;
		case 5:
			_stage.liftMusic.pause();
			_stage.combatLoopSound.pause();
			
			CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
			GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
			break;
		case 6:
			_ctx.startBattle(new EnemyType[] { EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE }, DungeonType.DESERT_TOWN, 2, false);
			break;
		case 7:
			_stage.liftMusic.resume();
			_stage.combatLoopSound.resume();
			
			if (pStattement.equals("win"))
			{
				_stage.addDefeatedGoblins(2);
				
				// A win also hides the man's action bubble as well as the two goblins.
				actorMan.actionBubble.setVisible(false);
			
				actorA.setVisible(false);
				actorB.setVisible(false);
			}
			else
			{
				_inter.playGreeting();
			}
			
			break;
		case 8:
			if (pStattement.equals("win"))
			{
				advanceEvent(null);
			}
			else
			{
				// A loss jumps to case 13, skipping all of the man's after-battle scenes in cases
				// 9 to 12.
				this.setCounterAndRun(13, null);
			}
			
			break;
		case 9:
			{
				// The man moves only vertically, keeping his x. Saving y first lets case 11 return
				// him to the exact height he left from.
				savedY = actorMan.y;
				
				final MovePath move2 = new MovePath(2);
				move2.addPoint(actorMan.x, actorMan.y);
				move2.addPoint(actorMan.x, actorMan.getBubbleY(Direction.DOWN));
				actorMan.followPath(move2, new SceneActionHandler(this, 28));
			}
			break;
		case 10:
			actorMan.standWaiting(Direction.UP);
			
			this.appendText(man, R.string.event_s36_q00407_dialog10);
			this.fadeOut(true);
			
			break;
		case 11:
			final MovePath move3 = new MovePath(2);
			move3.addPoint(actorMan.x, actorMan.y);
			move3.addPoint(actorMan.x, savedY);
			actorMan.followPath(move3, new SceneActionHandler(this, 28));
			break;
		case 12:
			actorMan.standFacing(Direction.UP);
			// The hot spot opens EventQuest00408 from the UP, DOWN and RIGHT sides. That event's
			// constructor reads desertMan02Actor from this stage.
			actorMan.createHotSpot(EventQuest00408.class.getName(), new Direction[] { Direction.UP, Direction.DOWN, Direction.RIGHT }, null);
			this.finishEvent();
			break;
		case 13:
			CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
			
			// The defeat branch plays the effect and the player's line, then the flash (14), the
			// colour fade (15) and the delayed ActorRenderer(9) (16).
			this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00407_dialog13);
			this.fadeOut(true);
			
			break;
		case 14:
			_inter.playFlashSequence(0, new CallbackDispatcher(5, this, null));
			break;
		case 15:
			_ctx.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 16:
			this.runAfterDelay(0.5F, new ActorRenderer(9));
			// finishEvent follows directly after the 0.5-second delayed call is scheduled.
			this.finishEvent();
			break;
		}
	}
	
}
