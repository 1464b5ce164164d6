/*
 * Runs the desert escort as numbered steps, with a battle set up the same way three times: hide
 * the stage and play the encounter sound, fade the overlay, back up state and start a fixed enemy
 * group. Each battle result comes back as a command string on the step two past that battle's
 * start, which either advances the counter or jumps it to 64. The advanceTimeOnExit field links
 * the two halves of the class: only the win path sets it, and needsTransition does its time skip
 * and stage change only when it is set.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog2.CampsiteStage;
import app.dispatch2.TaggedCallback;
import game.GameContext;
import action.ActionCode;

import org.andengine.util.color.Color;

/**
 * A series of three desert battles, with dialog between them. Winning all three leads to step 20;
 * losing any battle leads to step 64, which drops into the defeat sequence at steps 65 to 67.
 */
public class EventQuest00404 extends EventAbstract
{
	/**
	 * Starts false and is set only in step 20, so a defeat that finishes at step 67 leaves it
	 * false.
	 */
	public boolean advanceTimeOnExit = false;
	
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	public EventQuest00404()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final void onStart(String p_command)
	{
		
	}

	@Override
	public final void onEventRun(final int p_counter, final String p_command)
	{
		GameContext context = GameContext.instance;
		CampsiteStage stage = (CampsiteStage)context.stageAssets.mapLayer;
		GridWalker hero = context.walkingStage;
		Integer silence = R.string.event_message_silent;
		
		switch (p_counter)
		{
		case 1:
			// Loads the puzzle clearing stage fixed to daytime and normal weather, and shows it
			// before starting the HUD fade.
			context.stageLoader.loadStage(StageType.DESERT_CLEARING_PUZZLE, TimeSlot.DAYTIME, WeatherEffectType.NORMAL);
			GameContext.instance.stageLoader.showStage();
			
			GameContext.instance.stageHud.fadeColor(0.5f, Color.BLACK, new TaggedCallback(17, this, hero));
			return;
			
		case 2:
			stage.showDialog(R.string.event_s00_q00404_caption01, new CallbackDispatcher(5, this, null));
			return;
			
		case 3:
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00404_dialog3A, R.string.event_s00_q00404_dialog3B, R.string.event_s00_q00404_dialog3C);
			appendText(ActorType.MERCHANT_GIRL, R.string.event_s00_q00404_dialog3D);
			appendText(null, silence);
			appendText(ActorType.MERCHANT_GIRL, R.string.event_s00_q00404_dialog3E);
			appendText(ActorType.CHAR_SELF, R.string.event_s00_q00404_dialog3F);
			fadeOut(true);
			return;
			
		case 4:
			context.stageLoader.hideStage();
			CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
			
			GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
			return;
			
		case 5:
			// State is backed up just before each battle; the matching onDungeonExit(true) comes
			// in the step after a win.
			GeneralParameter.current.backupState();
			
			GameContext.instance.startBattle(new EnemyType[] { EnemyType.CACTUS, EnemyType.CACTUS }, DungeonType.DESERT, 1, false);
			return;
			
		case 7:
			// Any command other than "win" takes the defeat path. The counter values between each
			// battle start and its check (6, 11, 16) have no case and do nothing here.
			if (p_command.equals("win"))
			{
				advanceEvent(null);
			}
			else
				setCounterAndRun(64, null);
			return;
			
		case 8:
			// Only the first post-battle step also clears the stage; steps 13 and 18 leave it in
			// place.
			GeneralParameter.current.onDungeonExit(true);
			
			GameContext.instance.stageLoader.clearStage();
			
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00404_dialog8A);
			appendText(ActorType.MERCHANT_GIRL, R.string.event_s00_q00404_dialog8B);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00404_dialog8C);
			appendText(ActorType.MERCHANT_GIRL, R.string.event_s00_q00404_dialog8D);
			appendText(null, silence);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00404_dialog8E);
			appendText(ActorType.CHAR_SELF, R.string.event_s00_q00404_dialog8F);
			fadeOut(true);
			return;
			
		case 9:
			context.stageLoader.hideStage();
			CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
			
			GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
			return;
			
		case 10:
			GeneralParameter.current.backupState();
			
			// The second battle uses three enemies against the first battle's two; all three
			// battles pass DESERT with the same numeric argument 1 and a false flag.
			GameContext.instance.startBattle(new EnemyType[] { EnemyType.SAND_DEVIL, EnemyType.SCORPION, EnemyType.SAND_DEVIL }, DungeonType.DESERT, 1, false);
			return;
			
		case 12:
			if (p_command.equals("win"))
			{
				advanceEvent(null);
			}
			else
				setCounterAndRun(64, null);
			return;
			
		case 13:
			GeneralParameter.current.onDungeonExit(true);
			
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00404_dialog13A);
			appendText(null, silence);
			appendText(ActorType.MERCHANT_GIRL, R.string.event_s00_q00404_dialog13B);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00404_dialog13C);
			fadeOut(true);
			return;
			
		case 14:
			context.stageLoader.hideStage();
			CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
			
			GameContext.instance.stageHud.fadeOverlay(new CallbackDispatcher(5, this, null), false);
			return;
			
		case 15:
			GeneralParameter.current.backupState();
			
			GameContext.instance.startBattle(new EnemyType[] { EnemyType.GOBLIN_DEFENDER, EnemyType.GOBLIN_SHAMAN, EnemyType.GOBLIN_AXE }, DungeonType.DESERT, 1, false);
			return;
			
		case 17:
			if (p_command.equals("win"))
			{
				advanceEvent(null);
			}
			else
				setCounterAndRun(64, null);
			return;
			
		case 18:
			GeneralParameter.current.onDungeonExit(true);

			appendText(ActorType.CHAR_SELF, R.string.event_s00_q00404_dialog18);
			fadeOut(true);
			return;
			
		case 19:
			stage.showDialog(R.string.event_s00_q00404_caption02, new CallbackDispatcher(5, this, null));
			return;
			
		case 20:
			// Set only here, on the win path, just before the event finishes.
			advanceTimeOnExit = true;
			finishEvent();
			return;
			
		case 64:
			// Step 64 shows the defeat lines and, through the counter, flows on into step 65,
			// which runs the flash sequences.
			CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
			appendText(ActorType.CHAR_SELF, R.string.event_s00_q00404_dialog21A);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00404_dialog21B);
			fadeOut(false);
			return;
			
		case 65:
			// Step 65 plays the hero's flash sequence from index 0, step 66 fades to black over
			// 1.15 s, and step 67 ends the event.
			hero.playFlashSequence(0, new CallbackDispatcher(5, this, null));
			return;
			
		case 66:
			context.stageHud.fadeWithCallback(1.15f, true, Color.BLACK, new CallbackDispatcher(5, this, null));
			return;
			
		case 67:
			EventParameter eventParam = EventParameter.instance;
			// Quest 95 is reset to status 0 on defeat; ActionCode 9 is then scheduled for half a
			// second later, while the event finishes at once.
			eventParam.questStatusList.get(95).setStatus(0);
			
			runAfterDelay(0.5f, new ActionCode(9));
			finishEvent();
			return;
		}
	}

	@Override
	public final boolean needsTransition()
	{
		if (advanceTimeOnExit)
		{
			// At DAWN the clock moves 48 slots, and from any other slot 47. For example, leaving
			// at DAWN gives 48 calls to advanceTimeSlot before the change to DESERT_TOWN entry 0.
			int advanceCount = (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN ? 48 : 47);
			
			for (int i = 0; i < advanceCount; i++)
				GeneralParameter.current.advanceTimeSlot();
			
			GameContext.instance.changeStage(StageType.DESERT_TOWN, 0);
		}
		
		// Returns false on both paths; on the defeat path no stage change is requested here.
		return false;
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}



}
