/*
 * Handles touches on the two week-navigation tiles of the drawer. Tile index times 2 is the normal
 * look and the next tile is the pressed look. Input is handled only while
 * DrawerScreen.isDrawerAvailable() is false. A release inside the bounds on index 0 performs
 * action 3. On index 1 it performs action 4 if the next-week condition is unlocked, and otherwise
 * plays the fail sound; any variant other than 0 also shows a message. The drawerScreen argument
 * is not stored.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import scene.SceneContext;
import input.TouchEvent;
import geometry.TiledTextureRegion;
import sprite.AnimatedSprite;

public final class WeekNavButton extends AnimatedSprite
{
	public final int index;
	public final int variant;

	public WeekNavButton(DrawerScreen drawerScreen, float x, TiledTextureRegion backgroundRegion, SceneContext sceneContext, int index, int variant)
	{
		super(x, 2, backgroundRegion, sceneContext);

		this.index = index;
		this.variant = variant;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, float localX, float localY)
	{
		// Both branches differ only in the message shown when next week is locked.
		switch (variant)
		{
			case 0:
				// A down event shows the pressed tile. A move, a touch outside the bounds or a
				// cancel restores the normal tile. Any other event inside the bounds is handled,
				// and only an up event triggers an action, so for index 2 the tiles are 4 and 5.
				if (!DrawerScreen.isDrawerAvailable())
					if (touchEvent.isActionDown())
						currentTileIndex = index * 2 + 1;
					else if (!touchEvent.isActionMove() && contains(touchEvent.x, touchEvent.y) && !touchEvent.isActionCancel())
					{
						if (touchEvent.isActionUp())
						{
							currentTileIndex = index * 2;

							if (index == 0)
							{
								CommonAssets.getEffect(CommonEffectType.CLICK).play();
								DrawerScene.instance.drawer.actionPanel.performAction(3);
							}
							else if (index == 1)
							{
								if (GeneralParameter.current.weekConditionManager.isNextWeekConditionUnlocked())
								{
									CommonAssets.getEffect(CommonEffectType.CLICK).play();
									DrawerScene.instance.drawer.actionPanel.performAction(4);
								}
								else
									CommonAssets.getEffect(CommonEffectType.FAIL).play();
							}
						}
					}
					else
						currentTileIndex = index * 2;
				
				break;
			default:
				if (!DrawerScreen.isDrawerAvailable())
					if (touchEvent.isActionDown())
						currentTileIndex = index * 2 + 1;
					else if (!touchEvent.isActionMove() && contains(touchEvent.x, touchEvent.y) && !touchEvent.isActionCancel())
					{
						if (touchEvent.isActionUp())
						{
							currentTileIndex = index * 2;

							if (index == 0)
							{
								CommonAssets.getEffect(CommonEffectType.CLICK).play();
								DrawerScene.instance.drawer.actionPanel.performAction(3);
							}
							else if (index == 1)
							{
								if (GeneralParameter.current.weekConditionManager.isNextWeekConditionUnlocked())
								{
									CommonAssets.getEffect(CommonEffectType.CLICK).play();
									DrawerScene.instance.drawer.actionPanel.performAction(4);
								}
								else
								{
									CommonAssets.getEffect(CommonEffectType.FAIL).play();
									// Unlike variant 0, this variant also shows a message
									// explaining that the next week's prediction is not available.
									DrawerScene.instance.drawer.setCounter(R.string.drawer_dialog_decor_no_next_week_prediction);
								}
							}
						}
					}
					else
						currentTileIndex = index * 2;

				break;
		}
		
		// Returning true claims every touch on this sprite, including those ignored while the
		// drawer is available.
		return true;
	}
	
}
