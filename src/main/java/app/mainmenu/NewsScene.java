/*
 * News screen dialog built from an animated banner, a NewsScroller panel and a close button, none
 * of which is assigned in this class. onShow marks it busy and hides the main menu. onReset places
 * and animates the banner, puts the scroller below it and shows it, then shows and registers the
 * close button, and onHide hides these parts again. Busy is not cleared here, because NewsScroller
 * sets it to follow the panel's visibility; updateLayout tears down the banner, every scroller
 * part and the close button.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;

public final class NewsScene extends DialogAbstract
{
	public NewsScene(float duration, final scene.Scene scene, scene.SceneContext engine)
	{
		super(duration, scene, engine);
	}

	@Override
	public final void onHide()
	{
		//hiding animated sprite
        newsBanner.visible = false;

		//close panel
		scrollPanel.hide();

		//hiding close button
        closeButton4.sprite.visible = false;
        closeButton4.setPosition(-999.f, -999.f);
        closeButton4.unregister();
	}

	/**
	 * Makes the main menu visible again; onShow hides it.
	 */
	@Override
	public final void onCreate()
	{
		MainMenuScene.instance.setMenuVisible(true);
	}

	@Override
	public final void onShow()
	{
		//set state as busy
		setBusy(true);

		MainMenuScene.instance.setMenuVisible(false);
	}

	@Override
	public final void onReset()
	{
		// Centres the banner on x = 400, so a banner 300 wide starts at x = 250, and sets y so
		// that y + height equals setTop(300) + 52.
		newsBanner.visible = true;
		newsBanner.setPosition(400.f - newsBanner.width / 2.f,
						   setTop(300.f) - (newsBanner.getHeight() - 52.f));

		// Plays frames 0 to 4: the first is held for 1700 and each of the others for 150, in the
		// animate call's duration units.
		newsBanner.animate(new long[] {1700L, 150L, 150L, 150L, 150L},
									 new int[]{0, 1, 2, 3, 4});

		//place the panel below the banner
		scrollPanel.width = newsBanner.y + newsBanner.height + 28.f;
		if(scrollPanel.panel.visible)
		{
			scrollPanel.panel.setPosition(scrollPanel.panel.x, scrollPanel.width);
		}
        scrollPanel.show();

        // Centres the close button across a 740-wide span starting at setLeft(740), nudged 12
        // right, with y taken from setTop(300) + 300.
        closeButton4.setPosition((740.f - closeButton4.sprite.getWidth()) / 2.f + setLeft(740.f) + 12.f,
                closeButton4.sprite.getHeight() / 2.f + (setTop(300.f) + 300.f) - 10.f);
        closeButton4.sprite.visible = true;
        closeButton4.register();
	}

	public sprite.AnimatedSprite newsBanner;
	public CommonButtonAction2 closeButton4;
	public NewsScroller scrollPanel;

	/**
	 * Final teardown: afterwards every field is null, so onHide or onReset can no longer run.
	 */
	@Override
	public final void updateLayout()
	{
		//dispose of animated sprite
		newsBanner.detachSelf();
		newsBanner.dispose();
		newsBanner = null;

		//dispose of panel parts
		scrollPanel.slotOne.detachSelf();
		scrollPanel.slotOne.dispose();
		scrollPanel.slotOne = null;
		scrollPanel.slotTwo.detachSelf();
		scrollPanel.slotTwo.dispose();
		scrollPanel.slotTwo = null;
		scrollPanel.slotThree.detachSelf();
		scrollPanel.slotThree.dispose();
		scrollPanel.slotThree = null;
		scrollPanel.fastSlot.detachSelf();
		scrollPanel.fastSlot.dispose();
		scrollPanel.fastSlot = null;
		scrollPanel.dragSlot.detachSelf();
		scrollPanel.dragSlot.dispose();
		scrollPanel.dragSlot = null;
		scrollPanel.effectButton.release();
		scrollPanel.effectButton = null;
		scrollPanel.musicButton.release();
		scrollPanel.musicButton = null;
		scrollPanel.battleSpeedButton.release();
		scrollPanel.battleSpeedButton = null;
		scrollPanel.dragDropButton.release();
		scrollPanel.dragDropButton = null;
		scrollPanel.dialogFastButton.release();
		scrollPanel.dialogFastButton = null;
		// The social buttons and socialActor are unregistered as touch areas on the scroller's
		// scene before they are detached and disposed.
		final scene.Scene panelScene = scrollPanel.scene;
		panelScene.unregisterTouchArea(scrollPanel.socialButtonOne);
		scrollPanel.socialButtonOne.detachSelf();
		scrollPanel.socialButtonOne.dispose();
		scrollPanel.socialButtonOne = null;
		panelScene.unregisterTouchArea(scrollPanel.socialButtonTwo);
		scrollPanel.socialButtonTwo.detachSelf();
		scrollPanel.socialButtonTwo.dispose();
		scrollPanel.socialButtonTwo = null;
		panelScene.unregisterTouchArea(scrollPanel.socialButtonThree);
		scrollPanel.socialButtonThree.detachSelf();
		scrollPanel.socialButtonThree.dispose();
		scrollPanel.socialButtonThree = null;
		scrollPanel.privacyButton.release();
		scrollPanel.privacyButton = null;
		// consentButton may be null, so it is the one part released under a null check.
		final AbstractButton extraButton = scrollPanel.consentButton;
		if(extraButton != null)
		{
			extraButton.release();
			scrollPanel.consentButton = null;
		}
		scrollPanel.socialTitleText.detachSelf();
		scrollPanel.socialTitleText.dispose();
		scrollPanel.socialTitleText = null;
		scrollPanel.tipTitleText.detachSelf();
		scrollPanel.tipTitleText.dispose();
		scrollPanel.tipTitleText = null;
		// The text's update handlers are cleared and the scroller paused before the text is
		// disposed, so no handler is left attached to it.
		scrollPanel.tipContentText.clearUpdateHandlers();
		scrollPanel.scroller.paused = true;
		scrollPanel.scroller = null;
		scrollPanel.tipContentText.detachSelf();
		scrollPanel.tipContentText.dispose();
		scrollPanel.tipContentText = null;
		panelScene.unregisterTouchArea(scrollPanel.socialActor);
		scrollPanel.socialActor.detachSelf();
		scrollPanel.socialActor.a();
		scrollPanel.socialActor = null;
		scrollPanel.tipPanel.detachSelf();
		scrollPanel.tipPanel.a();
		scrollPanel.tipPanel = null;
		scrollPanel.panel.detachSelf();
		scrollPanel.panel.dispose();
		scrollPanel.panel = null;
		scrollPanel = null;

		//free reference to button
		closeButton4.unregister();
        closeButton4.setPosition(-999.f, -999.f);
		closeButton4.release();
		closeButton4 = null;
	}
}
