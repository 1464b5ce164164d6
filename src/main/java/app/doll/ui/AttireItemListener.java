/*
 * Task callback bound to an attire and an AttireDialog, whose start and finish behaviour depends
 * on a variant. For variant 0, the task start fills the dialog's details for the attire, and the
 * finish does nothing. For any other variant, the start plays the curtain sound. The finish then
 * clears the drawer's busy flag, hides the highlight, shows the name, description and price texts
 * and updates the buttons for the attire. In every branch, data is cast to EventData.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class AttireItemListener implements TaskCallback
{
	public final AttireType attireType;
	public final AttireDialog drawer;
	public final int variant;
	
	public AttireItemListener( AttireDialog drawer, AttireType attireType, int variant )
	{
		this.variant = variant;
		this.drawer = drawer;
		this.attireType = attireType;
	}
	
	@Override
	public void onFinished( EventContext eventContext, Object data )
	{
		switch ( this.variant )
		{
		case 0:
			EventData callerSprite = (EventData)data;
			break;
			
		default:
			EventData evt = (EventData)data;
			
			DrawerScene.instance.drawer.setBusy( false );
			
			drawer.highlight.visible = false;
			drawer.itemNameText.setVisible( true );
			drawer.descriptionText.visible = true;
			drawer.priceText.visible = true;
			drawer.updateButtons( this.attireType );
		}
	}

	@Override
	public void onStarted( EventContext eventContext, Object data )
	{
		switch ( this.variant )
		{
		case 0:
			EventData callerSprite = (EventData)data;
			drawer.updateDetails( attireType );
			break;
			
		default:
			EventData evt = (EventData)data;
			
			drawer.curtainOpenSound.play();
		}
	}
}
