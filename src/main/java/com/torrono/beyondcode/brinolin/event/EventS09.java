/*
 * Runs a stage event in numbered steps. Step 1 plays an encounter, or for the id "skip_to_defeat"
 * marks defeat and goes to step 6. Step 2 backs up the save state and enters the stage's maze
 * dungeon. Steps 3 and 4 react to "win" or "defeat" ids, and steps 6 to 9 play a defeat sequence
 * with a fade. The defeated flag links the steps to needsTransition, which then stops the portal
 * sound, exits the dungeon and changes to the home stage itself.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import org.andengine.util.color.Color;

public class EventS09 extends EventAbstract
{
	// ===========================================================
	// Fields
	// ===========================================================

	public boolean defeated = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	public EventS09()
	{
		super(SceneType.STAGE);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		// When defeated, this method does the scene change itself and returns false; otherwise it
		// returns true and leaves the transition to the caller.
		if (this.defeated)
		{
			CommonAssets.getEffect(CommonEffectType.PORTAL_IDLE).stop(); //Stop the portal idle sound.
			GeneralParameter.current.onDungeonExit(true);

			//Clear the current dungeon and send the player home.
			DungeonParameter.instance.currentDungeonType = null;
			GameContext.instance.changeStage(StageType.HOME, 3);
			return false;
		}
		return true;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final void onStart(final String id)
	{

	}

	@Override
	public final void onEventRun(final int counter, final String id)
	{
		GameContext context = GameContext.instance;
		GridWalker walker = context.walkingStage;
		switch (counter)
		{
			case 1:
				// The null check lets step 1 run with no id, and only the exact id
				// "skip_to_defeat" bypasses the encounter for the defeat steps.
				if (id != null && id.equals("skip_to_defeat"))
				{
					this.defeated = true;
					setCounterAndRun(6, null);
				}
				else
				{
					CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
					context.stageHud.playEncounter(new CallbackDispatcher(5, this, null), false);
				}

				break;

			case 2:
				GeneralParameter.current.backupState();

				this.setTextBoxVisible(false);
				context.enterDungeon(null, StageParameter.instance.stageToLoad.getStageDungeonMazeDungeonType(), 0, true);
				break;

			case 3:
				// A "defeat" id here only sets the flag and plays the greeting; any other id
				// leaves this step with no effect.
				if (id.equals("defeat"))
				{
					this.defeated = true;
					walker.playGreeting();
				}
				break;

			case 4:
				// A "win" id advances normally, while "defeat" goes to step 6; any other id does
				// nothing in this step.
				if (id.equals("win"))
				{
					advanceEvent(null);
				}
				else if (id.equals("defeat"))
				{
					setCounterAndRun(6, null);
				}
				break;

			case 5:
				finishEvent();
				break;

			case 6:
				CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
				walker.playGreeting();
				// One of three self dialog lines is chosen by showRandomText.
				this.showRandomText(ActorType.CHAR_SELF, R.string.event_d05_dialog1A, R.string.event_d05_dialog1B, R.string.event_d05_dialog1C);
				this.fadeOut(true);
				break;

			case 7:
				walker.playFlashSequence(1, new CallbackDispatcher(5, this, null));
				break;

			case 8:
				context.stageHud.fade(1.5f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 9:
				finishEvent();
				break;
		}
	}
}
