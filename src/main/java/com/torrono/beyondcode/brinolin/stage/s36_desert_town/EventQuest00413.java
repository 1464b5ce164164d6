/*
 * Handles a single goblin, chosen by the index passed as itemTag, that turns to the player, walks
 * over and fights them as a GOBLIN_SHAMAN. Step 1 stores the goblin in targetActor and the side it
 * faces in facing, and every later step uses both. A "win" result sets the quest state to 1 and
 * hides that goblin; any other result runs the defeat steps 8 to 11.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

import app.profile.ActionCallback;

public class EventQuest00413 extends EventAbstract
{
	/**
	 * Both fields are set in step 1 from itemTag and the player's position; later steps assume
	 * that step has run.
	 */
	public Direction facing;
	public ActorAbstract targetActor;
	
	public EventQuest00413()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return(this.getClass().getName());
	}
	
	@Override
	public final boolean runEvent()
	{
		return(false);
	}
	
	@Override
	public final boolean needsTransition()
	{
		if(((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).isBombQuestReady())
		{
			GameContext.instance.startEvent(1, EventQuest00404.class.getName(), null);
			return(false);
		}
		
		return(true);
	}
	
	@Override
	public final void onStart(String itemTag)
	{

	}
	
	@Override
	public final void onEventRun(int eventID, String itemTag)
	{		
		final GameContext gameEnv = GameContext.instance;
		final ZalnoBexQuestStage stage = (ZalnoBexQuestStage) gameEnv.stageAssets.mapLayer;
		final GridWalker walking = gameEnv.walkingStage;
		
		switch(eventID)
		{
			case 1:	//display initial bubble
				// itemTag must be a decimal index into goblinActors; a non-numeric tag makes
				// Integer.parseInt throw NumberFormatException.
				this.targetActor = stage.goblinActors[Integer.parseInt(itemTag)];
				// Worked example: a player left edge of 300 against a goblin right edge of 350
				// gives LEFT, and a left edge of 400 gives RIGHT; the player then turns the
				// opposite way.
				this.facing = (walking.getLeft() < this.targetActor.getRight() ? Direction.LEFT : Direction.RIGHT);
				
				walking.setFacing(this.facing.getOpposite(), true);
				
				// The goblin's wandering is reset before it is posed and given its bubble; only
				// the bubble carries the callback to step 2.
				this.targetActor.resetWander();
				this.targetActor.standFacing(this.facing);
				this.targetActor.actionBubble.showBubble(new CallbackDispatcher(5, this, null));
				break;
			case 2: //move left or right toward the player
				final MovePath path = new MovePath(3);
				path.addPoint(this.targetActor.x, this.targetActor.y);
				// Horizontally to the goblin's bubble x on the side opposite to facing, then
				// vertically to the matching bubble y.
				path.addPoint(this.targetActor.getBubbleX(facing.getOpposite()), this.targetActor.y);
				path.addPoint(this.targetActor.getBubbleX(facing.getOpposite()), this.targetActor.getBubbleY(facing.getOpposite()));
				this.targetActor.followPath(path, new SceneActionHandler(this, 28));
				break;
			case 3: //begin combat
				this.targetActor.standFacing(this.facing);
				
				// Music is paused for the encounter and resumed in step 5 whatever the outcome.
				stage.liftMusic.pause();
				stage.combatLoopSound.pause();
				
				CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
				
				gameEnv.stageHud.startEncounterTransition(new CallbackDispatcher(5, this, null), false);
				break;
			case 4:
				gameEnv.startBattle(new EnemyType[] {EnemyType.GOBLIN_SHAMAN}, DungeonType.DESERT_TOWN, 2, false);
				break;
			case 5:
				stage.liftMusic.play();
				stage.combatLoopSound.play();
				
				if(itemTag.equals("win"))
				{
					// Only an exact "win" sets the quest state to 1 and hides the defeated goblin.
					stage.updateQuestState(1);
					
					this.targetActor.setVisible(false);
				}
				else
					walking.playGreeting();
				break;
			case 6:
				if(itemTag.equals("win"))
					this.advanceEvent(null);
				else
					this.setCounterAndRun(8, null);
				break;
			case 7: //scene completed
				this.finishEvent();
				break;
			case 8:
				CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
				
				// The defeat line reuses a dialog string from quest 00405.
				this.appendText(ActorType.CHAR_SELF, R.string.event_s36_q00405_dialog9);
				this.fadeOut(true);			
				break;
			case 9:
				walking.playFlashSequence(0, new CallbackDispatcher(5, this, null));
				break;
			case 10:
				gameEnv.stageHud.fadeScreen(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 11:
				// ActionCallback 10 is queued with a 0.5 second delay before the event is finished
				// in the same step.
				this.runAfterDelay(0.5f, new ActionCallback(10));
				this.finishEvent();
				break;
		}
	}
}
