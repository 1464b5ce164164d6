/*
 * Shopkeeper conversation at the store that may start store mode. On each onEventRun call, one of
 * four branches is picked from the current state: store mode not yet allowed, night time slot,
 * display stand empty, or the default offer. The first two show one line and end at index 2. The
 * stand-empty branch walks the shopkeeper over, speaks and walks it back. The default branch adds
 * a yes/no choice. accepted is set only when yes is picked, and needsTransition returns its
 * negation.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import app.dialog.QuestHelper;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

import brinolin.store.handler.StoreOpeningListener;

public class Event203A extends EventAbstract {

	/**
	 * Resolved once when the class loads; the options shown and the comparison on the player's
	 * choice both use these exact strings.
	 */
	public static final String yesOptionText = GameHelper.getStringResource(R.string.event_s02_203A_option_yes);
	public static final String noOptionText = GameHelper.getStringResource(R.string.event_s02_203A_option_no);

	/**
	 * Never reset here, so this instance keeps reporting no transition once yes has been chosen.
	 */
	public boolean accepted = false;

	public Event203A() {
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
		return !accepted;
	}

	@Override
	public final void onStart(String optionChoice) {}

	@Override
	public final void onEventRun(int index, String optionChoice) {
		GameContext context = GameContext.instance;
		StoreStageAssets assets = (StoreStageAssets) context.stageAssets;
		ActorAbstract shopkeeper = assets.bottomRightPropSprites;

		// The checks run in this order, so an unset store flag wins over night time, and night
		// wins over the stand state.
		if (!QuestFlagManager.QuestFlagBooleanType.STORE_CanStartStoreMode.getValue()) {
			if (index == 1) {
				appendText(ActorType.CHAR_SELF, R.string.event_s02_203A_A_dialog1);
				fadeOut(true);
			}
			else if (index == 2) {
				finishEvent();
			}
		}
		else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			if (index == 1) {
				appendText(ActorType.CHAR_SELF, R.string.event_s02_203A_B_dialog1);
				fadeOut(true);
			}
			else if (index == 2) {
				finishEvent();
			}
		}
		else if (StageParameter.instance.isDisplayStandEmpty()) {
			switch (index) {
				case 1:
					context.walkingStage.setFacing(Direction.UP, true);
					shopkeeper.pauseWander();
					shopkeeper.standFacing(Direction.DOWN);
					// Index 2 is not started here; instead, a CallbackDispatcher built with this
					// event is handed to the bubble animation.
					shopkeeper.actionBubble.playThen(new CallbackDispatcher(5, this, null));
					break;

				case 2:
					// Three points: the shopkeeper's current position, then (622, 524), then (526,
					// 524), the spot index 3 snaps it to.
					MovePath path = new MovePath(2 + 1);
					path.addPoint(
							assets.bottomRightPropSprites.x,
							assets.bottomRightPropSprites.y);
					path.addPoint(622, 524);
					path.addPoint(526, 524);

					shopkeeper.followPath(path, new SceneActionHandler(this, 28));
					break;

				case 3:
					// Placing at (526, 524) again pins the shopkeeper exactly on the path's last
					// point before the dialog.
					assets.bottomRightPropSprites.placeAt(526, 524);
					assets.bottomRightPropSprites.standWaiting(Direction.DOWN);
					switch (GeneralParameter.current.characterClass) {
						// Only the ALCHEMIST class gets a familiar line; every other class goes
						// straight to fadeOut.
						case ALCHEMIST:
							appendText(ActorType.FAMILIAR, R.string.event_s02_203A_C_dialog3);
							break;

						default:
							break;
					}
					fadeOut(true);
					break;

				case 4:
					switch (GeneralParameter.current.characterClass) {
						// The cast requires the shopkeeper to be a GruffActor whenever the class
						// is ALCHEMIST, or it throws ClassCastException.
						case ALCHEMIST:
							((GruffActor) shopkeeper).overlay.enabled = true;
							shopkeeper.actionBubble.setVisible(false);
							break;

						default:
							break;
					}
					assets.bottomRightPropSprites.placeAt(526, 524);

					// Return path from (526, 524) to (622, 524), with a third point at (622, 440)
					// appended.
					path = QuestHelper.createPath( 526, 524, 622, 524, 3);
					path.addPoint(622, 440);
					shopkeeper.followPath(path, new SceneActionHandler(this, 28));
					break;

				case 5:
					switch (GeneralParameter.current.characterClass) {
						case ALCHEMIST:
							((GruffActor) shopkeeper).overlay.enabled = false;
							break;

						default:
							break;
					}
					// Wandering was paused at index 1; resuming it here undoes that before the
					// event ends.
					shopkeeper.resumeWander(true);
					finishEvent();
					break;
			}
		}
		else {
			switch (index) {
				case 1:
					context.walkingStage.setFacing(Direction.UP, true);
					shopkeeper.pauseWander();
					shopkeeper.standFacing(Direction.DOWN);
					shopkeeper.actionBubble.playThen(new CallbackDispatcher(5, this, null));
					break;

				case 2:
					MovePath path = new MovePath(2 + 1);
					path.addPoint(
							assets.bottomRightPropSprites.x,
							assets.bottomRightPropSprites.y);
					path.addPoint(622, 524);
					path.addPoint(526, 524);

					shopkeeper.followPath(path, new SceneActionHandler(this, 28));
					break;

				case 3:
					assets.bottomRightPropSprites.placeAt(526, 524);
					assets.bottomRightPropSprites.standWaiting(Direction.DOWN);
					switch (GeneralParameter.current.characterClass) {
						case ALCHEMIST:
							appendText(ActorType.FAMILIAR, R.string.event_s02_203A_D_dialog3);
							break;

						default:
							break;
					}
					// Unlike the other branches, this one passes false to fadeOut, and index 4
					// then shows the yes/no options.
					fadeOut(false);
					break;

				case 4:
					shopkeeper.standFacing(Direction.DOWN);
					positionMessageBox(yesOptionText, noOptionText);
					break;

				case 5:
					// optionChoice must be non-null here because equals is called on it; a choice
					// matching neither option string does nothing at this index.
					if (optionChoice.equals(yesOptionText)) {
						assets = (StoreStageAssets) GameContext.instance.stageAssets;
						// Fade the screen out, then the listener opens the store
						GameContext.instance.stageHud.fadeWithCallback(1.0f, true, Color.b, new StoreOpeningListener(assets));
						setTextBoxVisible(true);
						// Set before finishEvent, so the flag is already in place by the time the
						// event ends.
						accepted = true;
						finishEvent();
					}
					else if (optionChoice.equals(noOptionText)) {
						shopkeeper.standWaiting(Direction.DOWN);
						switch (GeneralParameter.current.characterClass) {
							case ALCHEMIST:
								((GruffActor) shopkeeper).overlay.enabled = true;
								shopkeeper.actionBubble.playOpen(null);
								appendText(ActorType.FAMILIAR, R.string.event_s02_203A_D_dialog5);
								break;

							default:
								break;
						}
						fadeOut(true);
					}
					break;

				case 6:
					switch (GeneralParameter.current.characterClass) {
						case ALCHEMIST:
							((GruffActor) shopkeeper).overlay.enabled = true;
							shopkeeper.actionBubble.setVisible(false);
							break;

						default:
							break;
					}
					assets.bottomRightPropSprites.placeAt(526, 524);

					path = QuestHelper.createPath( 526, 524, 622, 524, 3);
					path.addPoint(622, 440);
					shopkeeper.followPath(path, new SceneActionHandler(this, 28));
					break;

				case 7:
					switch (GeneralParameter.current.characterClass) {
						case ALCHEMIST:
							((GruffActor) shopkeeper).overlay.enabled = false;
							break;

						default:
							break;
					}
					// Undoes the pauseWander from index 1; for the alchemist, the overlay was
					// turned off just before.
					shopkeeper.resumeWander(true);
					finishEvent();
					break;
			}
		}
	}
}
