/*
 * Plays a short reaction when the player meets the mascot cat. Case 1 turns or animates the cat
 * according to the walker's facing, case 2 shows one of four self lines chosen at random, and case
 * 3 finishes. The cat comes from TownStageAssets, so the current stage assets must be of that type
 * or the cast throws ClassCastException.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event317 extends EventAbstract {
//----------------------------------------------------------------------------------
// Constructor
//----------------------------------------------------------------------------------
	public Event317(){
		super(SceneType.STAGE);
	}
//----------------------------------------------------------------------------------
//Constructor End
//----------------------------------------------------------------------------------


//----------------------------------------------------------------------------------
//Overridden Methods
//----------------------------------------------------------------------------------
	@Override
	public final void onStart(String eventID){}

	@Override
	public final boolean needsTransition(){
		return true;
	}

	@Override
	public final void onEventRun(int counter, String eventID){
		GameContext context = GameContext.instance;
		TownStageAssets stageAssets = (TownStageAssets)context.stageAssets;
		ActorAbstract mascotCat = stageAssets.mascotCat;
		
		// The walking stage is used only through its GridWalker type, to read its facing.
		GridWalker walker = context.walkingStage;
		switch(counter) {
		case 1:
			// Each handled facing passes a new CallbackDispatcher bound to this event, so the
			// cat's action reports back and the sequence continues. Left and right share one call,
			// facing down adds RIGHT as the second direction, and facing up skips the turn and
			// starts talking at once. A facing outside these four starts nothing and creates no
			// callback.
			switch(walker.facing){
			case RIGHT:
			case LEFT:
				mascotCat.triggerAction(Direction.UP,null,
					new CallbackDispatcher(5,this,null));
				break;
			case DOWN:
				mascotCat.triggerAction(Direction.UP,Direction.RIGHT,
					new CallbackDispatcher(5,this,null));
				break;
			case UP:
				mascotCat.startTalk(new CallbackDispatcher(5,this,null));
				break;
			}
			break;
		case 2:
			// One of the four resources is picked at random and spoken as CHAR_SELF.
			showRandomText(ActorType.CHAR_SELF,
				R.string.event_s03_317_dialog2A,
				R.string.event_s03_317_dialog2B,
				R.string.event_s03_317_dialog2C,
				R.string.event_s03_317_dialog2D);
			fadeOut(true);
			break;
		case 3:
			finishEvent();
			break;
		}
	}

	@Override
	public final boolean runEvent(){
		return true;
	}

	@Override
	public final String getClassName(){
		return getClass().getName();
	}

//----------------------------------------------------------------------------------
//Overridden  Methods End
//----------------------------------------------------------------------------------
}
