/*
 * Runs a scene where goblinActors 15 blocks a door. It walks up to talk, speaks, and a single
 * GOBLIN_AXE battle starts. A "win" sets the quest state to 1 and hides the goblin; any other
 * result runs the defeat steps 8 to 11, which end with a delayed ActionCode 11.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import action.ActionCode;

public class EventQuest00415 extends EventAbstract
{
	public EventQuest00415()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return (this.getClass().getName());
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
			// A ready bomb quest hands over to EventQuest00404 and suppresses this event's
			// transition.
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
		final ActorAbstract doorGoblin = stage.goblinActors[15];
		final GridWalker walking = gameEnv.walkingStage;
		
		switch(eventID)
		{
			case 1:	//goblin blocks door
				// startTalk carries the only callback, so step 2 begins once the goblin's talk
				// approach completes.
				doorGoblin.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:	//display initial text
				// The goblin faces the direction reported by its own getTalkFacing before its line
				// is shown.
				doorGoblin.standFacing(doorGoblin.getTalkFacing());
				
				this.appendText(R.string.event_s36_q00415_actor, R.string.event_s36_q00415_dialog2);
				this.fadeOut(true);
				break;
			case 3: //begin combat
				// Music is paused for the encounter and resumed in step 5 whatever the outcome.
				stage.liftMusic.pause();
				stage.combatLoopSound.pause();
				
				CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
				
				gameEnv.stageHud.startEncounterTransition(new CallbackDispatcher(5, this, null), false);
				break;
			case 4:
				gameEnv.startBattle(new EnemyType[] {EnemyType.GOBLIN_AXE}, DungeonType.DESERT_TOWN, 2, false);
				break;
			case 5:
				stage.liftMusic.play();
				stage.combatLoopSound.play();
				
				// Only the exact string "win" counts as victory; it sets the quest state to 1 and
				// hides the door goblin.
				if(itemTag.equals("win"))
				{
					stage.updateQuestState(1);
					doorGoblin.setVisible(false);
				}
				else
					walking.playGreeting();
				break;
			case 6:
				// A win goes to step 7, which finishes; any other result jumps to the defeat
				// branch at 8.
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
				// ActionCode 11 is queued with a 0.5 second delay, and then the event is finished
				// in the same step.
				this.runAfterDelay(0.5f, new ActionCode(11));
				this.finishEvent();
				break;
		}
	}
}
