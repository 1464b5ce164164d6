/*
 * Runs a paid save conversation with a stage actor, one step per call through onEventRun's
 * eventStep switch. The price is fixed at construction from the stage and entry point, and the
 * dialog shows it through formatText. Step 4 splits the flow. A yes with enough gold leads through
 * the payment animation (steps 5 to 9), the save at step 10 and the main menu at step 11. A
 * refusal goes to step 15 and a shortfall to step 17, and each of these ends after its own
 * farewell line.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import app.text.GameHelper;
import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;

import org.andengine.util.color.Color;

public abstract class EventS05 extends EventAbstract
{
	/**
	 * Resolved once when the class loads. Step 4 compares the chosen key to this exact string with
	 * equals, so the label offered at step 3 must be this same value.
	 */
	public static final String optionYes = GameHelper.getStringResource(R.string.event_st05_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_st05_option_no);

	/**
	 * Gold charged for saving. It is looked up once in the constructor from stageType and
	 * entryPoint, and both the dialog and the payment read it.
	 */
	public final int savePrice;

	public final StageType stageType;
	public final int entryPoint;

	public final ActorAbstract actor;

	public EventS05(final ActorAbstract actor, final StageType stageType, final int entryPoint)
	{
		super(SceneType.STAGE);

		this.actor = actor;

		this.stageType = stageType;
		this.entryPoint = entryPoint;

		// Computed after stageType and entryPoint are stored. All three fields are final, so the
		// price always matches the stage that step 10 saves.
		this.savePrice = StageType.getSavePrice(stageType, entryPoint);
	}


	/**
	 * Fills the resource's format placeholder with savePrice as rendered by
	 * EffectHelper.formatLong. A resource with more than one placeholder makes String.format
	 * throw, because only one argument is passed.
	 */
	public final String formatText(final int resourceId)
	{
		return String.format(GameHelper.getStringResource(resourceId),
				EffectHelper.formatLong(this.savePrice));
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String eventKey)
	{

	}

	@Override
	public final void onEventRun(final int eventStep, final String eventKey)
	{
		// Boxed resource id for the speaker name, passed to every showRandomText call below.
		final Integer actorName = R.string.event_st05_actor_name;
		final GridWalker walker = GameContext.instance.walkingStage;

		final String optionYes = EventS05.optionYes;
		final int savePrice = this.savePrice;
		final ActorAbstract actor = this.actor;

		switch (eventStep)
		{
			case 1:
				// The first step only starts the actor's talk animation and hands it a
				// CallbackDispatcher on this event, as the other animated steps do.
				this.actor.startTalk(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				this.showRandomText(
						actorName,
						QuestHelper.getDialogText(actor, R.string.event_st05_dialog2A),
						R.string.event_st05_dialog2B,
						R.string.event_st05_dialog2C);
				// The second line quotes the price: each candidate goes through formatText, so the
				// amount appears in whichever one is picked.
				this.showRandomText(
						actorName,
						this.formatText(R.string.event_st05_dialog2D),
						this.formatText(R.string.event_st05_dialog2E),
						this.formatText(R.string.event_st05_dialog2F));

				this.fadeOut(false);
				break;

			case 3:
				this.actor.standFacing(this.actor.getTalkFacing());
				// The label the player picks comes back as eventKey at step 4.
				this.positionMessageBox(optionYes, optionNo);
				break;

			case 4:
				// Example: a savePrice of 500 with 500 gold passes the <= check and carries on to
				// the payment at step 5, while 499 gold jumps to step 17. Any key other than
				// optionYes jumps to step 15.
				if (eventKey.equals(optionYes))
				{
					if (savePrice <= GeneralParameter.current.getGoldAmount())
						this.advanceEvent(null);
					else this.setCounterAndRun(17, null);
				}
				else this.setCounterAndRun(15, null);
				break;

			case 5:
				// The text box is hidden before the walker lunges 20 units along its facing.
				this.setTextBoxVisible(false);
				walker.lunge(walker.facing, 20f, new CallbackDispatcher(5, this, null));
				break;

			case 6:
				walker.statusIcon.playCounted(Integer.MAX_VALUE, null);

				// Charges the price that was checked at step 4. The amount passed to
				// giveItemOfType is the same savePrice.
				GeneralParameter.current.spendGold(savePrice);
				this.giveItemOfType(InventoryType.GOLD, savePrice, true);
				break;

			case 7:
				walker.statusIcon.setVisible(false);

				// Mirrors the lunge of step 5 with the same facing and the same 20 unit distance.
				walker.recoil(walker.facing,  20f, new CallbackDispatcher(5, this, null));
				break;

			case 8:
				this.showRandomText(
						actorName,
						QuestHelper.getDialogText(actor, R.string.event_st05_dialog8A),
						R.string.event_st05_dialog8B,
						R.string.event_st05_dialog8C);

				this.fadeOut(true);
				break;

			case 9:
				this.actor.playWalkAnimation(this.actor.getTalkFacing(), 1);

				GameContext.instance.stageHud.fadeWithCallback(1.2f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 10:
				final StageParameter stageParameter = StageParameter.instance;

				// The chained assignment stores stageType both as the stage to load and as
				// lastGnomeSave, and the entry point is set beside it, all before saveGame is
				// called.
				stageParameter.stageToLoad =
					stageParameter.lastGnomeSave =
						this.stageType;
				stageParameter.stageEntryPoint = this.entryPoint;

				// Writes to the currently active save slot, passing a DungeonSceneTask that holds
				// this event and 29.
				GeneralParameter.saveGame(GeneralParameter.current.activeSaveSlot, new DungeonSceneTask(
					this, 29));
				break;

			case 11:
				// After saving, the event leaves the stage for the main menu instead of returning
				// to play.
				GeneralParameter.transitionToMainMenu(new ActionDispatcher(this, 22));
				break;

			case 12:
				GameContext.instance.stageHud.fadeColor(1.2f, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 13:
				this.showRandomText(actorName,
					QuestHelper.getDialogText(actor, R.string.event_st05_dialog13A),
					R.string.event_st05_dialog13B,
					R.string.event_st05_dialog13C);

				this.fadeOut(true);
				break;

			case 14:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.finishEvent();
				break;

			// Refusal path from step 4: a farewell line, then step 16 restores the actor's facing
			// and finishes.
			case 15:
				this.showRandomText(actorName,
					QuestHelper.getDialogText(actor, R.string.event_st05_dialog15A),
					R.string.event_st05_dialog15B,
					R.string.event_st05_dialog15C);

				this.fadeOut(true);
				break;

			case 16:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.finishEvent();
				break;

			// Reached from step 4 when gold is below savePrice. Nothing is charged on this path.
			case 17:
				this.showRandomText(actorName,
					QuestHelper.getDialogText(actor, R.string.event_st05_dialog17A),
					R.string.event_st05_dialog17B,
					R.string.event_st05_dialog17C);

				this.fadeOut(true);
				break;

			case 18:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.finishEvent();
				break;
		}
	}
}
