package app.text;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import scene.Scene;

public abstract class BaseStageScene extends Scene
{
	public abstract void setupContent();
	public abstract void clearState();
	
	public void resetCamera()
	{
		GameHelper.getActivityData().setCenter(CommonUtils.cameraWidth * 0.5f, CommonUtils.cameraHeight * 0.5f);
		GameHelper.getActivityData().setBounds(0, 0, CommonUtils.cameraWidth, CommonUtils.cameraHeight);
		GameHelper.getActivityData().baseLayer = null;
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
