/*
 * Runs a three-step conversation with the idol actor of the tavern stage. Step 1 starts the talk,
 * and step 2 picks the idol's lines from the time slot, a random roll and quest 1's progress. Step
 * 3 restores the idol's bubble and wandering, then finishes. The idol is read again from the
 * current map layer on every call, so the active layer must be a TavernQuest2Stage for every step.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.tavern.TavernQuest2Stage;

public class EventQuest00202 extends EventAbstract {

	public EventQuest00202() {
		super(SceneType.STAGE);
	}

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
		return true;
	}

	@Override
	public final void onStart(String args) {
	}

	@Override
	public final void onEventRun(int step, String args) {
		ActorAbstract idol = ((TavernQuest2Stage) GameContext.instance.stageAssets.mapLayer).idol;

		switch (step) {
			case 1: {
				idol.onDispose();
				idol.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2: {
				idol.standWaiting(idol.getTalkFacing());
				if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
					// Outside the night slot a roll picks one of four dialog sets, with cases for
					// results 0 to 3. The bubble is also handled per case: it loops for 0, plays
					// once and hides for 2, and is not called for 1 and 3.
					switch (CommonUtils.randomInt(0, 3)) {
						case 0:
							idol.actionBubble.playBubbleLoop(Integer.MAX_VALUE);
							this.appendText(ActorType.IDOL, R.string.event_s07_q00202_A_dialog2A
								, R.string.event_s07_q00202_A_dialog2B
							);
							break;
						case 1:
							this.appendText(ActorType.IDOL, R.string.event_s07_q00202_A_dialog2C
								, R.string.event_s07_q00202_A_dialog2D
								, R.string.event_s07_q00202_A_dialog2E
							);
							break;
						case 2:
							idol.actionBubble.playBubbleAndHide(Integer.MAX_VALUE, null);
							this.appendText(ActorType.IDOL, R.string.event_s07_q00202_A_dialog2F
								, R.string.event_s07_q00202_A_dialog2G
							);
							break;
						case 3:
							if (EventParameter.instance.questStatusList.get(1).isStarted() && EventParameter.instance.questStatusList.get(1).getProgress() == 4) {
								this.appendText(ActorType.IDOL, R.string.event_s07_q00202_A_dialog2H
									, R.string.event_s07_q00202_A_dialog2I
								);
							}
							else {
								this.appendText(ActorType.IDOL, R.string.event_s07_q00202_A_dialog2J
									, R.string.event_s07_q00202_A_dialog2K
								);
							}
							break;
					}
				}
				else {
					// At night the first argument needs quest 1 at progress 5 or more, which
					// differs from the daytime test of exactly 4. At progress 4 the night branch
					// picks N/O, while daytime case 3 picks H/I. The remaining arguments are
					// fixed.
					this.showRandomText(ActorType.IDOL, (EventParameter.instance.questStatusList.get(1).isStarted() && EventParameter.instance.questStatusList.get(1).getProgress() >= 5
							? new Integer[] { R.string.event_s07_q00202_A_dialog2L, R.string.event_s07_q00202_A_dialog2M }
							: new Integer[] { R.string.event_s07_q00202_A_dialog2N, R.string.event_s07_q00202_A_dialog2O })
						, R.string.event_s07_q00202_A_dialog2P
						, new Integer[] { R.string.event_s07_q00202_A_dialog2Q, R.string.event_s07_q00202_A_dialog2R }
						, new Integer[] { R.string.event_s07_q00202_A_dialog2S, R.string.event_s07_q00202_A_dialog2T }
					);
				}
				this.fadeOut(true);
				break;
			}
			case 3: {
				idol.standFacing(idol.getTalkFacing());
				// The time slot is checked again here, so the bubble state follows the slot at
				// step 3, not the one seen in step 2.
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
					idol.actionBubble.playBubble(Integer.MAX_VALUE, null);
				}
				else {
					idol.actionBubble.setVisible(false);
				}
				idol.resumeWander(true);
				this.finishEvent();
				break;
			}
		}
	}
}
