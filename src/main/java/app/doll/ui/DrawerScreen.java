/*
 * Base class for drawer screens, with a lifecycle guarded by the active flag. start runs onInit
 * and sets active, pause and resume call onHide and onShow only while the screen is active, and
 * stop runs onHide then onRelease once before clearing active.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import entity.EventData;
import scene.Scene;
import scene.SceneContext;

public abstract class DrawerScreen
{
	public boolean active;
	
	public DrawerScreen()
	{
		active = false;
	}
	
	public abstract void onInit( Scene scene, EventData eventData, SceneContext ctx );
	public abstract void onShow();
	public abstract void onHide();
	public abstract void onRelease();
	
	/** isDrawerAvailable under the name the decor change buttons answer isEnabled by. */
	public static boolean isInteractive()
	{
		return isDrawerAvailable();
	}
	
	public static boolean isDrawerAvailable()
	{
		return DrawerScene.instance.drawer.busy.get();
	}
	
	public final void resume( DrawerParameter.DrawerScreenType screenType )
	{
		if ( active )
			this.onShow();
	}
	
	public final void pause()
	{
		if ( active )
			this.onHide();
	}
	
	/**
	 * start does not check active, so a second call runs onInit again.
	 */
	public final void start( Scene scene, EventData eventData, SceneContext ctx )
	{
		this.onInit( scene, eventData, ctx );
		this.active = true;
	}
	
	public final void stop()
	{
		if ( active )
		{
			this.onHide();
			this.onRelease();
			this.active = false;
		}
	}
}
