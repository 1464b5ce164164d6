package app.text;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import scene.Scene;

public abstract class BaseStageScene extends Scene
{
	public abstract void setupContent();
	public abstract void clearState();
	
	/**
	 * Runs on the main thread when clearState's background work (loading the scene's content) has
	 * ended: the scene is set up now.
	 */
	public void onTransitionFinished()
	{
		setupContent();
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
