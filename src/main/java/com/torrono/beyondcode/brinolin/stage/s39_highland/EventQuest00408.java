/*
 * Runs a branching conversation with a townsperson on the highland stage, built as a table of
 * numbered steps. The player steers a story by picking from a chain of menus. onEventRun receives
 * the step counter and, after a menu, the text of the option picked. Each case shows text, plays
 * an actor or bubble animation, shows a menu, or jumps with setCounterAndRun. The quest flag
 * QUEST_FairyTaleStatus chooses between a first greeting, a repeat greeting and short random
 * lines, and every ending leads into step 5, which restores the actor and calls finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import airship.HighlandTownEvent;

import app.dialog.QuestHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.text.GameHelper;

/**
 * Supplies only the step table and the menu strings. Showing text, fading, showing menus, making
 * callbacks, jumping between steps and finishing are all done by EventAbstract helpers, so the
 * order of steps below is the whole contract with the base class.
 */
public class EventQuest00408 extends EventAbstract {

	/**
	 * This is the array that step 85 passes to both unlockStandTypes and showDecorUnlocked. The
	 * field holds the same array object as QuestStatus.velvetStandTypes, not a copy, because a
	 * plain reference assignment never copies.
	 */
	public final StandType[] standTypes = QuestStatus.velvetStandTypes;
	/**
	 * Each menu string is read from resources once, when the event object is built. Menus are
	 * shown with these fields and the picked option is compared back against the same fields, so
	 * the text shown and the text tested always come from one value. The opening menu uses
	 * choice01 and choice02, and every later menu uses three consecutive fields.
	 */
	public final String choice01 = GameHelper.getStringResource(R.string.event_s39_q00408_answer01);
	public final String choice02 = GameHelper.getStringResource(R.string.event_s39_q00408_answer02);
	public final String choice03 = GameHelper.getStringResource(R.string.event_s39_q00408_answer03);
	public final String choice04 = GameHelper.getStringResource(R.string.event_s39_q00408_answer04);
	public final String choice05 = GameHelper.getStringResource(R.string.event_s39_q00408_answer05);
	public final String choice06 = GameHelper.getStringResource(R.string.event_s39_q00408_answer06);
	public final String choice07 = GameHelper.getStringResource(R.string.event_s39_q00408_answer07);
	public final String choice08 = GameHelper.getStringResource(R.string.event_s39_q00408_answer08);
	public final String choice09 = GameHelper.getStringResource(R.string.event_s39_q00408_answer09);
	public final String choice10 = GameHelper.getStringResource(R.string.event_s39_q00408_answer10);
	public final String choice11 = GameHelper.getStringResource(R.string.event_s39_q00408_answer11);
	public final String choice12 = GameHelper.getStringResource(R.string.event_s39_q00408_answer12);
	public final String choice13 = GameHelper.getStringResource(R.string.event_s39_q00408_answer13);
	public final String choice14 = GameHelper.getStringResource(R.string.event_s39_q00408_answer14);
	public final String choice15 = GameHelper.getStringResource(R.string.event_s39_q00408_answer15);
	public final String choice16 = GameHelper.getStringResource(R.string.event_s39_q00408_answer16);
	public final String choice17 = GameHelper.getStringResource(R.string.event_s39_q00408_answer17);
	public final String choice18 = GameHelper.getStringResource(R.string.event_s39_q00408_answer18);
	public final String choice19 = GameHelper.getStringResource(R.string.event_s39_q00408_answer19);
	public final String choice20 = GameHelper.getStringResource(R.string.event_s39_q00408_answer20);
	public final String choice21 = GameHelper.getStringResource(R.string.event_s39_q00408_answer21);
	public final String choice22 = GameHelper.getStringResource(R.string.event_s39_q00408_answer22);
	public final String choice23 = GameHelper.getStringResource(R.string.event_s39_q00408_answer23);
	public final String choice24 = GameHelper.getStringResource(R.string.event_s39_q00408_answer24);
	public final String choice25 = GameHelper.getStringResource(R.string.event_s39_q00408_answer25);
	public final String choice26 = GameHelper.getStringResource(R.string.event_s39_q00408_answer26);
	public final String choice27 = GameHelper.getStringResource(R.string.event_s39_q00408_answer27);
	public final String choice28 = GameHelper.getStringResource(R.string.event_s39_q00408_answer28);
	public final String choice29 = GameHelper.getStringResource(R.string.event_s39_q00408_answer29);

	/**
	 * choice30 to choice32 form the menu at step 94, which is reached by answering choice20 at
	 * step 50.
	 */
	public final String choice30 = GameHelper.getStringResource(R.string.event_s39_q00408_answer30);
	public final String choice31 = GameHelper.getStringResource(R.string.event_s39_q00408_answer31);
	public final String choice32 = GameHelper.getStringResource(R.string.event_s39_q00408_answer32);

