/*
 * Runs a repeatable quest scene with a rabbit actor as a numbered step machine. onEventRun gets a
 * step number and plays dialogue, animations, sounds or inventory changes, then goes on to the
 * next step, jumps with setCounterAndRun, or ends with finishEvent. All steps share QuestStatus
 * entry 112, whose stage picks the entry branch in step 2 and the dialogue variants in later
 * steps. Steps 3, 10, 22, 30 and 57 move that stage forward. Stages below 5 loop through steps 4
 * to 13, handing over the first required item once per pass; stage 5 offers an item, stage 6
 * trades for an attire and combination rewards, and higher stages only get random chat.
 */
package com.torrono.beyondcode.brinolin.stage.special;

import anim.AnimationEndListener;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.QuestRandomItemPosition;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.CHNewYearRabbitActor;
import com.torrono.crunchybit.alchemica.R;

public class EventCHNewYear2023 extends EventAbstract {
	/**
	 * These labels are read from string resources once, when the class loads. The reply steps 7,
	 * 24 and 42 find the chosen button by comparing the returned option with these labels using
	 * equals, so each yes label must differ from its no label.
	 */
	public static final String optionYes1 = GameHelper.getStringResource(R.string.event_ch_new_year_2023_option_yes1);
	public static final String optionNo1 = GameHelper.getStringResource(R.string.event_ch_new_year_2023_option_no1);
	public static final String optionYes2 = GameHelper.getStringResource(R.string.event_ch_new_year_2023_option_yes2);
	public static final String optionNo2 = GameHelper.getStringResource(R.string.event_ch_new_year_2023_option_no2);
	public static final String optionYes3 = GameHelper.getStringResource(R.string.event_ch_new_year_2023_option_yes3);
	public static final String optionNo3 = GameHelper.getStringResource(R.string.event_ch_new_year_2023_option_no3);

	public EventCHNewYear2023() {
		super(SceneType.STAGE);
	}

