/*
 * Plays the florist conversation for the quest at index 82 of the quest status list, one numbered
 * step per onEventRun call. Case 1 routes on the quest stage: stage 0 runs the full talk in cases
 * 2 to 18, and stage 1 jumps to the reminder in cases 19 and 20. Each talk step poses the speaker
 * and the listener, queues text and calls fadeOut, while the florist's action bubble is moved,
 * hidden, looped and shown again. Only case 18 advances the quest stage, and each completion case
 * hides the bubble and sets the florist wandering again.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;

public class EventQuest08201 extends EventAbstract {
	public EventQuest08201() {
		super(SceneType.STAGE);
	}

	// ---------------------------------------------------
	// DEBUGGING
	// ---------------------------------------------------

	@Override public final String getClassName() {
		return getClass().getName();
	}

	// ---------------------------------------------------
	// ACCESSOR METHODS
	// ---------------------------------------------------

	@Override public final boolean	needsTransition()					{ return true; }
	@Override public final boolean	runEvent()							{ return true; }

	// ---------------------------------------------------
	// PUBLIC METHODS
	// ---------------------------------------------------

	@Override
	public final void onStart(String pParam) {}

	@Override
	public final void onEventRun(int pCount, String pParam) {
		// Reused for each HAT line, in cases 4, 8, 11 and 14.
		final Integer silent = R.string.event_message_silent;

		final WalkingStage	m_player	= GameContext.instance.walkingStage;
		// Throws ClassCastException unless the current stage assets are MarketStageAssets.
		final ActorAbstract		florist		= ((MarketStageAssets) GameContext.instance.stageAssets).floristActor;
		final QuestStatus		m_status	= EventParameter.instance.questStatusList.get(82);

		switch (pCount) {
			case 1: {
				// Stage 0 moves on to case 2; any stage other than 0 or 1 leaves this step doing
				// nothing.
				if (m_status.getQuestStage() == 0) {
					advanceEvent(null);
				}
				else if (m_status.getQuestStage() == 1) {
					// Skips cases 2 to 18, so a quest already at stage 1 gets only the reminder.
					setCounterAndRun(19, null);
				}
				break;
			}


			case 2: {
				m_player.playActionAnimation(m_player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s18_q08201_dialog2A, R.string.event_s18_q08201_dialog2B);

				// Middle steps pass false; only cases 17, 19 and 21, the last talk steps before
				// each completion, pass true.
				fadeOut(false);
				break;
			}


			case 3: {
				// The bubble moves along its path here, is hidden in case 4 and is looped from
				// case 14 on.
				florist.actionBubble.advanceAlongPath(null);
				florist.setWalkingAnimationInstance(florist.getTalkFacing());

				// While the florist talks, the player keeps the same facing; on the player's lines
				// playActionAnimation and the florist's standWaiting are used instead.
				m_player.setFacing(m_player.facing, true);
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog3A, R.string.event_s18_q08201_dialog3B);

				fadeOut(false);
				break;
			}


			case 4: {
				florist.actionBubble.setVisible(false);
				florist.setIdleFacing(florist.getTalkFacing(), 0);
				appendText(ActorType.HAT, silent);

				fadeOut(false);
				break;
			}


			case 5: {
				florist.setWalkingAnimationInstance(florist.getTalkFacing());
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog5A, R.string.event_s18_q08201_dialog5B);

				fadeOut(false);
				break;
			}


			case 6: {
				florist.standWaiting(florist.getTalkFacing());
				m_player.playActionAnimation(m_player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s18_q08201_dialog6A, R.string.event_s18_q08201_dialog6B);

				fadeOut(false);
				break;
			}


			case 7: {
				florist.setWalkingAnimationInstance(florist.getTalkFacing());
				m_player.setFacing(m_player.facing, true);
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog7);

				fadeOut(false);
				break;
			}


			case 8: {
				florist.setIdleFacing(florist.getTalkFacing(), 0);
				appendText(ActorType.HAT, silent);

				fadeOut(false);
				break;
			}


			case 9: {
				florist.setWalkingAnimationInstance(florist.getTalkFacing());
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog9A, R.string.event_s18_q08201_dialog9B);

				fadeOut(false);
				break;
			}


			case 10: {
				florist.standWaiting(florist.getTalkFacing());
				m_player.playActionAnimation(m_player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s18_q08201_dialog10);

				fadeOut(false);
				break;
			}


			case 11: {
				florist.setIdleFacing(florist.getTalkFacing(), 0);
				m_player.setFacing(m_player.facing, true);
				appendText(ActorType.HAT, silent);

				fadeOut(false);
				break;
			}


			case 12: {
				florist.setWalkingAnimationInstance(florist.getTalkFacing());
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog12A, R.string.event_s18_q08201_dialog12B);

				fadeOut(false);
				break;
			}


			case 13: {
				florist.standWaiting(florist.getTalkFacing());
				m_player.playActionAnimation(m_player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s18_q08201_dialog13);

				fadeOut(false);
				break;
			}


			case 14: {
				// A repeat count of Integer.MAX_VALUE keeps the loop going until a completion case
				// hides the bubble.
				florist.actionBubble.animateRepeat(Integer.MAX_VALUE, null);
				florist.setIdleFacing(florist.getTalkFacing(), 0);

				m_player.setFacing(m_player.facing, true);
				appendText(ActorType.HAT, silent);
				fadeOut(false);
				break;
			}


			case 15: {
				EffectHelper.showAndRefreshActor(florist.actionBubble, false, florist);
				// getRequiredItems()[0] needs at least one required item, or
				// ArrayIndexOutOfBoundsException is thrown; the resource text is the format
				// pattern and the item's display name is its one argument.
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog15A, R.string.event_s18_q08201_dialog15B, String.format(GameHelper.getStringResource(R.string.event_s18_q08201_dialog15C),  m_status.getRequiredItems()[0].getDisplayName(false)));

				fadeOut(false);
				break;
			}


			case 16: {
				florist.standWaiting(florist.getTalkFacing());
				m_player.playActionAnimation(m_player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s18_q08201_dialog16);

				fadeOut(false);
				break;
			}


			case 17: {
				florist.actionBubble.animateRepeat(Integer.MAX_VALUE, null);
				florist.setWalkingAnimationInstance(florist.getTalkFacing());
				m_player.setFacing(m_player.facing, true);
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog17A, R.string.event_s18_q08201_dialog17B, R.string.event_s18_q08201_dialog17C, R.string.event_s18_q08201_dialog17D);

				fadeOut(true);
				break;
			}


			// Complete
			case 18: {
				// Hides the bubble before the florist resumes wandering, so it is not left
				// looping.
				florist.actionBubble.setVisible(false);
				florist.standWaiting(florist.getTalkFacing());
				florist.resumeWander(true);

				// After this, case 1 is expected to see stage 1, which routes later talks to the
				// reminder at case 19.
				m_status.advanceStage(1);

				finishEvent();
				break;
			}


			case 19: {
				florist.setWalkingAnimationInstance(florist.getTalkFacing());
				m_player.setFacing(m_player.facing, true);
				// Same item lookup as case 15, with the same need for at least one required item.
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog19A, String.format(GameHelper.getStringResource(R.string.event_s18_q08201_dialog19B), m_status.getRequiredItems()[0].getDisplayName(false)), R.string.event_s18_q08201_dialog19C);

				fadeOut(true);
				break;
			}


			// Complete
			case 20: {
				// Ends like case 18 but leaves the quest stage alone, so the reminder repeats on
				// every later talk at stage 1.
				florist.actionBubble.setVisible(false);
				florist.standWaiting(florist.getTalkFacing());
				florist.resumeWander(true);

				finishEvent();
				break;
			}


			// A separate two-line florist exchange whose completion is case 22.
			case 21: {
				florist.setWalkingAnimationInstance(florist.getTalkFacing());
				m_player.setFacing(m_player.facing, true);
				appendText(ActorType.FLORIST, R.string.event_s18_q08201_dialog21A, R.string.event_s18_q08201_dialog21B);

				fadeOut(true);
				break;
			}


			// Complete
			case 22: {
				florist.actionBubble.setVisible(false);
				florist.standWaiting(florist.getTalkFacing());
				florist.resumeWander(true);

				finishEvent();
				break;
			}
		}
	}
}
