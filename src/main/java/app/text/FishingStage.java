/*
 * Fishing stage scene that makes one layer its root and owns a tip panel. setupContent creates a
 * bobber at the screen offsets and attaches it to that layer. The tip panel then attaches its
 * labels and loading bar under the bobber.
 */
package app.text;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import scene.SceneContext;
import scene.Layer;

public abstract class FishingStage extends BaseStageScene
{
	public final Layer layer;
	public final TipPanelController tipPanel;
	public FishingBobber bobber;

	public FishingStage()
	{
		super();
		
		tipPanel = new TipPanelController();		
		rootLayer = null;
		layer = new Layer(GameHelper.getActivityData());
		layer.owner = this;
		rootLayer = layer;
	}

	@Override
	public void setupContent()
	{
		final SceneContext sceneResources = GameHelper.instance.engine.p;
		bobber = new FishingBobber(this, CommonUtils.offsetX);
		bobber.setY(CommonUtils.offsetY);
		layer.attachChild(bobber);
	
		tipPanel.show(bobber, sceneResources);
	}
	
	public final void setTipsVisible(boolean isVisible)
	{		
		// Stored even before the labels exist, so the next show() applies it.
		tipPanel.pending = isVisible;		
		if (tipPanel.titleLabel != null)
		{
			tipPanel.titleLabel.visible = isVisible;
			tipPanel.tipBox.visible = isVisible;
		}
	}
}
