/*
 * Plays a locked-door reaction. The player is walked sideways to x 770, turned up and given two
 * lines of their own while the door-locked effect plays. The player then steps back 40 units
 * before the event finishes. Each sequence number is one step, and the moves hand this event to a
 * callback or handler.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.tavern.StageEventCallback;

import motion.MoveAction;
import motion.MovePath;

public class Event3402 extends EventAbstract {
	//##==================================================
	//## Constructor
	//##==================================================
	public Event3402() {
		super(SceneType.STAGE);
	}
	
	@Override
    public final String getClassName() {
        return this.getClass().getName();
    }
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
    @Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final void onStart(final String warehouseName) {
	}

	@Override
	public final void onEventRun(final int sequence, final String warehouseName) {
		final WalkingStage walker = GameContext.instance.walkingStage;
		switch (sequence) {
			case 1:
				// When the player already stands exactly on x 770, the walk is skipped and the
				// event advances at once. Otherwise the walking direction comes from which side of
				// 770 the player is on.
				if (walker.x != 770) {
					if (walker.x < 770f)
						walker.prepareWalk(Direction.RIGHT, true);
					else if (walker.x > 770f)
						walker.prepareWalk(Direction.LEFT, true);
					// Both points share the current y, so the move is horizontal. Its duration is
					// the path length at walk speed.
					MovePath movePath = new MovePath(2);
					movePath.addPoint(walker.x, walker.y);
					movePath.addPoint(770f, walker.y);
					walker.stopMoving();
					walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new StageEventCallback(this, 8), null, EasingFunction.sineOut()));
				} else
					advanceEvent(null);
				break;
			case 2:
				// Turning, the text and the sound effect all happen in the same step, before
				// fadeOut.
				walker.setFacing(Direction.UP, true);
				appendText(ActorType.CHAR_SELF, R.string.event_s34_3402_dialog2A, R.string.event_s34_3402_dialog2B);
				CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_LOCKED).play();
				fadeOut(true);
				break;
			case 3:
				// moveBack gets the distance of 40 and a handler built on this event, and step 4
				// then finishes the event.
				walker.moveBack(40f, new SceneActionHandler(this, 28));
				break;
			case 4:
				finishEvent();
				break;
		}
	}
}
