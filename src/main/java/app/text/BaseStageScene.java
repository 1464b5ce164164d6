package app.text;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import scene.Scene;

public abstract class BaseStageScene extends Scene
{
	/**
	 * Set by whoever opens this scene (before it calls clearState): each time clearState's
	 * background work is done, onTransitionFinished then sets the scene up.
	 */
	public boolean active;
	
	public abstract void setupContent();
	public abstract void clearState();
	
	/**
	 * Runs on the main thread when clearState's background work has ended. An active scene is set
	 * up now; an inactive one was only reset.
	 */
	public void onTransitionFinished()
	{
		if (active)
		{
			setupContent();
		}
	}
	
	public void resetCamera()
	{
		GameHelper.getActivityData().setCenter(CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f);
		GameHelper.getActivityData().setBounds(0, 0, CommonUtils.screenWidth, CommonUtils.screenHeight);
		GameHelper.getActivityData().chaseEntity = null;
	}
	
	public final void refresh(boolean fullRefresh)
	{
		// State is always cleared first, and content is rebuilt only on a full refresh.
		clearState();
		if (fullRefresh)
		{
			setupContent();
		}
	}
}
