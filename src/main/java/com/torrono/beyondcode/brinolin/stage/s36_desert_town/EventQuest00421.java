/*
 * Runs the conversation with the rune smith, met in the desert town or the desert tavern, about
 * repaying a gold amount held in a quest flag. While repayment is due, the smith states the amount
 * and offers pay, talk or cancel. Paying with enough gold spends it, adds the rune smith as a
 * patron and finishes quest entry 98. actor is set in step 1 and used by every later step.
 * setCounterAndRun jumps set the paths: pay runs steps 4 to 10, too little gold 11 to 12, talk 13
 * to 14, and cancel 15, 16, then 14.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import telrinia.SceneActors;
import app.zalnoBex.ZalnoBexQuestStage;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.dialog.QuestHelper;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00421 extends EventAbstract {
	/**
	 * Option labels are resolved once, at class initialization; step 4 compares the chosen text
	 * against these same strings.
	 */
	public static final String optionPay = GameHelper
			.getStringResource(R.string.event_s36_q00421_option_pay);

	public static final String optionTalk = GameHelper
			.getStringResource(R.string.event_s36_q00421_option_talk);

	public static final String optionCancel = GameHelper
			.getStringResource(R.string.event_s36_q00421_option_cancel);

	/**
	 * Amount owed, read from the quest flag when this event object is created. EventQuest00418
	 * unlocks the rune smith directly when this value is zero.
	 */
	public final int price = QuestFlagManager.QuestFlagIntegerType.QUEST098_RepayRuneSmith
			.getValue();

	/**
	 * Quest entry 3 only decides the fourth small-talk pair in step 13, using the same stage-14
	 * threshold as EventQuest00422.
	 */
	public final QuestStatus quest3Status = EventParameter.instance.questStatusList
			.get(3);

	/**
	 * Repayment quest entry: activated with price as its counter on the first visit and finished
	 * in step 10.
	 */
	public final QuestStatus quest98Status = EventParameter.instance.questStatusList
			.get(98);

	/**
	 * Rune smith actor of the current stage, set in step 1 from extraData.
	 */
	public ActorAbstract actor;

	public EventQuest00421() {
		super(SceneType.STAGE);
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final void onStart(String requester) {}

	@Override
	public final void onEventRun(int callbackType, String extraData) {
		GameContext context = GameContext.instance;
		GridWalker walker = context.walkingStage;

		switch (callbackType) {
		case 1: {
			// extraData names the stage in which the rune smith is met.
			if (extraData.equals("desert_town"))
				this.actor = ((ZalnoBexQuestStage) context.stageAssets.mapLayer)
						.runeSmithActor;

			else if (extraData.equals("desert_tavern"))
				this.actor = ((SceneActors) context.stageAssets.mapLayer)
						.tavernRuneSmithActor;

			this.actor.startTalk(new CallbackDispatcher(
					5, this, null));
			break;
		}
		case 2: {
			this.actor.standWaiting(actor.getTalkFacing());

			// Payment is offered only while something is owed and quest 98 is not completed;
			// otherwise the visit goes straight to small talk at step 13.
			if (price > 0 && !quest98Status.isQuestCompleted()) {
				// First visit: starts quest 98, greets with one line at night and another at other
				// times, then states the sum.
				if (!quest98Status.isQuestActive()) {
					quest98Status.setActive(true);
					quest98Status.setQuestCounter(price);

					if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
						appendText(ActorType.RUNE_SMITH,
								R.string.event_s36_q00421_dialog2A);
					else
						appendText(ActorType.RUNE_SMITH,
								R.string.event_s36_q00421_dialog2B);

					appendText(ActorType.RUNE_SMITH,
							R.string.event_s36_q00421_dialog2C,
							R.string.event_s36_q00421_dialog2D);
					appendText(ActorType.RUNE_SMITH, String.format(
							GameHelper
									.getStringResource(R.string.event_s36_q00421_dialog2E),
							EffectHelper.formatLong(price)));
				} else {
					// Later visits use a shorter reminder but state the same price.
					appendText(ActorType.RUNE_SMITH,
							R.string.event_s36_q00421_dialog2F,
							R.string.event_s36_q00421_dialog2G);
					appendText(ActorType.RUNE_SMITH, String.format(
							GameHelper
									.getStringResource(R.string.event_s36_q00421_dialog2E),
							EffectHelper.formatLong(price)));
				}

				fadeOut(false);
			} else
				this.setCounterAndRun(13, null);

			break;
		}
		case 3: {
			this.actor.standFacing(actor.getTalkFacing());
			// Shows the three options; the label chosen comes back as extraData in step 4.
			positionMessageBox(optionPay, optionTalk, optionCancel);
			break;
		}
		case 4: {
			if (QuestHelper.isChoice(this.actor, extraData, optionPay)) {
				// Equality is enough: with a price of 500, a player with 500 gold pays, while one
				// with 499 is sent to step 11.
				if (price <= GeneralParameter.current.getGoldAmount()) {
					appendText(ActorType.RUNE_SMITH,
							R.string.event_s36_q00421_dialog4);
					fadeOut(true);
				} else
					this.setCounterAndRun(11, null);
			} else if (extraData.equals(optionTalk))
				this.setCounterAndRun(13, null);
			else if (extraData.equals(optionCancel))
				this.setCounterAndRun(15, null);

			break;
		}
		case 5: {
			this.actor.standFacing(actor.getTalkFacing());
			// Steps 5 to 7 act out the handover. The walker lunges toward the smith, its status
			// icon loops while the gold moves, then the icon is hidden and the walker recoils.
			walker.lunge(walker.facing, 20, new CallbackDispatcher(
					5, this, null));
			break;
		}
		case 6: {
			walker.statusIcon.startLoop(Integer.MAX_VALUE,
					null);
			// Spends price gold and then shows that amount of GOLD through giveItemOfType.
			GeneralParameter.current.spendGold(price);
			giveItemOfType(InventoryType.GOLD, price, true);
			break;
		}
		case 7: {
			walker.statusIcon.setVisible(false);
			walker.recoil(walker.facing.getOpposite(), 20, new CallbackDispatcher(
					5, this, null));
			break;
		}
		case 8: {
			this.actor.standWaiting(actor.getTalkFacing());
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00421_dialog8);
			fadeOut(true);
			break;
		}
		case 9: {
			// Step 9 stops at the patron display; its callback then runs step 10, which finishes
			// the quest and ends the event.
			EventParameter.instance.isRUNE_SMITHAvailable = true;

			// Unlock the rune smith as a patron.
			showNewPatrons(new Integer[] { R.string.actor_name_RUNE_SMITH },
					new ActorPatronType[] { ActorPatronType.RUNE_SMITH }, 0,
					new CallbackDispatcher(5, this, null));
			break;
		}
		case 10: {
			this.actor.standFacing(actor.getTalkFacing());
			// Finishing quest 98 makes the check in step 2 send later visits straight to small
			// talk.
			quest98Status.finish(true);
			this.finishEvent();
			break;
		}
		case 11: {
			appendText(ActorType.RUNE_SMITH,
					R.string.event_s36_q00421_dialog11A,
					R.string.event_s36_q00421_dialog11B);
			fadeOut(true);
			break;
		}
		case 12: {
			this.actor.standFacing(actor.getTalkFacing());
			this.finishEvent();
			break;
		}
		case 13: {
			// Three fixed line pairs plus a fourth chosen by quest 3's stage: the first variant
			// below stage 14, the second from stage 14 on.
			ArrayList<Object[]> talkOptionList = new ArrayList<Object[]>();

			talkOptionList
					.add(new Integer[] {
							R.string.event_s36_q00421_dialog13A,
							R.string.event_s36_q00421_dialog13B });

			talkOptionList
					.add(new Integer[] {
							R.string.event_s36_q00421_dialog13C,
							R.string.event_s36_q00421_dialog13D });

			talkOptionList
					.add(new Integer[] {
							R.string.event_s36_q00421_dialog13E,
							R.string.event_s36_q00421_dialog13F });

			if (quest3Status.getQuestStage() < 14)
				talkOptionList
						.add(new Integer[] {
								R.string.event_s36_q00421_dialog13G,
								R.string.event_s36_q00421_dialog13H });
			else
				talkOptionList
						.add(new Integer[] {
								R.string.event_s36_q00421_dialog13I,
								R.string.event_s36_q00421_dialog13J });

			// toArray yields an Object[] holding the four Integer[] pairs, which showRandomText
			// chooses among.
			showRandomText(ActorType.RUNE_SMITH, talkOptionList.toArray());
			fadeOut(true);
			break;
		}
		case 14: {
			this.actor.standFacing(actor.getTalkFacing());
			this.finishEvent();
			break;
		}
		case 15: {
			this.actor.standWaiting(actor.getTalkFacing());
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00421_dialog15);
			fadeOut(true);
			break;
		}
		case 16: {
			// The cancel path rejoins the talk path's ending at step 14.
			this.setCounterAndRun(14, null);
			break;
		}
		}
	}
}
