/*
 * Plays a dialog scene with the lumber actor, taken from the stage's persistent
 * PersistentIntersectionQuest001 asset. The walker turns right, hides its status icon and walks an
 * L-shaped path to the lumber actor's left bubble spot. The two then trade lines, some of which
 * switch on whether the time slot captured at construction is NIGHT. The lumber actor then walks
 * off to the right and is hidden, and the walker turns down before the event finishes.
 * needsTransition clears the INTERSECTION_IsWELLUpgrade1EventSet flag.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest001 extends EventAbstract {
	/**
	 * Captured once in the constructor, so every step uses the same time slot even if the
	 * effective slot changes mid-event.
	 */
	public final TimeSlot timeSlot;

    public EventQuest001() {
    	super(SceneType.STAGE);
    	timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    }

	@Override public final String getClassName() { return getClass().getName(); }
    @Override public final boolean runEvent() { return false; }

	@Override
	public final boolean needsTransition() {
		// Clears the upgrade event flag as a side effect before returning true.
		QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLUpgrade1EventSet.setValue(false);
		return true;
	}

	@Override public final void onStart(final String actionName) { }

	@Override
	public final void onEventRun(final int eventCount, final String actionName) {
		final DungeonScene dngScene = DungeonScene.instance;
		final GameContext context = GameContext.instance;
		final WalkingStage walkStage = context.walkingStage;
		final MovePath movePath;
		// Looked up again on every call by class name. The cast throws ClassCastException if the
		// asset has another type, and a null lookup result throws NullPointerException on
		// lumberActor.
		final ActorAbstract lumber = ((PersistentIntersectionQuest001) context.stageAssets
				.findPersistentAsset(PersistentIntersectionQuest001.class.getName())).lumberActor;

		final TimeSlot ts = timeSlot;

		switch (eventCount) {
			case 0: break;

			case 1:
				final WalkingStage walk = walkStage;
				walk.setFacing(Direction.RIGHT, true);

				// Hides the status icon with a dispatcher built from this event and 5.
				walk.statusIcon.hide(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				// Walk over to the lumber actor.
				movePath = new MovePath(3);

				movePath.addPoint(walkStage.x, walkStage.y);
				movePath.addPoint(lumber.getBubbleXFromSelf(Direction.LEFT), walkStage.y);
				movePath.addPoint(lumber.getBubbleXFromSelf(Direction.LEFT), lumber.getBubbleYFromSelf(Direction.LEFT));

				walkStage.startPath(movePath, new SceneActionHandler(this, 28));
				break;

			case 3:
				walkStage.playActionAnimation(Direction.RIGHT);
				lumber.standFacing(Direction.LEFT);

				// Non-NIGHT slots get dialog 3A and NIGHT gets 3B.
				if (ts != TimeSlot.NIGHT) {
					appendText(ActorType.CHAR_SELF, R.string.event_s07_q001_dialog3A);
				}
				else {
					appendText(ActorType.CHAR_SELF, R.string.event_s07_q001_dialog3B);
				}

				fadeOut(false);
				break;

			case 4:
				// Passes the walker's current facing, left as right by the action animation in
				// step 3.
				EffectHelper.setDirectionAndRefreshActor(walkStage, walkStage.facing, true, lumber);
				appendText(ActorType.LUMBER, R.string.event_s07_q001_dialog4);
				fadeOut(false);
				break;

			case 5:
				walkStage.playActionAnimation(Direction.UP);
				lumber.standFacing(Direction.UP);

				appendText(ActorType.CHAR_SELF, R.string.event_s07_q001_dialog5);
				fadeOut(false);
				break;

			case 6:
				walkStage.setFacing(Direction.RIGHT, true);
				lumber.standWaiting(Direction.LEFT);

				if (ts != TimeSlot.NIGHT) {
					appendText(ActorType.LUMBER, R.string.event_s07_q001_dialog6A, R.string.event_s07_q001_dialog6C);
				}
				else {
					appendText(ActorType.LUMBER, R.string.event_s07_q001_dialog6A, R.string.event_s07_q001_dialog6B, R.string.event_s07_q001_dialog6C);
				}
				fadeOut(true);
				break;

			case 7:
				lumber.standFacing(Direction.LEFT);

				// Shows the lumber actor's action bubble with a dispatcher built from this event
				// and 5.
				lumber.actionBubble.show(0, new CallbackDispatcher(5, this, null));
				break;

			case 8:
				lumber.standWaiting(Direction.LEFT);

				if (ts != TimeSlot.NIGHT) {
					appendText(ActorType.LUMBER, R.string.event_s07_q001_dialog8A);
				}
				else {
					appendText(ActorType.LUMBER, R.string.event_s07_q001_dialog8B);
				}

				fadeOut(true);
				break;

			case 9:
				movePath = new MovePath(2);
				movePath.addPoint(lumber.x, lumber.y);
				// The second point keeps lumber.y, so the lumber actor walks only horizontally, to
				// the x returned by getExitY.
				movePath.addPoint(dngScene.getExitY(lumber, Direction.RIGHT), lumber.y);

				lumber.followPath(movePath, new SceneActionHandler(this, 28));
				break;

			case 10:
				lumber.setVisible(false);
				walkStage.setFacing(Direction.DOWN, true);
				// After the walker turns down, its tile position is updated before the event ends.
				walkStage.updateTilePosition();
				finishEvent();
				break;
		}
	}
}
