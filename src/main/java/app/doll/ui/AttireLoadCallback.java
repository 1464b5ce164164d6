/*
 * Result callback for the attire load. Success and failure both show the attire screen and then
 * hide the drawer with 0.25F, passing ActionCode 1 on success and FadeEffect 1 on failure; cancel
 * does nothing.
 */
package app.doll.ui;

import action.ActionCode;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import app.effect.FadeEffect;

public final class AttireLoadCallback implements ResultCallback 
{
	@Override
	public void onSuccess( Object data )
	{
		AttireDrawerScreen screen = DrawerScene.instance.attireScreen;
		screen.onShow();									
		DrawerScene.instance.drawer.hideWithCallback( 0.25F, new ActionCode( 1 ) );
	}

	@Override
	public void onCancel()
	{	
	
	}

	@Override
	public void onFailure( String message )
	{	
		AttireDrawerScreen screen = DrawerScene.instance.attireScreen;
		screen.onShow();									
		DrawerScene.instance.drawer.hideWithCallback( 0.25F, new FadeEffect( 1 ) );
	}
}
