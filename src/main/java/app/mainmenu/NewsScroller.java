/*
 * Scrolling panel for NewsScene that ties the screen's busy flag to its own visibility and reports
 * that flag through isActive. Touches pass 0.5 and the touch velocities, with y reduced by 252, to
 * the main menu backdrop.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.ConfigPanel;

public final class NewsScroller extends ConfigPanel
{
	public final NewsScene screen;

	@Override
	public final boolean isActive()
	{
		return screen.busy.get();
	}

	@Override
	public final void onTouch(final float velocityX, final float velocityY){
		MainMenuScene.instance.updateBackdrop(0.5f, velocityX, velocityY - 252.f);
	}

	@Override
	public final void onVisibilityChanged(boolean visible)
	{
		//put screen to busy state
		screen.setBusy(visible);
	}

	public NewsScroller(NewsScene screen, final scene.Scene scene)
	{
		super(0.f, true, scene);

		this.screen = screen;
	}
}
