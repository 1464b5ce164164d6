/*
 * Callback whose behaviour is fixed by a branch number given at construction. When the task
 * finishes, branches 0 and 1 only advance the EventS01 event with proceed(null), while any other
 * value cleans the event up, enters the dungeon and finishes it. onStarted only casts its
 * argument.
 */
package com.torrono.beyondcode.brinolin.event;

import game.GameContext;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class EventS01Callback implements TaskCallback {
	/**
	 * Any value other than 0 or 1 selects the dungeon branch, for example 2 or -1.
	 */
	public final int __branch;
	public final EventS01 event;

	public EventS01Callback(EventS01 event, int branch) {
		__branch = branch;
		this.event = event;
	}
	
	@Override
	public final void onFinished(EventContext eventcontext, Object obj) {
		switch(__branch){
		case 0:
			// The cast throws ClassCastException if obj is not an EventData, while null passes.
			EventData event0 = (EventData)obj;
			event.proceed(null);
			break;
			
		case 1:
			EventData event1 = (EventData)obj;
			event.proceed(null);
			break;
			
		default:
			EventData event2 = (EventData)obj;
			EventS01 current = event;
			current.cleanUp();
			GameContext.instance.enterDungeon();
			current.finish();
			break;		
		}
	}

	@Override
	public final void onStarted(EventContext eventcontext, Object obj) {
		switch(__branch){
		case 0:
			EventData event0 = (EventData)obj;
			break;
			
		case 1:
			EventData event1 = (EventData)obj;
			break;
		
		default:
			EventData event2 = (EventData)obj;
			break;
		}
	}
}