	/**
	 * choice33 to choice35 form the menu at step 112, the first menu on the branch that starts
	 * with choice05 at step 8.
	 */
	public final String choice33 = GameHelper.getStringResource(R.string.event_s39_q00408_answer33);
	public final String choice34 = GameHelper.getStringResource(R.string.event_s39_q00408_answer34);
	public final String choice35 = GameHelper.getStringResource(R.string.event_s39_q00408_answer35);

	/**
	 * choice36 to choice38 form the menu at step 118, which is shown by passing the three strings
	 * as separate arguments rather than building an array.
	 */
	public final String choice36 = GameHelper.getStringResource(R.string.event_s39_q00408_answer36);
	public final String choice37 = GameHelper.getStringResource(R.string.event_s39_q00408_answer37);
	public final String choice38 = GameHelper.getStringResource(R.string.event_s39_q00408_answer38);

	/**
	 * choice39 to choice41 form the menu at step 128, reached through choice35 and then choice38.
	 */
	public final String choice39 = GameHelper.getStringResource(R.string.event_s39_q00408_answer39);
	public final String choice40 = GameHelper.getStringResource(R.string.event_s39_q00408_answer40);
	public final String choice41 = GameHelper.getStringResource(R.string.event_s39_q00408_answer41);

	/**
	 * choice42 to choice44 form the last menu, at step 142, which is reached by answering choice35
	 * at step 113.
	 */
	public final String choice42 = GameHelper.getStringResource(R.string.event_s39_q00408_answer42);
	public final String choice43 = GameHelper.getStringResource(R.string.event_s39_q00408_answer43);
	public final String choice44 = GameHelper.getStringResource(R.string.event_s39_q00408_answer44);
	
