/*
 * Intro callback whose step chooses what happens when a task finishes. Step 0 starts a zoomAndFade
 * of duration 2 with callback id 2, 1 shows the title sprite, 2 shows the title text at zero
 * alpha, 3 marks the intro complete, 4 starts a zoomAndFade of 2.8 with callback id 18, and 5
 * hides the title sprite. On start, only steps outside 0 to 5 act, by showing the title sprite.
 */
package app.mainmenu;

import app.callbacks2.ActionCallback;
import org.andengine.util.color.Color;

public final class StepListener implements modifier.TaskCallback
{
	/**
	 * Selects the branch in both callbacks: values 0 to 5 have finish actions, and any other value
	 * acts only on start.
	 */
	public final int step;
	public final MainMenuScene screen;
	/** screen under the name the intro's callbacks read it by. */
	public final MainMenuScene mainMenuScene;

	@Override
	public final void onFinished(context.EventContext eventContext, Object caller)
	{
		switch(step)
		{
			case 5:
			{
				// Every branch casts caller to entity.EventData, so a caller of any other type
				// throws ClassCastException, while null passes the cast.
				final entity.EventData e = (entity.EventData) caller;

				screen.titleSprite.visible = false;
			}
			break;

			case 4:
			{
				final entity.EventData e = (entity.EventData) caller;

				final Color color = Color.b;
				final float zoomDuration = 2.8f;
				// This step uses app.fishing.ui.ActionCallback, not the app.callbacks2
				// ActionCallback imported for step 0.
				screen.zoomAndFade(zoomDuration, color, new app.fishing.ui.ActionCallback(this, 18));
			}
			break;

			case 3:
			{
				final entity.EventData e = (entity.EventData) caller;

				screen.introComplete = true;
			}
			break;

			case 2:
			{
				final entity.EventData e = (entity.EventData) caller;

				screen.titleText.setAlpha(0.f);
				screen.titleText.visible = true;
			}
			break;

			case 1:
			{
				final entity.EventData e = (entity.EventData) caller;

				screen.titleSprite.visible = true;
			}
			break;

			case 0:
			{
				final entity.EventData e = (entity.EventData) caller;

				final Color color = Color.b;
				screen.zoomAndFade(2.f, color, new ActionCallback(this, 2));
			}
			break;

			default:
			{
				final entity.EventData e = (entity.EventData) caller;
			}
		}
	}

	@Override
	public final void onStarted(context.EventContext eventContext, Object caller)
	{
		switch(step)
		{
			case 5:
			{
				final entity.EventData e = (entity.EventData) caller;
			}
			break;

			case 4:
			{
				final entity.EventData e = (entity.EventData) caller;
			}
			break;

			case 3:
			{
				final entity.EventData e = (entity.EventData) caller;
			}
			break;

			case 2:
			{
				final entity.EventData e = (entity.EventData) caller;
			}
			break;

			case 1:
			{
				final entity.EventData e = (entity.EventData) caller;
			}
			break;

			case 0:
			{
				final entity.EventData e = (entity.EventData) caller;
			}
			break;

			default:
			{
				final entity.EventData e = (entity.EventData) caller;

				screen.titleSprite.visible = true;
			}
		}
	}

	public StepListener(MainMenuScene screen, int step)
	{
		this.step = step;
		this.screen = screen;
		this.mainMenuScene = screen;
	}
}
