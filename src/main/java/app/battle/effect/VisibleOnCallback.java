/*
 * A task callback that makes one sprite of a shared array visible when its task starts; index
 * selects the sprite and must lie within the array's bounds.
 */
package app.battle.effect;

import entity.EventData;
import modifier.TaskCallback;
import sprite.Sprite;
import context.EventContext;

public final class VisibleOnCallback implements TaskCallback {
	
	public final Sprite[] targets;
	public final int index;
	
	public final int variant;
	
	public VisibleOnCallback(Sprite[] sprites, int index, int variant) {
		
		this.variant = variant;
		this.targets = sprites;
		this.index = index;
	}

	@Override
	public final void onStarted(EventContext context, Object data) {
		
		EventData eventData;
		
		// Both branches do the same work; data is cast to EventData, which throws
		// ClassCastException when it is a non-null object of another type.
		switch(this.variant) {
		default:
			eventData = (EventData)data;
			this.targets[this.index].setVisible(true);		
			break;	
			
		case 0:
			 eventData = (EventData)data;
			this.targets[this.index].setVisible(true);	
			break;	
		}
	}

	@Override
	public final void onFinished(EventContext context, Object data) {
		
		EventData eventData;
		
		// The sprite is left visible on finish; both branches only repeat the cast of data.
		switch(this.variant) {
		default:
			 eventData = (EventData)data;
			break;	
			
		case 0:
			eventData = (EventData)data;
			break;	
		}
	}
}
