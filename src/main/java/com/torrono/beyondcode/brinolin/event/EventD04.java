/*
 * Runs the dungeon meeting with a wandering quest actor as a script numbered by callbackValue.
 * Each call to onEventRun runs one step, chosen by the quest type of the current dungeon's quest
 * status and, for the collect-item and defeat-monster quests, by that status's step value. Most
 * steps start an animation, a text or a fade and give it a CallbackDispatcher aimed at this event,
 * which brings onEventRun back for the next step. setCounterAndRun jumps ahead for the branches
 * where the goal is not yet met. The status object lives in a shared list, so its step value
 * carries over between meetings: step 0 makes the request, step 1 checks the goal, and the final
 * steps take the actor off the level.
 */
package com.torrono.beyondcode.brinolin.event;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.event.questrepeatables.QuestRepeatableAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;

import org.andengine.util.color.Color;

/**
 * On dungeon encounter with random actor
 */
public class EventD04 extends EventAbstract {

	// ================================================================ Constants

	public final static String answerFinish = GameHelper.getStringResource(R.string.event_R002_answer_finish);
	/**
	 * Step 4 of the give-item branch compares the player's pick to answerFinish by text. If the
	 * two answers were the same text in some language, choosing wait would count as finishing.
	 */
	public final static String answerWait = GameHelper.getStringResource(R.string.event_R002_answer_wait);

	// ================================================================ Static Methods

	/**
	 * Helper function for actor walking out of the room after completing the event
	 */
	public static void moveOneTile(final ActorAbstract actorSprite) {
		// Moves the actor 80 pixels, with the sign reversed from its talk facing. UP adds 80 to y,
		// DOWN subtracts it, LEFT adds 80 to x and RIGHT subtracts it. An actor at (160, 240)
		// facing LEFT walks to (240, 240).
		float destinationX = 0.0F;
		float destinationY = 0.0F;

		switch (actorSprite.getTalkFacing()) {
			case UP: {
				destinationX = actorSprite.x;
				destinationY = actorSprite.y + 80.0F;
				break;
			}
			case DOWN: {
				destinationX = actorSprite.x;
				destinationY = actorSprite.y - 80.0F;
				break;
			}
			case LEFT: {
				destinationX = actorSprite.x + 80.0F;
				destinationY = actorSprite.y;
				break;
			}
			case RIGHT: {
				destinationX = actorSprite.x - 80.0F;
				destinationY = actorSprite.y;
				break;
			}
		}

		// followPath gets null where a callback could go, so the walk does not drive the script.
		// Every caller starts a scene fade with its own callback right after this call.
		MovePath walkingPath = new MovePath(2);
		walkingPath.addPoint(actorSprite.x, actorSprite.y);
		walkingPath.addPoint(destinationX, destinationY);
		actorSprite.followPath(walkingPath, null);
	}

	// ================================================================ Constructor

	public EventD04() {
		super(SceneType.DUNGEON);
	}