	/**
	 * Returns true when this integer quest flag holds any value above Integer.MIN_VALUE. Steps 7,
	 * 12 and 15 to 18 use it to choose between alternate dialogue lines.
	 */
	public static boolean hasQuestState() {
		return QuestFlagManager.QuestFlagIntegerType.CH_NEW_YEAR_2018_QuestState.getValue() > Integer.MIN_VALUE;
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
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
	public final void onStart(String option) {

	}

	@Override
	public final void onEventRun(int step, String option) {
		Integer dialog;
		// The unknown speaker is given as a string resource instead of an actor type.
		Integer unknownActor = R.string.event_actor_unknown;
		// Index 112 matches the TIME_Quest112_ResetTime flag scheduled in step 30. Every step
		// reads and advances the stage through this one status object, so a stage written in one
		// step changes which branch later steps take in the same run.
		QuestStatus status = EventParameter.instance.questStatusList.get(112);
		GridWalker walker = GameContext.instance.walkingStage;
		OccasionAssetAbstract oA = GameContext.instance.stageAssets.occasionAssets;
		
		// actor is set only when the stage has occasion assets. The rabbit animation steps and the
		// casts to OccasionCHNewYear2023Assets for sounds both depend on these assets.
		ActorAbstract actor = null;
		if (oA != null)
			actor = oA.getActor();

		switch (step) {
			case 1: {
				// Like every animated step here, this step does not advance by itself. It hands
				// the animation a CallbackDispatcher built on this event.
				actor.triggerAction(Direction.UP,
						null, new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 2: {
				// Entry dispatch by stage: below 5 continues into the feeding loop at step 3;
				// stage 5 rejoins the offer at step 22 with option "continue"; stage 6 starts the
				// trade at step 39; any higher stage goes to the random chat at step 60.
				if (status.getQuestStage() < 5)
					advanceEvent(null);
				else if (status.getQuestStage() == 5)
					setCounterAndRun(22, "continue");
				else if (status.getQuestStage() == 6)
					setCounterAndRun(39, null);
				else {
					setCounterAndRun(60, null);
				}
				break;
			}

			case 3: {
				// Stage 0 is activated and moved to stage 1 here, so every later branch in this
				// run sees stage 1 or higher.
				if (status.getQuestStage() == 0) {
					status.setActive(true);
					status.advanceStage(1);
					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog3A, R.string.event_ch_new_year_2023_dialog3B);
				} else if (status.getQuestStage() == 1)
					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog3C);
				else if (status.getQuestStage() == 2)
					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog3D);
				else if (status.getQuestStage() == 3)
					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog3E);
				fadeOut(false);
				break;
			}

			case 4: {
				InventoryParameter inventoryP = InventoryParameter.instance;

				// Passes when the held amount of the first required item is at least the amount it
				// asks for. Holding exactly that amount is enough to continue at step 5; otherwise
				// step 37 explains what is missing and ends the event at 38.
				if (GameUtils.getInventoryParameterValue(status.getRequiredItems()[0],
						inventoryP, Integer.MIN_VALUE, Integer.MIN_VALUE)
						>= status.getRequiredItems()[0].getAmount())
					advanceEvent(null);
				else {
					setCounterAndRun(37, null);
				}
				break;
			}

			case 5: {
				// dialog starts as Integer.MIN_VALUE and is replaced by the resource for stage 0
				// or 1, 2, or 3. The chosen string is a format filled with the first required
				// item's name.
				dialog = Integer.MIN_VALUE;

				if (status.getQuestStage() == 0 || status.getQuestStage() == 1)
					dialog = R.string.event_ch_new_year_2023_dialog5A;
				else if (status.getQuestStage() == 2)
					dialog = R.string.event_ch_new_year_2023_dialog5B;
				else if (status.getQuestStage() == 3)
					dialog = R.string.event_ch_new_year_2023_dialog5C;

				appendText(ActorType.CHAR_SELF,
						String.format(GameHelper.getStringResource(dialog),
								status.getRequiredItems()[0].getItemName(false)));
				fadeOut(false);
				break;
			}

			case 6: {
				positionMessageBox(optionYes1, optionNo1);
				break;
			}

			case 7: {
				// option must be non-null here because equals is called on it. Any answer other
				// than optionYes1 goes to step 35, and step 36 then ends the event.
				if (option.equals(optionYes1)) {
					if (status.getQuestStage() == 0 || status.getQuestStage() == 1)
						appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog7A);
					else if (status.getQuestStage() == 2) {
						appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog7B);

						if (hasQuestState())
							appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog7C);
					}
					else if (status.getQuestStage() == 3)
						appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog7D);
					fadeOut(true);
				}
				else
					setCounterAndRun(35, null);
				break;
			}

			case 8: {
				// The walker lunges 40f toward its facing; step 10 recoils it the same 40f the
				// opposite way.
				walker.lunge(walker.facing, 40f,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 9: {
				walker.statusIcon.showHappy(Integer.MAX_VALUE,
						null);

				// The required amount is removed from the sack screen before giveItemOfType runs.
				// Step 4 already confirmed that enough are held.
				InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK,
						status.getRequiredItems()[0].getInventoryType(), Integer.MIN_VALUE,
						status.getRequiredItems()[0].getAmount());
				giveItemOfType(status.getRequiredItems()[0].getInventoryType(),
						status.getRequiredItems()[0].getAmount(), true);
				break;
			}

			case 10: {
				// The stage is advanced here, before steps 11 to 13 read it. Example: a pass
				// entered at stage 2 leaves stage 3, so step 11 plays the munch sound and step 12
				// shows dialog 12C to 12E. Passes from stage 0 or 1 both end at stage 2, and only
				// a stage-3 pass walks 3 instead of 4.
				if (status.getQuestStage() == 0) {
					actor.playWalkAnimation(Direction.DOWN, 4);
					status.advanceStage(2);
				} else if (status.getQuestStage() == 1) {
					actor.playWalkAnimation(Direction.DOWN, 4);
					status.advanceStage(2);
				} else if (status.getQuestStage() == 2) {
					actor.playWalkAnimation(Direction.DOWN, 4);
					status.advanceStage(3);
				} else if (status.getQuestStage() == 3) {
					actor.playWalkAnimation(Direction.DOWN, 3);
					status.advanceStage(4);
				}
				walker.statusIcon.setVisible(false);
				walker.recoil(walker.facing.getOpposite(), 40f,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 11: {
				if (status.getQuestStage() == 3)
					((OccasionCHNewYear2023Assets) oA).munchSound.play();
				else
					((OccasionCHNewYear2023Assets) oA).squeakSound.play();
				// The event resumes through the dispatcher only after a 2f delay, not when the
				// sound ends.
				runAfterDelay(2f,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 12: {
				// This is the stage set in step 10. At stage 4 the last hand-over is done, so the
				// event jumps to the reveal at step 14 instead of reaching the loop check in step
				// 13.
				if (status.getQuestStage() == 2) {
					actor.playWalkAnimation(Direction.DOWN, 1);

					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog12A,
							R.string.event_ch_new_year_2023_dialog12B);
				} else if (status.getQuestStage() == 3) {
					actor.playWalkAnimation(Direction.DOWN, 2);

					appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog12C), InventoryType.ITEM_FD_Carrot.getItemName(false)),
							R.string.event_ch_new_year_2023_dialog12D,
							String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog12E), status.getRequiredItems()[0].getItemName(false)));

					if (hasQuestState())
						appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog12F);
				} else if (status.getQuestStage() == 4) {
					setCounterAndRun(14, null);
					actor.playWalkAnimation(Direction.DOWN, 3);
				}
				fadeOut(false);
				break;
			}

			case 13: {
				// Jumps back to the inventory check at step 4 and skips step 3's opening lines. A
				// player holding enough items can therefore make several hand-overs in one run,
				// one stage per pass.
				if (status.getQuestStage() < 4)
					setCounterAndRun(4, null);
				else
					advanceEvent(null);
				break;
			}

			case 14: {
				// Steps 14 to 22 form the reveal, entered from step 12 at stage 4. unknownActor
				// speaks first; from step 16 on, lines are given to CH_NEW_YEAR_RABBIT.
				appendText(unknownActor, R.string.event_ch_new_year_2023_dialog14A,
						R.string.event_ch_new_year_2023_dialog14B);
				fadeOut(false);
				break;
			}

			case 15: {
				walker.playActionAnimation(walker.facing);

				if (!hasQuestState()) {
					walker.statusIcon.showQuestion(Integer.MAX_VALUE,
							null);
					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog15A);
				}
				else {
					walker.statusIcon.showExclamation(null);
					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog15B);
				}
				fadeOut(false);
				break;
			}

			case 16: {
				walker.setFacing(walker.facing, true);
				walker.statusIcon.setVisible(false);

				if (!hasQuestState()) {
					appendText(unknownActor, R.string.event_ch_new_year_2023_dialog16A);
					appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog16B,
							R.string.event_ch_new_year_2023_dialog16C);				}
				else
					appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog16D);
				fadeOut(false);
				break;
			}

			case 17: {
				walker.playActionAnimation(walker.facing);
				if (!hasQuestState())
					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog17A);
				else
					appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog17B);
				fadeOut(false);
				break;
			}

			case 18: {
				walker.setFacing(walker.facing, true);

				if (!hasQuestState())
					appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog18A,
							String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog18B),
									status.getRequiredItems()[2].getItemName(false)));
				else
					appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog18C,
							String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog18B),
									status.getRequiredItems()[2].getItemName(false)));
				fadeOut(false);
				break;
			}

			case 19: {
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog19);
				fadeOut(false);
				break;
			}

			case 20: {
				walker.setFacing(walker.facing, true);
				appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog20A,
						String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog20B),
								status.getRequiredItems()[1].getItemName(true), EffectHelper.formatLong(status.getRequiredItems()[1].getAmount())));
				fadeOut(false);
				break;
			}

			case 21: {
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog21A),
						status.getRequiredItems()[1].getItemName(false)),
						R.string.event_ch_new_year_2023_dialog21B);
				fadeOut(false);
				break;
			}

			case 22: {
				walker.setFacing(walker.facing, true);

				// This step is reached from step 21 or by the jump from step 2 at stage 5, which
				// passes "continue". That non-empty option selects dialog22B; a null or empty
				// option selects dialog22A.
				if (option == null || option.equals(""))
					appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog22A);
				else
					appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog22B);

				appendText(ActorType.CH_NEW_YEAR_RABBIT, String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog22C),
						status.getRequiredItems()[1].getItemName(false)),
						String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog22D),
						status.getRequiredItems()[0].getItemName(false)),
						R.string.event_ch_new_year_2023_dialog22E,
						R.string.event_ch_new_year_2023_dialog22F);
				// Stage 5 is stored before the offer is made. Declining or lacking room still
				// sends the next run back here through step 2.
				status.advanceStage(5);
				fadeOut(false);
				break;
			}

			case 23: {
				positionMessageBox(optionYes2, optionNo2);
				break;
			}

			case 24: {
				if (option.equals(optionYes2)) {
					// canFitInInventory chooses between handing over the first required item in
					// steps 25 to 30 and the no-room message at step 31, which ends the event at
					// 32 without changing the stage. Declining goes to step 33 and ends at 34.
					if (InventoryParameter.instance.canFitInInventory(status.getRequiredItems()[0])) {
						appendText(ActorType.CH_NEW_YEAR_RABBIT, String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog24),
								status.getRequiredItems()[0].getItemName(false)));
						fadeOut(false);
					}
					else
						setCounterAndRun(31, null);
				}
				else
					setCounterAndRun(33, null);
				break;
			}

			case 25: {
				walker.statusIcon.showHappy(Integer.MAX_VALUE,
						null);

				appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog25);
				fadeOut(true);
				break;
			}

			case 26: {
				walker.statusIcon.setVisible(false);
				walker.lunge(Direction.UP, 20f,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 27: {
				walker.statusIcon.showHappy(Integer.MAX_VALUE,
						null);
				// The item is added to the inventory before showItemsObtainedChain starts at index
				// 0 of a one-element array. That call's dispatcher resumes at step 28.
				InventoryParameter.instance.addToInventory(status.getRequiredItems()[0]);
				showItemsObtainedChain(new InventoryItem[] {status.getRequiredItems()[0]}, 0,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 28: {
				walker.statusIcon.setVisible(false);
				walker.recoil(Direction.DOWN,
						20f, new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 29: {
				appendText(ActorType.CH_NEW_YEAR_RABBIT, String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog29),
						status.getRequiredItems()[0].getItemName(false)));
				fadeOut(true);
				break;
			}

			case 30: {
				// Stage 6 makes step 2 send the next run to step 39. The scheduler registers a
				// single moon stone pickup limited to TimeSlot.NIGHT and tied to the
				// TIME_Quest112_ResetTime flag.
				status.advanceStage(6);
				QuestRandomItemPosition.addQuestRandomItemScheduler(1,
						QuestFlagManager.QuestFlagStringType.TIME_Quest112_ResetTime, 1440L,
						1, 1, true, true,
						new QuestRandomItemPosition.QuestRandomInventoryItem(new InventoryItem(InventoryType.ITEM_GM_MoonStone, 1),
						null, false, R.string.event_quest_random_inventory_item_pickup_moon_stone, new TimeSlot[] {TimeSlot.NIGHT}), true);
				finishEvent();
				break;
			}

			case 31: {
				appendText(ActorType.CH_NEW_YEAR_RABBIT, String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog31),
						status.getRequiredItems()[0].getItemName(false)));
				fadeOut(true);
				break;
			}

			case 32: {
				// Steps 32, 34, 36, 38 and 59 only end the event after the message shown in the
				// step before them. None of these exits changes the quest stage.
				finishEvent();
				break;
			}

			case 33: {
				appendText(ActorType.CH_NEW_YEAR_RABBIT, String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog33A),
						status.getRequiredItems()[1].getItemName(true)),
						R.string.event_ch_new_year_2023_dialog33B);
				fadeOut(true);
				break;
			}

			case 34: {
				finishEvent();
				break;
			}

			case 35: {
				appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog35);
				fadeOut(true);
				break;
			}

			case 36: {
				finishEvent();
				break;
			}

			case 37: {
				dialog = Integer.MIN_VALUE;

				// At stage 2 the message separates holding none of the first required item (37B)
				// from holding some but fewer than needed (37C).
				if (status.getQuestStage() == 0 || status.getQuestStage() == 1)
					dialog = R.string.event_ch_new_year_2023_dialog37A;
				else if (status.getQuestStage() == 2) {
					if (GameUtils.getInventoryParameterValue(status.getRequiredItems()[0],
							InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) == 0)
						dialog = R.string.event_ch_new_year_2023_dialog37B;
					else
						dialog = R.string.event_ch_new_year_2023_dialog37C;
				}
				else if (status.getQuestStage() == 3)
					dialog = R.string.event_ch_new_year_2023_dialog37D;
				appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(dialog),
						status.getRequiredItems()[0].getItemName(false)));
				fadeOut(true);
				break;
			}

			case 38: {
				finishEvent();
				break;
			}

			case 39: {
				appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog39A,
						String.format(GameHelper.getStringResource(R.string.event_ch_new_year_2023_dialog39B),
						status.getRequiredItems()[0].getItemName(true)));
				fadeOut(false);
				break;
			}

			// Stage 6 uses the same check as step 4: at least the required amount of the first
			// item. A failed check, or declining at step 42, goes to step 58 and ends at 59 with
			// stage 6 kept.
			case 40: {
				InventoryParameter inventoryP = InventoryParameter.instance;
				// Player has required item.
				if (GameUtils.getInventoryParameterValue(status.getRequiredItems()[0],
						inventoryP, Integer.MIN_VALUE, Integer.MIN_VALUE)
						>= status.getRequiredItems()[0].getAmount())
					advanceEvent(null);
				// Player does not have required item.
				else
					setCounterAndRun(58, null);
				break;
			}

			case 41: {
				positionMessageBox(optionYes3, optionNo3);
				break;
			}

			case 42: {
				if (option.equals(optionYes3)) {
					appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog42);
					fadeOut(true);
				}
				else
					setCounterAndRun(58, null);
				break;
			}

			case 43: {
				walker.lunge(Direction.UP, 40f,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 44: {
				walker.statusIcon.showHappy(Integer.MAX_VALUE,
						null);

				// Same removal as step 9; step 40 has already confirmed the amount.
				InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK,
						status.getRequiredItems()[0].getInventoryType(), Integer.MIN_VALUE,
						status.getRequiredItems()[0].getAmount());
				giveItemOfType(status.getRequiredItems()[0].getInventoryType(),
						status.getRequiredItems()[0].getAmount(), true);
				break;
			}

			case 45: {
				walker.statusIcon.setVisible(false);
				walker.recoil(Direction.DOWN,
						40f,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 46: {
				((OccasionCHNewYear2023Assets) oA).smokeSound.play();
				walker.statusIcon.showExclamation(null);
				// This cast requires the occasion's actor to be a CHNewYearRabbitActor. The frame
				// sequence starts right after the smoke sound, and its AnimationEndListener
				// carries the dispatcher that continues the event.
				CHNewYearRabbitActor rabbit = (CHNewYearRabbitActor) actor;
				CallbackDispatcher callback = new CallbackDispatcher(5, EventCHNewYear2023.this, null);
				rabbit.animateFrames(250L, new int[] {0, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 14}, 0,
						new AnimationEndListener(18, rabbit, callback));
				break;
			}

			case 47: {
				// The bubble started here is later passed to showAndRefreshFacing with false in
				// step 48. Step 50 finishes it, and finish gets the dispatcher that resumes the
				// event.
				actor.actionBubble.play(Integer.MAX_VALUE);
				actor.standWaiting(actor.getTalkFacing());

				appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog47);
				fadeOut(false);
				break;
			}

			case 48: {
				EffectHelper.showAndRefreshFacing(actor.actionBubble, false, actor);
				walker.statusIcon.showEllipsis(null);
				walker.playActionAnimation(walker.facing);

				appendText(ActorType.CHAR_SELF, R.string.event_ch_new_year_2023_dialog48);
				fadeOut(false);
				break;
			}

			case 49: {
				actor.standWaiting(actor.getTalkFacing());
				walker.setFacing(walker.facing, true);

				appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog49A,
						R.string.event_ch_new_year_2023_dialog49B);
				fadeOut(true);
				break;
			}

			case 50: {
				actor.actionBubble.finish(new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				actor.standFacing(actor.getTalkFacing());
				break;
			}

			case 51: {
				actor.standWaiting(actor.getTalkFacing());
				walker.setFacing(walker.facing, true);

				appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog51);
				fadeOut(true);
				break;
			}

			case 52: {
				actor.advanceToward(actor.getTalkFacing(), 20f,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 53: {
				walker.statusIcon.showHappy(Integer.MAX_VALUE,
						null);

				// The attire is unlocked before showAttireObtained runs; that call's dispatcher
				// resumes the event at step 54.
				DrawerParameter.instance.unlockAttire(AttireType.CH_NEW_YEAR_2023);
				showAttireObtained(AttireType.CH_NEW_YEAR_2023,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 54: {
				// A null reward list skips discovery and display and advances straight to step 55.
				if (status.getRewardTypes() != null) {
					GeneralParameter.current.discoverCombinations(status.getRewardTypes());
					showCombinationsObtained(status.getRewardTypes(), 0,
							new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				}
				else
					advanceEvent(null);
				break;
			}

			case 55: {
				// setVisibleAndGetOpposite receives the walker's status icon, false and the actor.
				// Its returned direction is what the rabbit retreats from by 20f, matching the 20f
				// advance in step 52.
				actor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(walker.statusIcon, false, actor), 20f,
						new CallbackDispatcher(5, EventCHNewYear2023.this, null));
				break;
			}

			case 56: {
				actor.standWaiting(actor.getTalkFacing());

				appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog56A,
						R.string.event_ch_new_year_2023_dialog56B,
						R.string.event_ch_new_year_2023_dialog56C);
				fadeOut(true);
				break;
			}

			case 57: {
				// Stage 7 is set before finish(true). From then on, step 2 sends every run to the
				// random chat at step 60.
				status.advanceStage(7);
				status.finish(true);
				actor.standFacing(actor.getTalkFacing());

				finishEvent();
				break;
			}

			case 58: {
				appendText(ActorType.CH_NEW_YEAR_RABBIT, R.string.event_ch_new_year_2023_dialog58A,
						R.string.event_ch_new_year_2023_dialog58B);
				fadeOut(true);
				break;
			}

			case 59: {
				finishEvent();
				break;
			}

			// Post-completion dialogue
			case 60: {
				actor.standWaiting(actor.getTalkFacing());
				// Runs only when the stage is above 6. Step 61 turns the rabbit back to its talk
				// facing and ends the event.
				showRandomText(ActorType.CH_NEW_YEAR_RABBIT,
						R.string.event_ch_new_year_2023_dialog60A,
						R.string.event_ch_new_year_2023_dialog60B,
						new Integer[] {R.string.event_ch_new_year_2023_dialog60C,
								R.string.event_ch_new_year_2023_dialog60D},
						new Integer[] {R.string.event_ch_new_year_2023_dialog60E,
								R.string.event_ch_new_year_2023_dialog60F});
				fadeOut(true);
				break;
			}

			case 61: {
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;
			}
		}
	}
}
