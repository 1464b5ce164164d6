/*
 * Handles talking to the town stage's grandma as a short numbered dialog that onEventRun steps
 * through. Each step reads the grandma actor from the map layer, which is cast to TownStage. One
 * path, steps 1 to 3, shows a random pair of grandma lines when the walker faces right. The other,
 * steps 5 to 7, has the walker speak first and the grandma answer facing left. Both paths end by
 * restoring the grandma's facing and finishing the event.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.event.TownStage;

public class EventQuest00506 extends EventAbstract {

	//======================
	// Constructors
	//======================
	
	public EventQuest00506() {
		super(SceneType.STAGE);
	}
	
	//======================
	// Abstract Methods & Classes
	//======================
	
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
	public final void onStart(String extra) {
		// Do nothing
	}
	
	@Override
	public final void onEventRun(int eventCount, String extra) {
		final GameContext gameContext = GameContext.instance;
		final GridWalker walker = gameContext.walkingStage;
		// The cast throws ClassCastException if the stage's map layer is not a TownStage.
		final ActorAbstract actor = ((TownStage)gameContext.stageAssets.mapLayer).grandma;
		
		switch (eventCount) {
		case 1: {
			// Only a walker facing right starts the grandma's random lines. Any other facing hands
			// 5, the walker-statement step, to setCounterAndRun.
			if (walker.facing == Direction.RIGHT) {
				actor.startTalk(new CallbackDispatcher(5, this, null));
			} else {
				this.setCounterAndRun(5, null);
			}
			
			break;
		}
		
		case 2: {
			// Grandma Statement
			actor.standWaiting(actor.getTalkFacing());
			// Each array holds a pair of lines, and showRandomText is given three such pairs.
			this.showRandomText(ActorType.GRANDMA,
					new Integer[] { R.string.event_s03_q00506_dialog2A, R.string.event_s03_q00506_dialog2B },
					new Integer[] { R.string.event_s03_q00506_dialog2C, R.string.event_s03_q00506_dialog2D },
					new Integer[] { R.string.event_s03_q00506_dialog2E, R.string.event_s03_q00506_dialog2F });
			this.fadeOut(true);
			break;
		}
		
		case 3: {
			actor.standFacing(actor.getTalkFacing());
			this.finishEvent();
			break;
		}
		
		case 4: {
			// Here the test is inverted from step 1: any facing but up starts the talk, and facing
			// up calls advanceEvent instead.
			if (walker.facing != Direction.UP) {
				actor.startTalk(new CallbackDispatcher(5, this, null));
			} else {
				this.advanceEvent(null);
			}
			
			break;
		}
		
		case 5: {
			// Walker Statement
			walker.playActionAnimation(walker.facing);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00506_dialog5);
			this.fadeOut(false);
			break;
		}
		
		case 6: {
			// Grandma Statement
			walker.setFacing(walker.facing, true);
			
			// In this path the grandma answers facing left instead of her talk facing, and step 7
			// leaves her facing left.
			actor.standWaiting(Direction.LEFT);
			this.appendText(ActorType.GRANDMA, R.string.event_s03_q00506_dialog6);
			this.fadeOut(true);
			break;
		}
		
		case 7: {
			actor.standFacing(Direction.LEFT);
			this.finishEvent();
			break;
		}
		}		
	}

}
