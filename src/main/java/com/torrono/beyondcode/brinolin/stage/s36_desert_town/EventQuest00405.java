/*
 * Plays a scripted ambush by the first two entries of the stage's goblinActors, stepping through
 * onEventRun one counter value at a time. The player walks into place, both goblins react and step
 * right, the stage sounds pause, and a battle against an axe goblin and a shaman starts. The
 * battle result comes back as the statement string. A "win" records two defeated goblins and hides
 * both actors, and any other value runs the defeat steps from case 9. needsTransition hands
 * control to EventQuest00404 whenever the stage reports the bomb quest ready.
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

public class EventQuest00405 extends EventAbstract
{
	
	/*========================
	  + Constructor
	 ========================*/
	
	public EventQuest00405()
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
		// When the bomb quest is ready, this starts EventQuest00404 and returns false instead of
		// true, so the ready check is made before every entry into this event.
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
	
	
	/*========================
	  + Overrides
	 ========================*/
	
	@Override
	public final void onStart(String ruleID)
	{
		
	}
	
	@Override
	public final void onEventRun(final int counter, final String pStattement)
	{
		// Get all the relevant context information.
		GameContext _ctx = GameContext.instance;
		ZalnoBexQuestStage _stage = (ZalnoBexQuestStage) _ctx.stageAssets.mapLayer;
		ActorAbstract actorA = _stage.goblinActors[0];
		ActorAbstract actorB = _stage.goblinActors[1];
		WalkingStage _inter = _ctx.walkingStage;
	
		// Dispatch on the current counterID.
		switch (counter)
		{
		case 1:
			// The three points make an L-shaped walk: straight vertically from the current spot to
			// y 412, then horizontally to x 380. The player always ends at (380, 412) wherever
			// they started.
			final MovePath move1 = new MovePath(3);
			move1.addPoint(_inter.x, _inter.y);
			move1.addPoint(_inter.x, 412);
			move1.addPoint(380, 412);
			_inter.startPath(move1, new SceneActionHandler(this, 28));
			break;
		case 2:
			_inter.setFacing(Direction.LEFT, true);
			
			actorA.actionBubble.show(null);
			// Only actorB's bubble gets a dispatcher bound to this event, and actorA's shows with
			// none, so the pair produces one continuation.
			actorB.actionBubble.show(new CallbackDispatcher(5, this, null));
			
			break;
		case 3:
			actorA.advanceToward(Direction.RIGHT, 80, null);
			actorB.advanceToward(Direction.RIGHT, 80, new CallbackDispatcher(5, this, null));
			break;
		case 4:
			// Both stage sounds are paused here and resumed at the start of case 6 whatever the
			// battle result, so every pause has a matching resume.
			_stage.liftMusic.pause();
			_stage.combatLoopSound.pause();
			
			CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
			GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
			break;
		case 5:
			// Two enemies, one GOBLIN_AXE and one GOBLIN_SHAMAN, matching the two actors hidden
			// and the two defeats counted on a win in case 6.
			_ctx.startBattle(new EnemyType[] { EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_SHAMAN }, DungeonType.DESERT_TOWN, 2, false);
			break;
		case 6:
			_stage.liftMusic.resume();
			_stage.combatLoopSound.resume();
			
			// Only the exact string "win" counts as a victory; any other result takes the loss
			// path.
			if (pStattement.equals("win"))
			{
				_stage.addDefeatedGoblins(2);
			
				actorA.setVisible(false);
				actorB.setVisible(false);
			}
			else
			{
				_inter.playGreeting();
			}
			
			break;
		case 7:
			// A win advances to the finishing step in case 8. A loss jumps with setCounterAndRun
			// straight to case 9, so case 8 never runs after a defeat.
			if (pStattement.equals("win"))
			{
				advanceEvent(null);
			}
			else
			{
				this.setCounterAndRun(9, null);
			}
			
			break;
		case 8:
			finishEvent();
			break;
		case 9:
			// The defeat branch plays the zero-hitpoint effect and the player's line, then the
			// flash (case 10), the colour fade (case 11) and the delayed call (case 12).
			CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
			
			this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00405_dialog9);
			this.fadeOut(true);
			
			break;
		case 10:
			_inter.playFlashSequence(0, new CallbackDispatcher(5, this, null));
			break;
		case 11:
			_ctx.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 12:
			// finishEvent follows directly in code order after the 0.5-second delayed
			// ActorRenderer(8) is scheduled.
			this.runAfterDelay(0.5F, new ActorRenderer(8));
			this.finishEvent();
			break;
		}
	}
	
}
