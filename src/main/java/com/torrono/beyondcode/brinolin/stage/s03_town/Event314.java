/*
 * Drives a conversation with the active bakery merchant, whose ActorType is read from
 * EventParameter and picks one of three dialog and animation sets. The counter steps through a
 * fixed flow: walk the player to (1220, 1272), greet, offer a yes/no choice, then open the
 * buy/sell inventory on yes. After that it plays either a thank-you animation and farewell (cases
 * 6 to 8) or a decline line (case 9), and walks the player away in case 10. Several steps jump
 * ahead with setCounterAndRun, and every step shares the merchant sprite held in TownStageAssets.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import sprite.AnimatedSprite;

import app.home.events.CompletionListenerA;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class Event314 extends EventAbstract {


//----------------------------------------------------------------------------------
// C L A S S   V A R S
//----------------------------------------------------------------------------------

	public static final String optionYes = GameHelper.getStringResource(R.string.event_314_option_yes),
		optionNo = GameHelper.getStringResource(R.string.event_314_option_no);


//----------------------------------------------------------------------------------
// C O N S T R U C T O R
//----------------------------------------------------------------------------------

	public Event314(){
		super(SceneType.STAGE);
	}


//----------------------------------------------------------------------------------
// O V E R R I D E   M E T H O D S
//----------------------------------------------------------------------------------

	@Override
	public final String getClassName(){
		return getClass().getName();
	}

	@Override
	public final boolean runEvent(){
		return true;
	}

	@Override
	public final boolean needsTransition(){
		return true;
	}

	@Override
	public final void onStart(String eventID){}

	@Override
	public final void onEventRun(int counter, String text){
		WalkingStage walker = GameContext.instance.walkingStage;
		ActorType actor = EventParameter.instance.activeBakeryMerchant;
		// Without an active merchant, every step returns at once and the event never advances.
		if(actor==null){
			return;
		}
		TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
		// A fresh value is drawn on every call, so the greeting, farewell and decline lines are
		// each picked independently. The inner switches handle only 0 to 3 and append nothing for
		// any other value.
		int r = CommonUtils.randomInt(0,3);
		switch(counter){
		case 1:{
			MovePath path;
			// The path depends on where the walker is. If it is already at the target, there is no
			// path. If both coordinates differ, an L-shaped path goes horizontally to x 1220 and
			// then vertically to y 1272; for example, (900, 1400) goes via (1220, 1400). If
			// exactly one coordinate differs, it is a single straight segment.
			if(walker.x==1220&&walker.y==1272){
				path = null;
			}else if(walker.x!=1220&&walker.y!=1272){
				path = new MovePath(3);
				path.addPoint(walker.x,walker.y);
				path.addPoint(1220,walker.y);
				path.addPoint(1220,1272);
			}else{
				path = new MovePath(2);
				path.addPoint(walker.x,walker.y);
				path.addPoint(1220,1272);
			}
			if(path==null){
				// No walk means no completion handler, so the event is advanced directly.
				this.advanceEvent(null);
			}else{
				walker.followPath(path,new SceneActionHandler(this,28));
			}
			break;
		}
		case 2:
			walker.setFacing(Direction.UP,true);
			assets.playBakeryMerchantTimedFrames();
			switch(actor){
			case GILDA:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog2A);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog2B);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog2C,R.string.event_s03_314_dialog2D);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog2E);
					break;
				}
				break;
			case IDOL:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog2J);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog2K,R.string.event_s03_314_dialog2L);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog2M);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog2N);
					break;
				}
				break;
			case NICK:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog2F);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog2G);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog2H);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog2I);
					break;
				}
				break;
			}
			fadeOut(false);
			break;
		case 3:
			assets.animateBakeryMerchantSequence();
			// Shows optionYes and optionNo; the chosen text is what case 4 compares.
			positionMessageBox(optionYes,optionNo);
			break;
		case 4:// option selected
			// Any text other than optionYes, including the no option, goes to the decline dialog
			// in case 9. A null text would throw NullPointerException here.
			if(text.equals(optionYes)){
				setTextBoxVisible(false);
				/*
				 * Open the BuySellMerchant Inventory Panel
				 */
				GameContext.instance.stageHud.openInventory(0,InventoryCallerType.STAGE_BUYSELLMERCHANT);
			} else{
				setCounterAndRun(9,null);
			}
			break;
		case 5:
			// Only the single-character string "p" continues to the animation in case 6. Any other
			// text takes the decline path in case 9, and a null text throws.
			if(text.equals(Character.toString('p'))){
				advanceEvent(null);
			} else{
				setCounterAndRun(9,null);
			}
			break;
		case 6:{
			// One dispatcher is shared by every branch. The listener wraps it for the three
			// animations, and the default branch calls it directly, so each branch hands control
			// back to this event.
			CallbackDispatcher callback = new CallbackDispatcher(5,this,null);
			CompletionListenerA listener = new CompletionListenerA(1,callback);
			switch(EventParameter.instance.activeBakeryMerchant){
			case GILDA:{
				AnimatedSprite animSprite = assets.bakeryMerchantSprite;
				// Ten frames are timed nine at 250 and the last at 750, 2750 in total. Only the
				// frame indices differ between the three merchants.
				long[] frameTiming = new long[]{250,250,250,250,250,250,250,250,250,750};
				animSprite.manaLayer.setFrames(frameTiming,10,new int[]{0,4,5,4,5,4,5,4,5,6},0);
				animSprite.startAnimation(listener);
				break;
			}
			case IDOL:{
				AnimatedSprite sprite = assets.bakeryMerchantSprite;
				long[] frameTiming = new long[]{250,250,250,250,250,250,250,250,250,750};
				sprite.manaLayer.setFrames(frameTiming,10,new int[]{10,20,21,20,21,20,21,20,21,22},0);
				sprite.startAnimation(listener);
				break;
			}
			case NICK:{
				AnimatedSprite sprite = assets.bakeryMerchantSprite;
				long[] frameTiming = new long[]{250,250,250,250,250,250,250,250,250,750};
				sprite.manaLayer.setFrames(frameTiming,10,new int[]{7,12,13,12,13,12,13,12,13,14},0);
				sprite.startAnimation(listener);
				break;
			}
			// Any other merchant value hides the sprite and completes at once, so the event still
			// proceeds without an animation.
			default:
				assets.bakeryMerchantSprite.visible = false;
				callback.onComplete();
			}
			break;
		}
		case 7:
			assets.playBakeryMerchantTimedFrames();
			switch(actor){
			case GILDA:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog7A);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog7B);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog7C);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog7D);
					break;
				}
				break;
			case IDOL:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog7I);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog7J);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog7K);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog7L);
					break;
				}
				break;
			case NICK:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog7E);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog7F);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog7G);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog7H);
					break;
				}
				break;
			}
			fadeOut(true);
			break;
		case 8:
			// Jumps past case 9, so the decline line is not played after the farewell, and goes
			// straight to the exit walk.
			setCounterAndRun(10,null);
			break;
		case 9:
			assets.playBakeryMerchantTimedFrames();
			switch(actor){
			case GILDA:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog9A);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog9B);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog9C);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog9D);
					break;
				}
				break;
			case IDOL:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog9I);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog9J);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog9K);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog9L);
					break;
				}
				break;
			case NICK:
				switch(r){
				case 0:
					appendText(actor,R.string.event_s03_314_dialog9E);
					break;
				case 1:
					appendText(actor,R.string.event_s03_314_dialog9F);
					break;
				case 2:
					appendText(actor,R.string.event_s03_314_dialog9G);
					break;
				case 3:
					appendText(actor,R.string.event_s03_314_dialog9H);
					break;
				}
				break;
			}
			fadeOut(true);
			break;
		case 10:
			assets.animateBakeryMerchantSequence();
			// Walks the player 20 units with a SceneActionHandler bound to this event. It uses the
			// same index, 28, as the approach walk in case 1.
			walker.walkDistance(20,new SceneActionHandler(this,28));
			break;
		case 11:
			// Ends the event after the exit walk step.
			finishEvent();
			break;
		}
	}


}
