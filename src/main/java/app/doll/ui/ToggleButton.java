/*
 * Month arrow for the calendar. The first constructor builds variant 0 at an x chosen by the
 * caller, and the second builds variant 1 fixed at x 592; both sit at y 2. A click plays the click
 * sound and calls CalendarScreen.changeMonth with false for variant 0 and true for variant 1. For
 * both variants, isEnabled reports the drawer's busy flag and setPressed writes it.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;

import scene.SceneContext;
import geometry.TiledTextureRegion;
import scene.Scene;

public final class ToggleButton extends AbstractButton
{
	public final CalendarScreen calendarScreen;
	public final int variant;

	public ToggleButton(CalendarScreen calendarScreen, float x, TiledTextureRegion tiledTextureRegion, Scene scene, SceneContext sceneContext)
	{
		super(x, 2, tiledTextureRegion, scene, sceneContext);
		this.calendarScreen = calendarScreen;
		this.variant = 0;
	}

	public ToggleButton(CalendarScreen calendarScreen, TiledTextureRegion tiledTextureRegion, Scene scene, SceneContext sceneContext)
	{
		super(592, 2, tiledTextureRegion, scene, sceneContext);
		this.calendarScreen = calendarScreen;
		this.variant = 1;
	}

	@Override
	public final boolean isEnabled()
	{
		switch (variant)
		{
			case 0:
				// Both branches read the same flag, so the result does not depend on the variant.
				return DrawerScene.instance.drawer.busy.get();
			default:
				return DrawerScene.instance.drawer.busy.get();
		}
	}

	@Override
	public final void onButtonClick(CommonButtonType commonButtonType)
	{
		switch (variant)
		{
			case 0:
				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				CalendarScreen.changeMonth(calendarScreen, false);
				break;
			default:
				CommonAssets.getEffect(CommonEffectType.CLICK).play();

				CalendarScreen.changeMonth(calendarScreen, true);
				break;
		}
	}

	@Override
	public final void setPressed(boolean toggleOn)
	{
		switch (variant)
		{
			case 0:
				// The pressed state is stored as the drawer's busy flag, and the same flag feeds
				// isEnabled.
				DrawerScene.instance.drawer.setBusy(toggleOn);
				break;
			default:
				DrawerScene.instance.drawer.setBusy(toggleOn);
				break;
		}
	}

}
