/*
 * Adapts a DrawerController to ActionListener: starting the action shows the stored screen type on
 * the controller, and completing it clears the controller's busy flag.
 */
package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class DrawerCallback implements ActionListener 
{
	public final DrawerController drawer;
	public final DrawerParameter.DrawerScreenType screenType;

	public DrawerCallback(DrawerController controller, DrawerParameter.DrawerScreenType type) 
	{
		drawer = controller;
		screenType = type;
	}

	@Override
	public final void onComplete() 
	{
		drawer.setBusy(false);
	}

	@Override
	public final void onStart() 
	{
		drawer.showScreen(screenType);
	}

}
