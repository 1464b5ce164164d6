/*
 * Runs a one-goblin fight against whichever goblinActors entry the statement string names. The
 * goblin turns, shows its bubble and walks up beside the player, and then a battle against one axe
 * goblin starts. A "win" adds one defeat and hides that goblin, while any other result jumps to
 * the defeat steps from case 8. needsTransition diverts to EventQuest00404 when the bomb quest is
 * ready.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import org.andengine.util.color.Color;

import motion.MovePath;

import app.profile.ActionCallback;

public class EventQuest00410 extends EventAbstract
{
	
	/*========================
	  + Utility fields
	 ========================*/
	
	public ActorAbstract targetActor;
	public Direction moveDirection;
	
	
	/*========================
	  + Constructor
	 ========================*/
	
	public EventQuest00410()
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
	public final void onEventRun(final int counter, final String pStatement)
	{
		// Get all the relevant context information.
		GameContext _ctx = GameContext.instance;
		ZalnoBexQuestStage _stage = (ZalnoBexQuestStage) _ctx.stageAssets.mapLayer;
		GridWalker _inter = _ctx.walkingStage;
		
		// Dispatch on the current counterID.
		switch (counter)
		{
		case 1:
			// pStatement must be a decimal index within goblinActors, or parseInt or the array
			// access throws.
			targetActor = _stage.goblinActors[Integer.parseInt(pStatement)];
			// If the player's center Y is smaller than the goblin's, the direction is UP; an equal
			// or greater value gives DOWN. The player faces the opposite way and the goblin faces
			// moveDirection.
			moveDirection = (_inter.getCenterY() < targetActor.getCenterY()) ? Direction.UP : Direction.DOWN;
			
			_inter.setFacing(moveDirection.getOpposite(), true);
			
			// Stop the actor's wandering before the scene starts.
			targetActor.resetWander();
			
			targetActor.standFacing(moveDirection);
			targetActor.actionBubble.show(new CallbackDispatcher(5, this, null));
			
			break;
			
		case 2:
			// The goblin walks horizontally to the x of its bubble on the opposite side, then
			// vertically to yDest. When moving DOWN with yDest below its current y, the last point
			// keeps the current y. For example, y 500 and yDest 460 end at y 500, so the last two
			// points coincide.
			float yDest = targetActor.getBubbleY(moveDirection.getOpposite());
			
			final MovePath move1 = new MovePath(3);
			move1.addPoint(targetActor.x, targetActor.y);
			move1.addPoint(targetActor.getBubbleX(moveDirection.getOpposite()), targetActor.y);
			move1.addPoint(targetActor.getBubbleX(moveDirection.getOpposite()), (yDest < targetActor.y && moveDirection == Direction.DOWN) ? targetActor.y : yDest);
			targetActor.followPath(move1, new SceneActionHandler(this, 28));
			
			break;
			
		case 3:
			// Start the encounter.
			targetActor.standFacing(moveDirection);
			
			_stage.liftMusic.pause();
			_stage.combatLoopSound.pause();
			
			CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
			GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
			
			break;
			
		case 4:
			// Load the battle scene.
			_ctx.startBattle(new EnemyType[] { EnemyType.GOBLIN_AXE }, DungeonType.DESERT_TOWN, 2, false);
			break;
			
		case 5:
			// Finish the battle.
			_stage.liftMusic.resume();
			_stage.combatLoopSound.resume();
			
			if (pStatement.equals("win"))
			{
				_stage.addDefeatedGoblins(1);
				
				// Hide the defeated actor.
				targetActor.setVisible(false);
			}
			else
			{
				_inter.playGreeting();
			}
			
			break;
			
		case 6:
			// The result.
			if (pStatement.equals("win"))
			{
				// A win advances to case 7, which finishes. A loss jumps straight to case 8,
				// skipping that finish.
				advanceEvent(null);
			}
			else
			{
				this.setCounterAndRun(8, null);
			}
			
			break;
			
		case 7:
			// All Done.
			finishEvent();
			break;
			
		case 8:
			CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
			
			// This reuses the defeat line string of EventQuest00405 rather than a q00410 string.
			this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00405_dialog9);
			this.fadeOut(true);
			
			break;
			
		case 9:
			_inter.playFlashSequence(0, new CallbackDispatcher(5, this, null));
			break;
			
		case 10:
			_ctx.stageHud.fadeWithCallback(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
			
		case 11:
			// finishEvent follows directly after the 0.5-second delayed ActionCallback(9) is
			// scheduled.
			this.runAfterDelay(0.5F, new ActionCallback(9));
			finishEvent();
			break;
		}
	}
	
}