	// ================================================================ Methods from Parent Classes

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		// updateStatusIcon runs as a side effect of this query, refreshing the status icon that
		// onStart made invisible.
		DungeonScene.instance.playerSprite.updateStatusIcon();
		return true;
	}

	@Override
	public final void onStart(String param) {
		// Turn off quest marker over player's head
		DungeonScene.instance.playerSprite.statusIcon.setVisible(false);
	}

	@Override
	public final void onEventRun(int callbackValue, String param) {
		DungeonScene dungeonScene = DungeonScene.instance;
		GridWalker playerSprite = dungeonScene.playerSprite;
		ActorAbstract actorSprite = dungeonScene.actorProp.actor;

		DungeonParameter dungeonParam = DungeonParameter.instance;
		// The current dungeon type's index selects an entry of mActorPropDungeonType, whose value
		// is then an index into questStatusList. If that entry is null, unboxing it throws, and
		// the cast requires the status found there to be a QuestRandomStatus.
		QuestRandomStatus statusPacket = (QuestRandomStatus) EventParameter.instance.questStatusList
				.get(dungeonParam.mActorPropDungeonType.get(dungeonParam.currentDungeonType.getIndex()).intValue());

		// Three quest types have scripts; for any other type the switch matches nothing and the
		// call does nothing.
		switch (statusPacket.getQuestRepeatable().getQuestType()) {

			case FIND_ACTOR_DUNGEON: {
				// This script never reads the step value and runs steps 1 to 9 straight through:
				// talk, intro, request with complete, thanks, farewell, walk-out with fade, pause,
				// fade in, cleanup.
				switch (callbackValue) {
					case 1: {
						actorSprite.pauseWander();
						// pauseWander comes first so the actor stays in place while it talks;
						// startTalk gets this event's callback, which carries the script on to
						// step 2.
						actorSprite.startTalk(new CallbackDispatcher(5, this, null));
						break;
					}
					case 2: {
						playerSprite.playActionAnimation(playerSprite.facing);
						actorSprite.standFacing(actorSprite.getTalkFacing());
						// The player's own lines use ActorType.CHAR_SELF as speaker, while the
						// actor's lines use the actor name from the quest.
						appendText(ActorType.CHAR_SELF, statusPacket.getQuestRepeatable().getIntroDialog());
						fadeOut(false);
						break;
					}
					case 3: {
						playerSprite.setFacing(playerSprite.facing, true);
						actorSprite.standWaiting(actorSprite.getTalkFacing());
						// The request and complete lines are queued one after another, so they
						// appear together before a single fadeOut.
						appendText(statusPacket.getQuestRepeatable().getActorName(), statusPacket.getQuestRepeatable().getRequestDialog());
						appendText(statusPacket.getQuestRepeatable().getActorName(), statusPacket.getQuestRepeatable().getCompleteDialog());
						fadeOut(false);
						break;
					}
					case 4: {
						playerSprite.playActionAnimation(playerSprite.facing);
						actorSprite.standFacing(actorSprite.getTalkFacing());
						appendText(ActorType.CHAR_SELF, statusPacket.getQuestRepeatable().getThanksDialog());
						fadeOut(false);
						break;
					}
					case 5: {
						playerSprite.setFacing(playerSprite.facing, true);
						actorSprite.standWaiting(actorSprite.getTalkFacing());

						final String actorName = statusPacket.getQuestRepeatable().getActorName();

						QuestRepeatableAbstract questObject = statusPacket.getQuestRepeatable();
						// Only the farewell text goes through resolveDialog before it is shown.
						final String actorResponse = questObject.resolveDialog(questObject.getFarewellDialog());
						appendText(actorName, actorResponse);
						fadeOut(true);
						break;
					}
					case 6: {
						playerSprite.setFacing(playerSprite.facing, true);
						// The actor's walk and the half-second scene fade start together; the
						// fade's callback, not the walk, leads to step 7.
						moveOneTile(actorSprite);
						DungeonScene.instance.uiRoot.fadeOutScene(0.5F, true, new CallbackDispatcher(5, this, null));
						break;
					}
					case 7: {
						// The actor is hidden between the fade out of step 6 and the fade in of
						// step 8, followed by a one-second pause before step 8.
						actorSprite.setVisible(false);
						runAfterDelay(1.0F, new CallbackDispatcher(5, this, null));
						break;
					}
					case 8: {
						DungeonController dungeonController = DungeonScene.instance.uiRoot;
						dungeonController.sceneTransition.fadeIn(0.5F, Color.b, new CallbackDispatcher(5, this, null));
						break;
					}
					case 9: {
						// clearActorPropLevel and refreshDungeonMap take the actor off this level
						// and redraw the map before finishEvent closes the event.
						statusPacket.setStep(1);
						DungeonParameter.instance.clearActorPropLevel();

						DungeonController controller = DungeonScene.instance.uiRoot;
						controller.refreshDungeonMap();
						finishEvent();
						break;
					}
				}
				break;
			}
			case FIND_ACTOR_DUNGEON_COLLECT_ITEM: {
				final String actorName = statusPacket.getQuestRepeatable().getActorName();

				// Step 0 is the first meeting and step 1 covers each later meeting; a status with
				// any other step value matches neither block.
				if (statusPacket.getStep() == 0) {
					// The "get item" step
					switch (callbackValue) {
						case 1: {
							actorSprite.pauseWander();
							actorSprite.startTalk(new CallbackDispatcher(5, this, null));
							break;
						}
						case 2: {
							actorSprite.standWaiting(actorSprite.getTalkFacing());
							appendText(actorName, statusPacket.getQuestRepeatable().getIntroDialog());
							appendText(actorName, statusPacket.getQuestRepeatable().getRequestDialog());
							fadeOut(true);
							break;
						}
						case 3: {
							actorSprite.resumeWander(true);
							actorSprite.standFacing(actorSprite.getTalkFacing());
							// Step 1 is set before finishEvent, so the next meeting with this
							// actor takes the give-item block below.
							statusPacket.setStep(1);
							finishEvent();
							break;
						}
					}
				} else if (statusPacket.getStep() == 1) {
					// The "give item" step
					String actorResponse;
					// answerFinish is the text of the choice that hands over the item; step 4
					// matches the player's pick against it.
					String actorResponse0 = answerFinish;
					switch (callbackValue) {
						case 1: {
							actorSprite.pauseWander();
							actorSprite.startTalk(new CallbackDispatcher(5, this, null));
							break;
						}
						case 2: {
							// If the player lacks the required item, the script jumps to step 13,
							// which repeats the request. Step 14 then lets the actor wander again,
							// and the status stays at step 1.
							if (statusPacket.hasRequiredItem()) {
								actorSprite.standWaiting(actorSprite.getTalkFacing());
								actorResponse = statusPacket.getQuestRepeatable().getCompleteDialog();
								appendText(actorName, actorResponse);
								fadeOut(false);
								break;
							}
							// Not wanting to give item
							setCounterAndRun(13, null);
							break;
						}
						case 3: {
							actorSprite.standFacing(actorSprite.getTalkFacing());
							// Both answers are offered here; the chosen text comes back as param
							// in step 4.
							positionMessageBox(actorResponse0, answerWait);
							break;
						}
						case 4: {
							// param is compared by text, so a null param would throw here. Any
							// pick other than answerFinish, including wait, goes to step 13
							// without changing the step.
							if (param.equals(actorResponse0)) {
								actorSprite.standWaiting(actorSprite.getTalkFacing());
								actorResponse = statusPacket.getQuestRepeatable().getThanksDialog();
								appendText(actorName, actorResponse);
								fadeOut(true);
							} else {
								// Dialog choice is wait
								setCounterAndRun(13, null);
							}
							break;
						}
						case 5: {
							actorSprite.standFacing(actorSprite.getTalkFacing());
							// The player lunges 20 pixels along its facing here, and step 7
							// recoils the same distance the opposite way. This frames the
							// hand-over done in step 6.
							playerSprite.lunge(playerSprite.facing, 20.0F, new CallbackDispatcher(5, this, null));
							break;
						}
						case 6: {
							playerSprite.setFacing(playerSprite.facing, true);
							playerSprite.statusIcon.playAnimation(Integer.MAX_VALUE, null);
							// The quest is marked completed and the reward item is given in the
							// same step.
							statusPacket.markCompleted(true, false);
							giveItem(statusPacket.getQuestRepeatable().getRewardItem(), true);
							break;
						}
						case 7: {
							// The recoil callback leads to the farewell in step 8; the status icon
							// shown in step 6 is hidden again here.
							playerSprite.recoil(playerSprite.facing.getOpposite(), 20.0F, new CallbackDispatcher(5, this, null));

							playerSprite.statusIcon.setVisible(false);
							break;
						}
						case 8: {
							actorSprite.standWaiting(actorSprite.getTalkFacing());

							QuestRepeatableAbstract questObject = statusPacket.getQuestRepeatable();
							final String actorResponse1 = questObject.resolveDialog(questObject.getFarewellDialog());
							appendText(actorName, actorResponse1);

							fadeOut(true);
							break;
						}
						case 9: {
							// This walk-out, pause and fade in (steps 9 to 11) repeat steps 6 to 8
							// of the find-actor script.
							moveOneTile(actorSprite);
							DungeonScene.instance.uiRoot.fadeOutScene(0.5F, true, new CallbackDispatcher(5, this, null));
							break;
						}
						case 10: {
							actorSprite.setVisible(false);
							runAfterDelay(1.0F, new CallbackDispatcher(5, this, null));
							break;
						}
						case 11: {
							DungeonController dungeonController = DungeonScene.instance.uiRoot;
							dungeonController.sceneTransition.fadeIn(0.5F, Color.b, new CallbackDispatcher(5, this, null));
							break;
						}
						case 12: {
							// Step 2 ends this quest's status; neither block of this branch
							// handles step 2, so a later run with that value does nothing here.
							statusPacket.setStep(2);
							DungeonParameter.instance.clearActorPropLevel();

							DungeonController controller = DungeonScene.instance.uiRoot;
							controller.refreshDungeonMap();
							finishEvent();
							break;
						}
						// Reached from step 2 when the player lacks the item, or from step 4 when
						// the wait answer was chosen.
						case 13: {
							// Not ready yet
							actorSprite.standWaiting(actorSprite.getTalkFacing());
							appendText(actorName, statusPacket.getQuestRepeatable().getRequestDialog());
							fadeOut(true);
							break;
						}
						case 14: {
							// Post-quest wander
							actorSprite.standFacing(actorSprite.getTalkFacing());
							actorSprite.resumeWander(true);
							finishEvent();
							break;
						}
					}
				}
				break;
			}
			case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER: {
				final String actorName = statusPacket.getQuestRepeatable().getActorName();

				// Step 0 follows the same pattern as the collect-item quest: intro and request,
				// then step 1 is set and the actor wanders on.
				if (statusPacket.getStep() == 0) {
					switch (callbackValue) {
						case 1: {
							actorSprite.pauseWander();
							actorSprite.startTalk(new CallbackDispatcher(5, this, null));
							break;
						}
						case 2: {
							actorSprite.standWaiting(actorSprite.getTalkFacing());
							appendText(actorName, statusPacket.getQuestRepeatable().getIntroDialog());
							appendText(actorName, statusPacket.getQuestRepeatable().getRequestDialog());
							fadeOut(true);
							break;
						}
						case 3: {
							actorSprite.resumeWander(true);
							actorSprite.standFacing(actorSprite.getTalkFacing());
							statusPacket.setStep(1);
							finishEvent();
							break;
						}
					}
				} else if (statusPacket.getStep() == 1) {
					// The "Check kills for proper monster" step
					switch (callbackValue) {
						case 1: {
							actorSprite.pauseWander();
							actorSprite.startTalk(new CallbackDispatcher(5, this, null));
							break;
						}
						case 2: {
							// With the target defeated, the complete and thanks lines are queued
							// together and steps 3 to 6 walk the actor out. Otherwise the script
							// jumps to step 7.
							if (statusPacket.hasDefeatedTarget()) {
								actorSprite.standWaiting(actorSprite.getTalkFacing());

								String actorResponse = statusPacket.getQuestRepeatable().getCompleteDialog();
								appendText(actorName, actorResponse);

								actorResponse = statusPacket.getQuestRepeatable().getThanksDialog();
								appendText(actorName, actorResponse);
								fadeOut(true);
								break;
							}
							// Not quite there yet
							setCounterAndRun(7, null);
							break;
						}
						case 3: {
							moveOneTile(actorSprite);
							DungeonScene.instance.uiRoot.fadeOutScene(0.5F, true, new CallbackDispatcher(5, this, null));
							break;
						}
						case 4: {
							actorSprite.setVisible(false);
							runAfterDelay(1.0F, new CallbackDispatcher(5, this, null));
							break;
						}
						case 5: {
							DungeonController dungeonController = DungeonScene.instance.uiRoot;
							dungeonController.sceneTransition.fadeIn(0.5F, Color.b, new CallbackDispatcher(5, this, null));
							break;
						}
						case 6: {
							// Same cleanup as the collect-item branch, also leaving the status at
							// step 2.
							statusPacket.setStep(2);
							DungeonParameter.instance.clearActorPropLevel();

							DungeonController controller = DungeonScene.instance.uiRoot;
							controller.refreshDungeonMap();
							finishEvent();
							break;
						}
						case 7: {
							// Not ready yet
							actorSprite.standWaiting(actorSprite.getTalkFacing());
							appendText(actorName, statusPacket.getQuestRepeatable().getRequestDialog());
							fadeOut(true);
							break;
						}
						case 8: {
							// Post quest wander
							actorSprite.standFacing(actorSprite.getTalkFacing());
							actorSprite.resumeWander(true);
							finishEvent();
							break;
						}
					}
				}
				break;
			}
		}
	}

}