	/**
	 * The base class is told this event belongs to SceneType.STAGE. The choice field initializers
	 * run right after this super call, before any step can use them.
	 */
	public EventQuest00408() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		// Uses the runtime class, so the name returned is the name of the class actually
		// instantiated, not a fixed literal.
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		// Always reports true; this event has no condition that stops it from running.
		return true;
	}

	@Override
	public final boolean needsTransition() {
		// Always true, whatever the flag state or the step reached.
		return true;
	}

	/**
	 * Left empty, so invokeID is ignored. All setup happens in step 1 of onEventRun instead.
	 */
	@Override
	public final void onStart(String invokeID) {
	}

	/**
	 * Dispatches one step per call. The cases are numbered so that finishing a step leads into the
	 * next number unless the step jumps with setCounterAndRun. After a menu step, choice holds the
	 * option text that the next step tests. Counter values with no case do nothing.
	 */
	@Override
	public final void onEventRun(int counter, String choice) {

		// This is a string resource id, not text. It is passed as the speaker to every appendText
		// and showRandomText call for the townsperson.
		final int actorName = R.string.event_s39_q00408_actor;
		GameContext context = GameContext.instance;
		// The actor is looked up again on every call. The cast needs the stage's mapLayer to be a
		// HighlandTownEvent, and any other layer type throws ClassCastException before a step can
		// run.
		ActorAbstract actor = ((HighlandTownEvent) context.stageAssets.mapLayer).birdFolkWoman02;
		// The player's walker is only touched in steps 87 and 88, the reward scene.
		GridWalker hero = context.walkingStage;

		switch (counter) {

			//=== Start ======================
			case 1: {

				// Wandering is paused before the talk begins. Step 5 undoes this with
				// resumeWander(true), so every ending must pass through step 5 or the actor stays
				// paused.
				actor.pauseWander();
				// startTalk is given a callback from createCallback(). Step 2 then follows without
				// this step showing any text itself.
				actor.startTalk(createCallback());

				break;
			}

			case 2: {

				// Steps that show text put the actor in standWaiting toward the talk direction,
				// while menu steps switch it to standFacing. This keeps the pose matched to
				// whether the actor is speaking.
				actor.standWaiting(actor.getTalkFacing());

				// Flag value 0 means a first meeting, 1 means a later meeting before the reward,
				// and 2 means the reward has been given. A value outside 0 to 2 matches no case
				// here, so nothing is shown and nothing is faded.
				switch (QuestFlagIntegerType.QUEST_FairyTaleStatus.getValue()) {

					case 0: {

						// The first greeting and the repeat greeting both end with dialog2C, so
						// only their opening line differs before the menu at step 3.
						appendText(actorName,R.string.event_s39_q00408_dialog2A,R.string.event_s39_q00408_dialog2C);
						fadeOut(false);

						// The flag is raised to 1 right after the first greeting. A second visit
						// therefore takes case 1 and shows dialog2B instead of dialog2A, even if
						// the player declines the story.
						QuestFlagIntegerType.QUEST_FairyTaleStatus.setValue(1);

						break;
					}

					case 1: {

						appendText(actorName,R.string.event_s39_q00408_dialog2B,R.string.event_s39_q00408_dialog2C);
						fadeOut(false);

						break;
					}

					case 2: {

						// Once the reward is done, the whole menu tree is skipped and the
						// conversation goes straight to the random lines at step 155.
						setCounterAndRun(155, null);

						break;
					}
				}

				break;
			}

			case 3: {

				// startTalk() already called at start of event.

				String[] choices = { choice01, choice02 };

				actor.standFacing(actor.getTalkFacing());
				// The opening menu is the only one shown with positionMessageBox; every later menu
				// uses showMessages.
				positionMessageBox(choices);

				break;
			}

			case 4: {

				// Choosing choice01 starts the story at step 6. Choosing choice02 declines, shows
				// one line and falls into step 5 as the next number. An option matching neither
				// shows nothing.
				if (choice.equals(choice01)) {
					setCounterAndRun(6, null);
				}
				else if (choice.equals(choice02)) {
					appendText(actorName,QuestHelper.talkText(actor,R.string.event_s39_q00408_dialog4));
					// The decline line is wrapped by QuestHelper.talkText together with the actor
					// before it is appended, unlike the plain resource ids used elsewhere.
					fadeOut(true);
				}

				break;
			}

			case 5: {

				// This is the shared exit for every branch. The bubble is hidden here because many
				// endings leave it visible after an animation.
				actor.actionBubble.setVisible(false);
				actor.standFacing(actor.getTalkFacing());
				// This restores the wandering that step 1 paused.
				actor.resumeWander(true);

				// finishEvent comes last, after the actor's pose and wandering are restored.
				finishEvent();

				break;
			}
			
			//=== Story ======================
			case 6: {

				// Increase count of times hero has heard story.
				QuestFlagIntegerType flag = QuestFlagIntegerType.HIGHLAND_StoryToldCount;
				// The count rises each time the story is started, before any story text is shown.
				// For example, a stored value of 2 becomes 3 even if the player then takes a short
				// ending.
				flag.setValue(flag.getValue() + 1);
				
				actor.standWaiting(actor.getTalkFacing());
				appendText(actorName, R.string.event_s39_q00408_dialog6A,
									 R.string.event_s39_q00408_dialog6B);
				fadeOut(false);

				break;
			}

			case 7: {

				// This is the first story menu: choice03 continues the text, choice04 leads to
				// step 42, and choice05 leads to step 111.
				String[] choices = { choice03, choice04, choice05 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 8: {

				actor.standWaiting(actor.getTalkFacing());

				if (choice.equals(choice03)) {
					// choice03 uses fadeOut(false), as the other steps that lead straight into a
					// menu do, so step 9 follows with the next menu.
					appendText(actorName,R.string.event_s39_q00408_dialog8A,R.string.event_s39_q00408_dialog8B);
					fadeOut(false);
				}
				else if (choice.equals(choice04)) {
					// choice04 is the branch that can eventually reach the reward at step 80.
					setCounterAndRun(42, null);
				}
				else if (choice.equals(choice05)) {
					setCounterAndRun(111, null);
				}

				break;
			}

			case 9: {

				String[] choices = { choice06, choice07, choice08 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 10: {

				actor.standWaiting(actor.getTalkFacing());

				// choice06 ends here through the animation steps 11 to 13, choice07 leads to step
				// 14, and choice08 leads to step 28.
				if (choice.equals(choice06)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog10A,
							   R.string.event_s39_q00408_dialog10B,
							   R.string.event_s39_q00408_dialog10C,
							   R.string.event_s39_q00408_dialog10D,
							   R.string.event_s39_q00408_dialog10E,
							   R.string.event_s39_q00408_dialog10F);
					// fadeOut(true) leads into step 11, which begins the standard closing
					// sequence.
					fadeOut(true);
				}
				else if (choice.equals(choice07)) {
					setCounterAndRun(14, null);
				}
				else if (choice.equals(choice08)) {
					setCounterAndRun(28, null);
				}

				break;
			}

			case 11: {

				actor.standFacing(actor.getTalkFacing());
				// Every ending uses the same three steps. First the bubble plays animation 0 with
				// a callback. Next the animation is stopped and one closing line is shown. Then
				// the conversation jumps to step 5.
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 12: {

				actor.standWaiting(actor.getTalkFacing());
				// The animation started in the previous step is stopped before the closing line,
				// so it does not keep playing while text is shown.
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog12);

				fadeOut(true);

				break;
			}

			case 13: {

				// Instead of finishing here, this step jumps to the shared exit so the pose and
				// wandering are restored in one place.
				setCounterAndRun(5, null);
				break;
			}

			case 14: {

				appendText(actorName, 
						   R.string.event_s39_q00408_dialog14A,
						   R.string.event_s39_q00408_dialog14B,
						   R.string.event_s39_q00408_dialog14C,
						   R.string.event_s39_q00408_dialog14D);

				fadeOut(false);

				break;
			}

			case 15: {

				String[] choices = { choice09, choice10, choice11 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 16: {

				// From this menu on, the first option is tested through QuestHelper.isChoice with
				// the actor, while the second and third are tested with equals. Here choice09
				// ends, choice10 leads to step 20, and choice11 leads to step 24.
				if (QuestHelper.isChoice(actor, choice, choice09)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog16A,
							   R.string.event_s39_q00408_dialog16B,
							   R.string.event_s39_q00408_dialog16C,
							   R.string.event_s39_q00408_dialog16D);
					fadeOut(true);
				}
				else if (choice.equals(choice10)) {
					setCounterAndRun(20, null);
				}
				else if (choice.equals(choice11)) {
					setCounterAndRun(24, null);
				}

				break;
			}

			case 17: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 18: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog18);

				fadeOut(true);

				break;
			}

			case 19: {

				setCounterAndRun(5, null);
				break;
			}

			case 20: {

				// This branch has no further menu; its text leads into the closing steps 21 to 23.
				appendText(actorName, 
						   R.string.event_s39_q00408_dialog20A,
						   R.string.event_s39_q00408_dialog20B,
						   R.string.event_s39_q00408_dialog20C,
						   R.string.event_s39_q00408_dialog20D,
						   R.string.event_s39_q00408_dialog20E);

				fadeOut(true);

				break;
			}

			case 21: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 22: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog22);

				fadeOut(true);

				break;
			}

			case 23: {

				setCounterAndRun(5, null);
				break;
			}

			case 24: {

				// This branch ends directly through steps 25 to 27.
				appendText(actorName, 
						   R.string.event_s39_q00408_dialog24A,
						   R.string.event_s39_q00408_dialog24B,
						   R.string.event_s39_q00408_dialog24C);

				fadeOut(true);

				break;
			}

			case 25: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 26: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog26);

				fadeOut(true);

				break;
			}

			case 27: {

				setCounterAndRun(5, null);
				break;
			}

			case 28: {

				// This leads into the menu at step 29, the last menu on the choice08 branch.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog28A,
						   R.string.event_s39_q00408_dialog28B,
						   R.string.event_s39_q00408_dialog28C,
						   R.string.event_s39_q00408_dialog28D);
				fadeOut(false);

				break;
			}

			case 29: {

				String[] choices = { choice12, choice13, choice14 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 30: {

				// choice12 ends here, choice13 ends through steps 34 to 37, and choice14 ends
				// through steps 38 to 41. All three options of this menu close the talk.
				if (QuestHelper.isChoice(actor, choice, choice12)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog30A,
							   R.string.event_s39_q00408_dialog30B,
							   R.string.event_s39_q00408_dialog30C,
							   R.string.event_s39_q00408_dialog30D);
					fadeOut(true);
				}
				else if (choice.equals(choice13)) {
					setCounterAndRun(34, null);
				}
				else if (choice.equals(choice14)) {
					setCounterAndRun(38, null);
				}

				break;
			}

			case 31: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 32: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog32);

				fadeOut(true);

				break;
			}

			case 33: {

				setCounterAndRun(5, null);
				break;
			}

			case 34: {

				appendText(actorName, 
						   R.string.event_s39_q00408_dialog34A,
						   R.string.event_s39_q00408_dialog34B,
						   R.string.event_s39_q00408_dialog34C);

				fadeOut(true);

				break;
			}

			case 35: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 36: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog36);

				fadeOut(true);

				break;
			}

			case 37: {

				setCounterAndRun(5, null);
				break;
			}

			case 38: {

				appendText(actorName, 
						   R.string.event_s39_q00408_dialog38A,
						   R.string.event_s39_q00408_dialog38B,
						   R.string.event_s39_q00408_dialog38C,
						   R.string.event_s39_q00408_dialog38D);

				fadeOut(true);

				break;
			}

			case 39: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 40: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog40);

				fadeOut(true);

				break;
			}

			case 41: {

				setCounterAndRun(5, null);
				break;
			}

			case 42: {

				// Opens the choice04 branch, leading into the menu at step 43.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog42A,
						   R.string.event_s39_q00408_dialog42B,
						   R.string.event_s39_q00408_dialog42C,
						   R.string.event_s39_q00408_dialog42D);

				fadeOut(false);

				break;
			}

			case 43: {

				String[] choices = { choice15, choice16, choice17 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 44: {

				// choice15 ends here, choice16 goes deeper to step 48, and choice17 leads to step
				// 107, a single-text ending.
				if (QuestHelper.isChoice(actor, choice, choice15)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog44A,
							   R.string.event_s39_q00408_dialog44B,
							   R.string.event_s39_q00408_dialog44C,
							   R.string.event_s39_q00408_dialog44D,
							   R.string.event_s39_q00408_dialog44E);
					fadeOut(true);
				}
				else if (choice.equals(choice16)) {
					setCounterAndRun(48, null);
				}
				else if (choice.equals(choice17)) {
					setCounterAndRun(107, null);
				}

				break;
			}

			case 45: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 46: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog46);

				fadeOut(true);

				break;
			}

			case 47: {

				setCounterAndRun(5, null);
				break;
			}

			case 48: {

				// This leads into the menu at step 49, which sits on the path to the reward.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog48A,
						   R.string.event_s39_q00408_dialog48B,
						   R.string.event_s39_q00408_dialog48C,
						   R.string.event_s39_q00408_dialog48D,
						   R.string.event_s39_q00408_dialog48E);

				fadeOut(false);

				break;
			}
			
			case 49: {

				String[] choices = { choice18, choice19, choice20 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 50: {

				// Unlike the first option of most menus, choice18 does not end the talk. It uses
				// fadeOut(false) and leads into a second menu at step 51. choice19 leads to step
				// 64 and choice20 leads to step 93.
				if (QuestHelper.isChoice(actor, choice, choice18)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog50A,
							   R.string.event_s39_q00408_dialog50B,
							   R.string.event_s39_q00408_dialog50C,
							   R.string.event_s39_q00408_dialog50D,
							   R.string.event_s39_q00408_dialog50E,
							   R.string.event_s39_q00408_dialog50F,
							   R.string.event_s39_q00408_dialog50G);
					fadeOut(false);
				}
				else if (choice.equals(choice19)) {
					setCounterAndRun(64, null);
				}
				else if (choice.equals(choice20)) {
					setCounterAndRun(93, null);
				}

				break;
			}
			
			case 51: {

				String[] choices = { choice21, choice22, choice23 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 52: {

				// choice21 ends here, choice22 ends through steps 56 to 59, and choice23 ends
				// through steps 60 to 63.
				if (QuestHelper.isChoice(actor, choice, choice21)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog52A,
							   R.string.event_s39_q00408_dialog52B,
							   R.string.event_s39_q00408_dialog52C,
							   R.string.event_s39_q00408_dialog52D);
					fadeOut(true);
				}
				else if (choice.equals(choice22)) {
					setCounterAndRun(56, null);
				}
				else if (choice.equals(choice23)) {
					setCounterAndRun(60, null);
				}

				break;
			}

			case 53: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 54: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog54);

				fadeOut(true);

				break;
			}

			case 55: {

				setCounterAndRun(5, null);
				break;
			}

			case 56: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog56A,
						   R.string.event_s39_q00408_dialog56B,
						   R.string.event_s39_q00408_dialog56C,
						   R.string.event_s39_q00408_dialog56D);

				fadeOut(true);

				break;
			}

			case 57: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 58: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog58);

				fadeOut(true);

				break;
			}

			case 59: {

				setCounterAndRun(5, null);
				break;
			}

			case 60: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog60A,
						   R.string.event_s39_q00408_dialog60B,
						   R.string.event_s39_q00408_dialog60C,
						   R.string.event_s39_q00408_dialog60D);

				fadeOut(true);

				break;
			}

			case 61: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 62: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog62);

				fadeOut(true);

				break;
			}

			case 63: {

				setCounterAndRun(5, null);
				break;
			}

			case 64: {

				// This continues the reward path and leads into the menu at step 65.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog64A,
						   R.string.event_s39_q00408_dialog64B,
						   R.string.event_s39_q00408_dialog64C,
						   R.string.event_s39_q00408_dialog64D);

				fadeOut(false);

				break;
			}

			case 65: {

				String[] choices = { choice24, choice25, choice26 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 66: {

				// choice24 ends here, choice25 continues to step 70, and choice26 ends through
				// steps 89 to 92.
				if (QuestHelper.isChoice(actor, choice, choice24)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog66A,
							   R.string.event_s39_q00408_dialog66B,
							   R.string.event_s39_q00408_dialog66C,
							   R.string.event_s39_q00408_dialog66D);
					fadeOut(true);
				}
				else if (choice.equals(choice25)) {
					setCounterAndRun(70, null);
				}
				else if (choice.equals(choice26)) {
					setCounterAndRun(89, null);
				}

				break;
			}

			case 67: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 68: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog68);

				fadeOut(true);

				break;
			}

			case 69: {

				setCounterAndRun(5, null);
				break;
			}

			case 70: {

				// This leads into the menu at step 71, the last menu before the reward.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog70A,
						   R.string.event_s39_q00408_dialog70B,
						   R.string.event_s39_q00408_dialog70C);

				fadeOut(false);

				break;
			}

			case 71: {

				String[] choices = { choice27, choice28, choice29 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 72: {

				// choice27 ends here, choice28 ends through steps 76 to 79, and choice29 leads to
				// the reward at step 80. The full answer sequence to reach step 80 is choice01,
				// choice04, choice16, choice19, choice25, then choice29.
				if (QuestHelper.isChoice(actor, choice, choice27)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog72A,
							   R.string.event_s39_q00408_dialog72B,
							   R.string.event_s39_q00408_dialog72C,
							   R.string.event_s39_q00408_dialog72D,
							   R.string.event_s39_q00408_dialog72E,
							   R.string.event_s39_q00408_dialog72F,
							   R.string.event_s39_q00408_dialog72G);
					fadeOut(true);
				}
				else if (choice.equals(choice28)) {
					setCounterAndRun(76, null);
				}
				else if (choice.equals(choice29)) {
					setCounterAndRun(80, null);
				}

				break;
			}

			case 73: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 74: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog74);

				fadeOut(true);

				break;
			}

			case 75: {

				setCounterAndRun(5, null);
				break;
			}

			case 76: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog76A,
						   R.string.event_s39_q00408_dialog76B,
						   R.string.event_s39_q00408_dialog76C,
						   R.string.event_s39_q00408_dialog76D,
						   R.string.event_s39_q00408_dialog76E);

				fadeOut(true);

				break;
			}

			case 77: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 78: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog78);

				fadeOut(true);

				break;
			}

			case 79: {

				setCounterAndRun(5, null);
				break;
			}

			case 80: {

				// The reward scene starts like an ending, with text and the bubble animation at
				// step 81, but step 82 branches away from the usual close.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog80A,
						   R.string.event_s39_q00408_dialog80B,
						   R.string.event_s39_q00408_dialog80C,
						   R.string.event_s39_q00408_dialog80D);

				fadeOut(true);

				break;
			}

			case 81: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 82: {

				actor.standWaiting(actor.getTalkFacing());
				// Unlike the other closing steps, this one calls removeHotSpot instead of
				// stopAnimation. It then uses fadeOut(false), so the scene continues to step 83
				// rather than to the exit.
				actor.actionBubble.removeHotSpot(Integer.MAX_VALUE);

				appendText(actorName, R.string.event_s39_q00408_dialog82);

				fadeOut(false);

				break;
			}

			case 83: {

				// The bubble is hidden before the actor walks in step 84.
				actor.actionBubble.setVisible(false);
				
				appendText(actorName,
						   R.string.event_s39_q00408_dialog83A,
						   R.string.event_s39_q00408_dialog83B);

				fadeOut(true);

				break;
			}

			case 84: {

				// The actor steps 20 units toward the talk direction. Step 85 runs from the
				// callback, once the move is done.
				actor.advanceToward(actor.getTalkFacing(), 20.0F, createCallback());
				break;
			}

			case 85: {

				// The bubble animation is started with no callback, so showDecorUnlocked's
				// callback is what moves the conversation to step 86.
				actor.actionBubble.playAnimation(Integer.MAX_VALUE, null);
				// The stand types are unlocked before the notice is shown, using the same array
				// for both calls.
				EventParameter.instance.unlockStandTypes(standTypes);
				showDecorUnlocked(standTypes, 0, createCallback());

				break;
			}

			case 86: {

				// The helper receives the bubble, false and the actor, and its result is what
				// retreatFrom moves away from. The distance of 20.0F matches step 84, so the actor
				// walks back as far as it came forward.
				actor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(actor.actionBubble, false, actor), 20.0F, createCallback());

				break;
			}

			case 87: {
				
				// The player's walker plays its action animation in its current facing, and the
				// line is spoken with ActorType.CHAR_SELF as the speaker instead of actorName.
				hero.playActionAnimation(hero.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s39_q00408_dialog87);
				
				fadeOut(true);
				
				break;
			}
			
			case 88: {

				// Resets the walker's facing to the direction it already holds, after the action
				// animation from step 87.
				hero.setFacing(hero.facing, true);
				
				// This is the only place the flag is set to 2. It is set before the jump to the
				// exit, so every later talk goes from step 2 straight to step 155.
				QuestFlagIntegerType.QUEST_FairyTaleStatus.setValue(2);
				setCounterAndRun(5, null);

				break;
			}

			case 89: {

				// This branch ends through steps 90 to 92 and does not lead to the reward.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog89A,
						   R.string.event_s39_q00408_dialog89B,
						   R.string.event_s39_q00408_dialog89C,
						   R.string.event_s39_q00408_dialog89D,
						   R.string.event_s39_q00408_dialog89E);

				fadeOut(true);

				break;
			}

			case 90: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 91: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog91);

				fadeOut(true);

				break;
			}

			case 92: {

				setCounterAndRun(5, null);
				break;
			}

			case 93: {

				// This leads into the menu at step 94, reached by answering choice20 at step 50.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog93A,
						   R.string.event_s39_q00408_dialog93B,
						   R.string.event_s39_q00408_dialog93C,
						   R.string.event_s39_q00408_dialog93D,
						   R.string.event_s39_q00408_dialog93E,
						   R.string.event_s39_q00408_dialog93F);

				fadeOut(false);

				break;
			}

			case 94: {

				String[] choices = { choice30, choice31, choice32 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 95: {

				// choice30 ends here, choice31 ends through steps 99 to 102, and choice32 ends
				// through steps 103 to 106. Every option of this menu closes the talk.
				if (QuestHelper.isChoice(actor, choice, choice30)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog95A,
							   R.string.event_s39_q00408_dialog95B,
							   R.string.event_s39_q00408_dialog95C,
							   R.string.event_s39_q00408_dialog95D,
							   R.string.event_s39_q00408_dialog95E,
							   R.string.event_s39_q00408_dialog95F);
					fadeOut(true);
				}
				else if (choice.equals(choice31)) {
					setCounterAndRun(99, null);
				}
				else if (choice.equals(choice32)) {
					setCounterAndRun(103, null);
				}

				break;
			}

			case 96: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 97: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog97);

				fadeOut(true);

				break;
			}

			case 98: {

				setCounterAndRun(5, null);
				break;
			}

			case 99: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog99A,
						   R.string.event_s39_q00408_dialog99B,
						   R.string.event_s39_q00408_dialog99C,
						   R.string.event_s39_q00408_dialog99D);

				fadeOut(true);

				break;
			}

			case 100: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 101: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog101);

				fadeOut(true);

				break;
			}

			case 102: {

				setCounterAndRun(5, null);
				break;
			}

			case 103: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog103A,
						   R.string.event_s39_q00408_dialog103B,
						   R.string.event_s39_q00408_dialog103C,
						   R.string.event_s39_q00408_dialog103D,
						   R.string.event_s39_q00408_dialog103E);

				fadeOut(true);

				break;
			}

			case 104: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 105: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog105);

				fadeOut(true);

				break;
			}

			case 106: {

				setCounterAndRun(5, null);
				break;
			}

			case 107: {

				// This is the single-text ending for choice17 at step 44, and it closes through
				// steps 108 to 110.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog107A,
						   R.string.event_s39_q00408_dialog107B,
						   R.string.event_s39_q00408_dialog107C,
						   R.string.event_s39_q00408_dialog107D,
						   R.string.event_s39_q00408_dialog107E,
						   R.string.event_s39_q00408_dialog107F);

				fadeOut(true);

				break;
			}

			case 108: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 109: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog109);

				fadeOut(true);

				break;
			}

			case 110: {

				setCounterAndRun(5, null);
				break;
			}

			case 111: {

				// Opens the choice05 branch and leads into the menu at step 112.
				appendText(actorName,
						   R.string.event_s39_q00408_dialog111A,
						   R.string.event_s39_q00408_dialog111B,
						   R.string.event_s39_q00408_dialog111C,
						   R.string.event_s39_q00408_dialog111D);

				fadeOut(false);

				break;
			}

			case 112: {

				String[] choices = { choice33, choice34, choice35 };

				actor.standFacing(actor.getTalkFacing());
				showMessages(choices);

				break;
			}

			case 113: {

				// choice33 ends here, choice34 leads to step 117, and choice35 leads to step 141.
				if (QuestHelper.isChoice(actor, choice, choice33)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog113A,
							   R.string.event_s39_q00408_dialog113B,
							   R.string.event_s39_q00408_dialog113C,
							   R.string.event_s39_q00408_dialog113D,
							   R.string.event_s39_q00408_dialog113E,
							   R.string.event_s39_q00408_dialog113F,
							   R.string.event_s39_q00408_dialog113G);
					fadeOut(true);
				}
				else if (choice.equals(choice34)) {
					setCounterAndRun(117, null);
				}
				else if (choice.equals(choice35)) {
					setCounterAndRun(141, null);
				}

				break;
			}

			case 114: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 115: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog115);

				fadeOut(true);

				break;
			}

			case 116: {

				setCounterAndRun(5, null);
				break;
			}

			case 117: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog117A,
						   R.string.event_s39_q00408_dialog117B,
						   R.string.event_s39_q00408_dialog117C,
						   R.string.event_s39_q00408_dialog117D,
						   R.string.event_s39_q00408_dialog117E,
						   R.string.event_s39_q00408_dialog117F);

				fadeOut(false);

				break;
			}

			case 118: {

				actor.standFacing(actor.getTalkFacing());
				// The three options are passed as separate arguments here, while the menus up to
				// step 112 build a String array first.
				showMessages(choice36, choice37, choice38);

				break;
			}

			case 119: {

				// choice36 ends here, choice37 ends through steps 123 to 126, and choice38 leads
				// to step 127.
				if (QuestHelper.isChoice(actor, choice, choice36)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog119A,
							   R.string.event_s39_q00408_dialog119B,
							   R.string.event_s39_q00408_dialog119C);
					fadeOut(true);
				}
				else if (choice.equals(choice37)) {
					setCounterAndRun(123, null);
				}
				else if (choice.equals(choice38)) {
					setCounterAndRun(127, null);
				}

				break;
			}

			case 120: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 121: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog121);

				fadeOut(true);

				break;
			}

			case 122: {

				setCounterAndRun(5, null);
				break;
			}

			case 123: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog123A,
						   R.string.event_s39_q00408_dialog123B,
						   R.string.event_s39_q00408_dialog123C,
						   R.string.event_s39_q00408_dialog123D);

				fadeOut(true);

				break;
			}

			case 124: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 125: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog125);

				fadeOut(true);

				break;
			}

			case 126: {

				setCounterAndRun(5, null);
				break;
			}

			case 127: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog127A,
						   R.string.event_s39_q00408_dialog127B);

				fadeOut(false);

				break;
			}

			case 128: {

				actor.standFacing(actor.getTalkFacing());
				// The menu reached through choice34, choice38 and step 127.
				showMessages(choice39, choice40, choice41);

				break;
			}

			case 129: {

				// choice39 ends here, choice40 ends through steps 133 to 136, and choice41 ends
				// through steps 137 to 140.
				if (QuestHelper.isChoice(actor, choice, choice39)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog129A,
							   R.string.event_s39_q00408_dialog129B,
							   R.string.event_s39_q00408_dialog129C,
							   R.string.event_s39_q00408_dialog129D);
					fadeOut(true);
				}
				else if (choice.equals(choice40)) {
					setCounterAndRun(133, null);
				}
				else if (choice.equals(choice41)) {
					setCounterAndRun(137, null);
				}

				break;
			}

			case 130: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 131: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog131);

				fadeOut(true);

				break;
			}

			case 132: {

				setCounterAndRun(5, null);
				break;
			}

			case 133: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog133A,
						   R.string.event_s39_q00408_dialog133B,
						   R.string.event_s39_q00408_dialog133C,
						   R.string.event_s39_q00408_dialog133D);

				fadeOut(true);

				break;
			}

			case 134: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 135: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog135);

				fadeOut(true);

				break;
			}

			case 136: {

				setCounterAndRun(5, null);
				break;
			}

			case 137: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog137A,
						   R.string.event_s39_q00408_dialog137B,
						   R.string.event_s39_q00408_dialog137C,
						   R.string.event_s39_q00408_dialog137D);

				fadeOut(true);

				break;
			}

			case 138: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 139: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog139);

				fadeOut(true);

				break;
			}

			case 140: {

				setCounterAndRun(5, null);
				break;
			}

			case 141: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog141A,
						   R.string.event_s39_q00408_dialog141B,
						   R.string.event_s39_q00408_dialog141C,
						   R.string.event_s39_q00408_dialog141D,
						   R.string.event_s39_q00408_dialog141E,
						   R.string.event_s39_q00408_dialog141F);

				fadeOut(false);

				break;
			}

			case 142: {

				actor.standFacing(actor.getTalkFacing());
				showMessages(choice42, choice43, choice44);

				break;
			}

			case 143: {

				// choice42 ends here, choice43 ends through steps 147 to 150, and choice44 ends
				// through steps 151 to 154.
				if (QuestHelper.isChoice(actor, choice, choice42)) {
					appendText(actorName,
							   R.string.event_s39_q00408_dialog143A,
							   R.string.event_s39_q00408_dialog143B,
							   R.string.event_s39_q00408_dialog143C,
							   R.string.event_s39_q00408_dialog143D);
					fadeOut(true);
				}
				else if (choice.equals(choice43)) {
					setCounterAndRun(147, null);
				}
				else if (choice.equals(choice44)) {
					setCounterAndRun(151, null);
				}

				break;
			}

			case 144: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 145: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog145);

				fadeOut(true);

				break;
			}

			case 146: {

				setCounterAndRun(5, null);
				break;
			}

			case 147: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog147A,
						   R.string.event_s39_q00408_dialog147B,
						   R.string.event_s39_q00408_dialog147C,
						   R.string.event_s39_q00408_dialog147D);

				fadeOut(true);

				break;
			}

			case 148: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 149: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog149);

				fadeOut(true);

				break;
			}

			case 150: {

				setCounterAndRun(5, null);
				break;
			}

			case 151: {

				appendText(actorName,
						   R.string.event_s39_q00408_dialog151A,
						   R.string.event_s39_q00408_dialog151B,
						   R.string.event_s39_q00408_dialog151C,
						   R.string.event_s39_q00408_dialog151D);

				fadeOut(true);

				break;
			}

			case 152: {

				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.playAnimation(0, createCallback());
				break;
			}

			case 153: {

				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.stopAnimation();
				appendText(actorName, R.string.event_s39_q00408_dialog153);

				fadeOut(true);

				break;
			}

			case 154: {

				setCounterAndRun(5, null);
				break;
			}

			case 155: {

				// This step is reached only from step 2 when the flag is 2. Three groups of line
				// ids are passed, with two, three and two entries, and showRandomText decides
				// which lines appear.
				showRandomText(actorName, 
							   new Integer[] { R.string.event_s39_q00408_dialog155A,
							   				   R.string.event_s39_q00408_dialog155B  },
							   new Integer[] { R.string.event_s39_q00408_dialog155C,
							   				   R.string.event_s39_q00408_dialog155D,
							   				   R.string.event_s39_q00408_dialog155E},
							   new Integer[] { R.string.event_s39_q00408_dialog155F,
												R.string.event_s39_q00408_dialog155G});
				
				fadeOut(true);
				
				break;
			}

			case 156: {

				// The random-line visit closes through the same exit as the story branches, so
				// wandering resumes and the event finishes.
				setCounterAndRun(5, null);
				break;
			}
		}
	}
}
