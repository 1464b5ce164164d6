/*
 * Drives the talk menu with the cowboy actor: after a greeting it offers four options, routes the
 * choice by comparing the returned text, and either handles it in place (exchange, cancel) or
 * finishes and hands off to another event. pendingEventName is the state shared between onEventRun
 * and needsTransition: steps 5 and 9 set it before finishEvent, and needsTransition then starts
 * that event's scene and returns false instead of true.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
public class Event2504A extends EventAbstract {

	// ***** CONSTANTS *****

	// Option strings from string XML
	public static final String optionEntranceGraveyard = GameHelper.getStringResource(R.string.event_s25_2504A_option_entrance_graveyard);
	/**
	 * These are read once at class load. Step 4 compares param against these same String values
	 * with equals, so the labels given to positionMessageBox and the comparison both come from the
	 * same resources.
	 */
	public static final String optionExchange = GameHelper.getStringResource(R.string.event_s25_2504A_option_exchange);
	public static final String optionTalk = GameHelper.getStringResource(R.string.event_s25_2504A_option_talk);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s25_2504A_option_cancel);
	
	// ***** MEMBERS *****
	
	// For chaining into other events
	public String pendingEventName;
	
	// ***** CORE METHODS *****

	public Event2504A () {

		super(SceneType.STAGE);
		
		// null means no hand-off, so needsTransition returns true until a step names a follow-on
		// event.
		pendingEventName = null;
		
	}

	// ***** INHERITED METHODS *****

	@Override
	public final String getClassName() {

		return getClass().getName();

	}

	@Override
	public final boolean runEvent() {

		return true;

	}

	@Override
	public final boolean needsTransition() {

		// Without a pending event, continue normally; otherwise start that event
		if (pendingEventName == null)
			return true;
			
		else
			GameContext.instance.startEventScene(1, pendingEventName, null);

		// Only the else branch reaches this line, so false is returned only after a pending event
		// scene has been started.
		return false;

	}

	@Override
	public final void onStart(String param) {

	}

	@Override
	public final void onEventRun(int counter, String param) {

		final GameContext game = GameContext.instance;
		final GraveEntranceAssets assets = (GraveEntranceAssets)game.stageAssets;
		final ActorAbstract cowboy = assets.cowboyActor;

		switch (counter) {
			
			// Approach hero
			case 1:
				
				cowboy.startTalk(new CallbackDispatcher(5, this, null));
				break;
			
			// Lay out hello
			case 2:
				
				cowboy.standWaiting(cowboy.getTalkFacing());
				appendText(ActorType.COWBOY, R.string.event_s25_2504A_dialog2);
				fadeOut(false);
				break;

			case 3:

				// Stand to attention and present the options
				cowboy.standFacing(cowboy.getTalkFacing());
				positionMessageBox(optionEntranceGraveyard, optionExchange, optionTalk, optionCancel);
				break;

			// param is the option text picked in step 3. A value that matches none of the four
			// labels runs no branch.
			case 4:
				
				// Route to appropriate option
				if (param.equals(optionEntranceGraveyard))
					advanceEvent(null);
				
				else if (param.equals(optionExchange))
					setCounterAndRun(6, null);
					
				else if (param.equals(optionTalk))
					setCounterAndRun(9, null);
					
				else if (param.equals(optionCancel))
					setCounterAndRun(10, null);
				
				break;

			// Chain into the graveyard entrance event
			case 5:
				
				pendingEventName = Event2504B.class.getName();
				finishEvent();
				
				break;
				
			// Opens the merchant exchange
			case 6:
				
				setTextBoxVisible(false);
				// Step 7 then chooses its text from param: the one-character string p selects
				// dialog7A and anything else selects dialog7B. Both strings use the Event2504B
				// resource names.
				GameContext.instance.stageHud.openInventory(6, InventoryCallerType.STAGE_BUYSELLMERCHANT);
				break;
				
			case 7:
				
				cowboy.standWaiting(cowboy.getTalkFacing());
				appendText(ActorType.COWBOY, (param.equals(Character.toString('p'))) ? R.string.event_s25_2504B_dialog7A : R.string.event_s25_2504B_dialog7B);
				fadeOut(true);
				break;
				
			case 8:
				
				cowboy.standFacing(cowboy.getTalkFacing());
				finishEvent();
				break;
				
			// Goes to quest 08806 talk
			case 9:
				
				pendingEventName = EventQuest08806.class.getName();
				finishEvent();
				
				break;
				
			case 10:
				
				cowboy.standWaiting(cowboy.getTalkFacing());
				appendText(ActorType.COWBOY, R.string.event_s25_2504B_dialog10);
				fadeOut(true);
				break;
				
			case 11:
				
				cowboy.standFacing(cowboy.getTalkFacing());
				finishEvent();
				break;

		}

	}

}
