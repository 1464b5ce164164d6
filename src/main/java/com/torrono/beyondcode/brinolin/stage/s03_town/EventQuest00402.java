/*
 * Plays a scripted town scene: the player is walked into place, the merchant man and the bartender
 * talk with the player, and the merchant girl joins in. It ends with a fade to black while both
 * merchants are moved and given their follow-up talk events. onEventRun is a step machine keyed by
 * counter: each case poses the actors, then either queues dialog and calls fadeOut or starts a
 * path, bubble, fade or delay that carries a callback built on this event. The actors come from
 * the TownStage2 map layer, and needsTransition moves the shared quest status forward.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import app.event.ActorStepCallback;
import app.event.TownStage2;

import app.shore.TaskDispatcher;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00402 extends EventAbstract {

	/**
	 * Quest record this scene advances, taken from index 3 of EventParameter's shared list at
	 * construction; needsTransition writes to this same object.
	 */
	public final QuestStatus questStatus;

	public EventQuest00402() {
		super(SceneType.STAGE);

		questStatus = EventParameter.instance.questStatusList.get(3);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		// Besides answering, this call sets the quest status to stage 8, so each call writes to
		// that shared record before returning true.
		questStatus.advanceStage(8);
		return true;
	}

	@Override
	public final void onStart(String optionName) {
	}

	@Override
	public final void onEventRun(int counter, String optionName) {
		final GameContext gameContext = GameContext.instance;
		// The map layer is cast to TownStage2 on every step, so every step needs the town map to
		// be the loaded layer; the three actors are read fresh from it each time.
		final TownStage2 temp = (TownStage2) gameContext.stageAssets.mapLayer;
		final ActorAbstract merchantMan = temp.merchantMan;
		final ActorAbstract merchantGirl = temp.merchantGirl;
		final ActorAbstract bartender = temp.bartender;
		final WalkingStage walkingStage = gameContext.walkingStage;

		switch (counter) {
			case 1: // Move player.
			{
				// Three points make an L-shaped walk: from the player's current spot across to x
				// 986 at the same y, then to y 552; MovePath is sized 3 to match.
				final MovePath movePath = new MovePath(3);
				movePath.addPoint(walkingStage.x, walkingStage.y);
				movePath.addPoint(986f, walkingStage.y);
				movePath.addPoint(986f, 552f);
				walkingStage.startPath(movePath, new SceneActionHandler(this, 28));
			}
			break;

			case 2: // Show emoticon.
				// Only the bubble is started here, with a CallbackDispatcher built on this event;
				// no dialog is queued.
				merchantMan.actionBubble.showBubble(new CallbackDispatcher(5, this, null));
				return;

			case 3: // Move merchant man.
			{
				final MovePath movePath = new MovePath(3);
				movePath.addPoint(merchantMan.x, merchantMan.y);
				// The merchant moves along x to getBubbleX(LEFT) at his own y, then along y to
				// getBubbleY(LEFT).
				movePath.addPoint(merchantMan.getBubbleX(Direction.LEFT), merchantMan.y);
				movePath.addPoint(merchantMan.getBubbleX(Direction.LEFT), merchantMan.getBubbleY(Direction.LEFT));
				merchantMan.followPath(movePath, new SceneActionHandler(this, 28));
			}
			break;

			case 4:
				merchantMan.standWaiting(Direction.RIGHT);
				walkingStage.setFacing(Direction.LEFT, true);
				appendText(R.string.event_s03_q00402_merchant_man_name, R.string.event_s03_q00402_dialog4);
				// Dialog steps followed by a walk or fade, here and in cases 13, 20 and 22, call
				// fadeOut(true); steps followed by more dialog call fadeOut(false).
				fadeOut(true);
				break;

			case 5: // Bartender comes out.
			{
				merchantMan.standFacing(Direction.UP);
				walkingStage.setFacing(Direction.UP, true);
				// Visibility, the lit tavern door and addActor all come before followPath, so the
				// bartender is shown and registered before he moves.
				bartender.setVisible(true);
				((TownStageAssets) gameContext.stageAssets).setTavernDoorLit(true, true);
				gameContext.addActor(bartender);

				final MovePath movePath = new MovePath(3);
				movePath.addPoint(bartender.x, bartender.y);
				// He moves 30 further along y from his start, then on to the y of his up-facing
				// bubble spot, keeping the same x.
				movePath.addPoint(bartender.x, bartender.y + 30f);
				movePath.addPoint(bartender.x, bartender.getBubbleY(Direction.UP));
				bartender.followPath(movePath, new TaskDispatcher(this, 25));
			}
			break;

			case 6: // Bartender dialog.
				bartender.standWaiting(Direction.DOWN);
				merchantMan.standFacing(Direction.UP);
				appendText(ActorType.BARTENDER, R.string.event_s03_q00402_dialog6A, R.string.event_s03_q00402_dialog6B, R.string.event_s03_q00402_dialog6C);
				fadeOut(false);
				break;

			case 7: // Show self dialog.
				bartender.standFacing(Direction.DOWN);
				merchantMan.standFacing(Direction.RIGHT);
				walkingStage.playActionAnimation(Direction.LEFT);

				appendText(ActorType.CHAR_SELF, R.string.event_s03_q00402_dialog7A);
				// The second self line is added only when QUEST001_TouchStomper is set, so this
				// step shows one or two lines.
				if (QuestFlagManager.QuestFlagBooleanType.QUEST001_TouchStomper.getValue())
					appendText(ActorType.CHAR_SELF, R.string.event_s03_q00402_dialog7B);
				fadeOut(false);
				break;

			case 8: // Show merchant dialog if Stomper was touched.
				// Same flag test as case 7: when it is set the merchant answers; otherwise
				// advanceEvent moves straight on to case 9 with no dialog.
				if (QuestFlagManager.QuestFlagBooleanType.QUEST001_TouchStomper.getValue()) {
					merchantMan.standWaiting(Direction.RIGHT);
					walkingStage.setFacing(Direction.LEFT, true);
					appendText(ActorType.MERCHANT_MAN, R.string.event_s03_q00402_dialog8A, R.string.event_s03_q00402_dialog8B);
					fadeOut(false);
				}
				else advanceEvent(null);
				break;

			case 9:
				merchantMan.standWaiting(Direction.UP);
				walkingStage.statusIcon.showIcon(null);
				walkingStage.setFacing(Direction.LEFT, true);
				appendText(ActorType.MERCHANT_MAN, R.string.event_s03_q00402_dialog9);
				fadeOut(false);
				break;

			case 10:
				merchantMan.standFacing(Direction.RIGHT);
				// The status icon shown in case 9 gets its text here and stays up until case 11
				// hides it.
				walkingStage.statusIcon.showIconText(Integer.MAX_VALUE, null);
				walkingStage.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s03_q00402_dialog10);
				fadeOut(false);
				break;

			case 11:
				bartender.standWaiting(Direction.DOWN);
				merchantMan.standFacing(Direction.UP);
				walkingStage.statusIcon.setVisible(false); // Hide status icon.

				walkingStage.setFacing(Direction.UP, true);
				appendText(ActorType.BARTENDER, R.string.event_s03_q00402_dialog11A, R.string.event_s03_q00402_dialog11B);
				fadeOut(false);
				break;

			case 12:
				bartender.standFacing(Direction.DOWN);
				merchantMan.standFacing(Direction.RIGHT);
				walkingStage.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s03_q00402_dialog12);
				fadeOut(false);
				break;

			case 13:
				bartender.standWaiting(Direction.DOWN);
				merchantMan.standFacing(Direction.UP);
				walkingStage.setFacing(Direction.UP, true);
				appendText(ActorType.BARTENDER, R.string.event_s03_q00402_dialog13);
				fadeOut(true);
				break;

			case 14: // Merchant girl approaches.
			{
				// The path is created through EffectHelper.setDirectionAndCreate with size 3 and
				// the bartender, then filled with the girl's three points: her spot, across to the
				// merchant man's x, then to her up-bubble y.
				final MovePath movePath = EffectHelper.setDirectionAndCreate(3, Direction.DOWN, bartender);
				movePath.addPoint(merchantGirl.x, merchantGirl.y);
				movePath.addPoint(merchantMan.x, merchantGirl.y);
				movePath.addPoint(merchantMan.x, merchantGirl.getBubbleY(Direction.UP));
				merchantGirl.followPath(movePath, new SceneActionHandler(this, 28));
			}
			break;

			case 15: // Unknown speaker dialog.
				bartender.standFacing(Direction.LEFT);
				merchantGirl.actionBubble.showBubbleMessage(Integer.MAX_VALUE, null);
				merchantGirl.standWaiting(Direction.DOWN);
				appendText(R.string.event_actor_unknown, R.string.event_s03_q00402_dialog15);
				fadeOut(false);
				break;

			case 16: // Merchant man dialog.
				bartender.standFacing(Direction.DOWN);
				merchantGirl.standFacing(Direction.DOWN);
				merchantMan.standWaiting(Direction.RIGHT);
				walkingStage.setFacing(Direction.LEFT, true);

				appendText(ActorType.MERCHANT_MAN, R.string.event_s03_q00402_dialog16A, R.string.event_s03_q00402_dialog16B);
				fadeOut(false);
				break;

			case 17: // Self dialog.
				merchantGirl.actionBubble.showBubble(null);
				merchantMan.standFacing(Direction.RIGHT);
				walkingStage.playActionAnimation(Direction.LEFT);
				appendText(ActorType.CHAR_SELF, R.string.event_s03_q00402_dialog17);
				fadeOut(false);
				break;

			case 18: // Merchant girl dialog.
				merchantGirl.standWaiting(Direction.DOWN);
				merchantGirl.actionBubble.hideBubble(null);
				merchantMan.standFacing(Direction.UP);
				bartender.standFacing(Direction.LEFT);
				walkingStage.setFacing(Direction.UP, true);
				appendText(ActorType.MERCHANT_GIRL, R.string.event_s03_q00402_dialog18);
				fadeOut(false);
				break;

			case 19:
				bartender.standFacing(Direction.DOWN);
				merchantGirl.standFacing(Direction.DOWN);
				merchantMan.standWaiting(Direction.RIGHT);
				appendText(ActorType.MERCHANT_MAN, R.string.event_s03_q00402_dialog19A, R.string.event_s03_q00402_dialog19B, R.string.event_s03_q00402_dialog19C);
				fadeOut(false);
				break;

			case 20:
				bartender.standWaiting(Direction.DOWN);
				merchantGirl.standFacing(Direction.RIGHT);
				merchantGirl.actionBubble.setVisible(false);
				merchantMan.standFacing(Direction.UP);
				walkingStage.setFacing(Direction.UP, true);
				appendText(ActorType.BARTENDER, R.string.event_s03_q00402_dialog20A, R.string.event_s03_q00402_dialog20B, R.string.event_s03_q00402_dialog20C, R.string.event_s03_q00402_dialog20D);
				fadeOut(true);
				break;

			case 21: // Bartender walks back.
			{
				final MovePath movePath = EffectHelper.setDirectionAndCreate(3, Direction.UP, merchantGirl);
				movePath.addPoint(bartender.x, bartender.y);
				// The bartender returns along his own x to y 410 and then 380; this path is made
				// with the merchant girl passed to setDirectionAndCreate, and it ends in an
				// ActorStepCallback for him rather than a SceneActionHandler.
				movePath.addPoint(bartender.x, 410f);
				movePath.addPoint(bartender.x, 380f);
				bartender.followPath(movePath, new ActorStepCallback(0, this, bartender));
			}
			break;

			case 22:
				merchantGirl.standFacing(Direction.DOWN);
				merchantMan.standWaiting(Direction.RIGHT);
				walkingStage.setFacing(Direction.LEFT, true);
				appendText(ActorType.MERCHANT_MAN, R.string.event_s03_q00402_dialog22A, R.string.event_s03_q00402_dialog22B);
				fadeOut(true);
				break;

			case 23: // Fade screen out.
				merchantMan.standFacing(Direction.RIGHT);
				// Fades the HUD to Color.b over 1.15 seconds; the actors are repositioned in case
				// 24, behind the faded screen.
				gameContext.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 24:
				// With the screen faded, the girl is placed at (1124, 448) and the man at (928,
				// 560), each facing down.
				merchantGirl.setPosition(1124f, 448f);
				merchantGirl.standFacing(Direction.DOWN);
				// Each merchant gets a pending event with option "town": EventQuest00404 uses that
				// value in getActor, and EventQuest00403 uses it in its case 1, to pick the
				// TownStage2 actor.
				merchantGirl.setPendingEvent(EventQuest00404.class.getName(), "town");

				merchantMan.setPosition(928f, 560f);
				merchantMan.standFacing(Direction.DOWN);
				merchantMan.setPendingEvent(EventQuest00403.class.getName(), "town");

				// startEvent receives this event's own class name, and the 1.25 second delay then
				// leads into the fade back in at case 25.
				gameContext.startEvent(getClassName());
				runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;

			case 25:
				gameContext.stageHud.fadeFrom(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 26:
				// The player's tile position is refreshed before finishing, since case 1 moved the
				// player by path.
				walkingStage.updateTilePosition();
				finishEvent();
				break;
		}
	}
}
