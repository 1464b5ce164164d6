package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.battle.actor.MessagePopup;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;

import action.DeferredAction;

import atlas.BuildableBitmapTextureAtlas;

import app.inventory.TextDialogPanel;

import app.doll.ui.AttireDialog;
import app.doll.ui.CalendarScreen;
import app.doll.ui.DecorBuildPanel;
import app.doll.ui.DecorChangePanel2;
import app.doll.ui.DollInfoPanel;

import app.event.util.EasingFunction;
import easing.FadeEasing;

import entity.Entity;

import fishing.ui.FishingHudButton;

import hud.HudScene;

import scene.Scene;

import modifier.FadeModifier;
import modifier.Modifier;
import modifier.SequenceModifier;

import geometry.TiledTextureRegion;

import app.touch.TouchControl;

import app.ui.ZOrderEntityGroup;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

/**
 * Owns the drawer's five screens and its top icons, and gates player input through the busy flag
 * while a screen change is in progress.
 */
public final class DrawerController {
	
	/**
	 * Will prevent the Drawer from doing the player input when a new Drawer Screen is being opened.
	 */
	public final AtomicBoolean busy = new AtomicBoolean(false);
	/** busy under the name the doll slots' touch overlay (DungeonActor) reads it by. */
	public final AtomicBoolean inputLocked = this.busy;
	
	public Entity paneRoot;
	public TileBackdrop tileBackdrop;
	public ActionButton topPanel;
	public ActionButton2 infoPanel;
	public DialogBox dialogBox;
	public Entity contentLayer;
	public FishingHudButton topBorder;
	public FishingHudButton bottomBorder;
	public BuildableBitmapTextureAtlas iconAtlas;
	public FadeRectangle attireEffects;
	public Scene overlay;
	public TextDialogPanel sceneController;
	public TiledTextureRegion iconTexture;
	public TouchControl returnButton;
	public MessagePopup messagePopup;
	/** The top icons as one on/off switch for their touches. */
	public final DrawerToolbar toolbar = new DrawerToolbar(this);
	/** The week condition dialog on the overlay scene (DrawerScene.onStart); the calendar's week buttons open it (modes 3/4). */
	public WeekConditionDialog drawerPopup;
	/** The same dialog under the name the calendar's week buttons (WeekNavButton) call performAction on. */
	public WeekConditionDialog actionPanel;
	
	// Drawer screens, all kept loaded together.
	public final AttireDialog attireScreen = new AttireDialog();
	public final CalendarScreen calendarScreen = new CalendarScreen();
	public final DollInfoPanel dollsScreen = new DollInfoPanel();
	/** The dolls screen under the name the doll slots' touch overlay selects a doll on. */
	public final DollInfoPanel dollSelector = this.dollsScreen;
	public final DecorChangePanel2 decorChangeScreen = new DecorChangePanel2();
	/** The decor change screen under the name the back key and the decor panels read it by. */
	public final DecorChangePanel2 decorPanel = this.decorChangeScreen;
	public final DecorBuildPanel decorBuildScreen = new DecorBuildPanel();
	
	public DrawerTopIcon[] topIcons;
	
	/**
	 * Does nothing unless a caller type was set when the drawer was opened. Otherwise it marks the
	 * drawer busy so no further taps are handled, then fades out; the busy flag is not cleared
	 * here.
	 */
	public final void closeDrawer() {
		final DrawerParameter param = DrawerParameter.instance;
		if (param.drawerCallerType != null) {
			this.setBusy(true);
			
			this.sceneController.playIntro();
			
			CommonAssets.getEffect(CommonEffectType.CLICK).play();
			
			this.fadeOut(Color.b, new EasingFunction(29));
		}
	}
	
	/** closeDrawer under the name the back key calls it by. */
	public final void goBack() {
		this.closeDrawer();
	}
	
	public final void applyOffset(final float pX, final float pY, final float pDuration) {
		this.infoPanel.playEffect(pX, pY, pDuration);
	}
	
	public final void setCounter(final int pCount) {
		this.sceneController.setText(pCount);
	}
	
	public final void setLabel(final String pLabel) {
		this.sceneController.setText(pLabel);
	}
	
	public final void playTransition(final boolean pIn, final Color pColor, final ActionListener pAction) {
		// The rectangle starts at the left edge when pIn is false, or 80 scaled units past the
		// screen offset when true. It sits 80 scaled units from the top and spans the screen
		// height minus 142 scaled units.
		this.attireEffects.playTimedEffect(pIn ? CommonUtils.offsetX + (80 * CommonUtils.scale) : 0.0f, 80 * CommonUtils.scale,
		                                   this.attireEffects.rectWidth, CommonUtils.screenHeight - 142 * CommonUtils.scale,
		                                   0.75f, 0.375f, pColor, pAction);
		
		// Show the rectangle transparent, then fade it in and out again.
		this.attireEffects.visible = true;
		this.attireEffects.setColorTint(pColor);
		this.attireEffects.setOpacity(0.0f);
		// Both fades run in parallel and pAction is wrapped in the 0.25 second fade, so the
		// callback fires from that branch rather than from the longer 0.5 second one.
		this.attireEffects.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
				new FadeModifier(0.5f, FadeEasing.getInstance(), 0),
				new FadeModifier(0.25f, new DeferredAction(22, this, pAction), FadeEasing.getInstance(), 1)}));
	}
	
	public final void fadeOut(final Color pColor, final ActionListener pAction) {
		this.attireEffects.fadeToColorDefault(true, pColor, pAction);
	}
	
	public final void hideWithCallback(final float pDuration, final ActionListener pCallback) {
		this.attireEffects.fadeFromColorDefault(pCallback);
	}
	
	public final void setBusy(final boolean pBusy) {
		this.busy.set(pBusy);
	}

	/** A press on a shared button (ActionButton2 type 2): the list is held by the drag scroll while false. */
	public final void setActive(final boolean pActive) {
		hud.HudScene.instance.hud.locked = !pActive;
	}

	/** setBusy under the name the calendar holds the drawer by while it rebuilds a day's event list. */
	public final void setUpdating(final boolean pUpdating) {
		setBusy(pUpdating);
	}

	/** setCounter under the name the decor change screen shows its opening message by. */
	public final void showDialog(final int pTextId) {
		setCounter(pTextId);
	}

	/** As setBusy, under the name the drawer's timed release (dispatch2.TaggedCallback kind 5) uses. */
	public final void setOpened(final boolean pBusy) {
		setBusy(pBusy);
	}
	
	/**
	 * Every screen except the requested one is paused first, then only the requested one is
	 * resumed, so at most one screen is left running. ATTIRE and MERCHANT_ATTIRE share the attire
	 * screen, so neither pauses it.
	 */
	public final void showScreen(final DrawerParameter.DrawerScreenType pScreenType) {
		
		// Pause the other screens.
		if (pScreenType !=  DrawerParameter.DrawerScreenType.ATTIRE && pScreenType != DrawerParameter.DrawerScreenType.MERCHANT_ATTIRE) {
			this.attireScreen.pause();
		}
		
		if (pScreenType !=  DrawerParameter.DrawerScreenType.CALENDAR) {
			this.calendarScreen.pause();
		}
		
		if (pScreenType !=  DrawerParameter.DrawerScreenType.DOLLS) {
			this.dollsScreen.pause();
		}
		
		if (pScreenType !=  DrawerParameter.DrawerScreenType.DECOR_CHANGE) {
			this.decorChangeScreen.pause();
		}
		
		if (pScreenType !=  DrawerParameter.DrawerScreenType.DECOR_BUILD) {
			this.decorBuildScreen.pause();
		}
		
		// Resume the requested screen.
		switch(pScreenType) {
			case ATTIRE: case MERCHANT_ATTIRE:
				this.attireScreen.resume(pScreenType);
				break;
			case CALENDAR:
				this.calendarScreen.resume(pScreenType);
				break;
			case DOLLS:
				this.dollsScreen.resume(pScreenType);
				break;
			case DECOR_CHANGE:
				this.decorChangeScreen.resume(pScreenType);
				break;
			case DECOR_BUILD:
				this.decorBuildScreen.resume(pScreenType);
				break;
			default:
				break;
		}
		
		// The scene switch happens last, after the screens' paused and resumed states are already
		// settled.
		DrawerScene.instance.showScreen(pScreenType);
	}
	
	/**
	 * Reopening the active screen without pOverride only clears the busy flag. The touch handler
	 * sets busy before calling here, so returning early without clearing it would lock all icon
	 * input.
	 */
	public final void openScreen(final com.torrono.beyondcode.brinolin.drawer.DrawerParameter.DrawerScreenType pDrawerScreenType, final boolean pOverride, final boolean pMove) {
		final DrawerParameter param = DrawerParameter.instance;

		if (param.activeDrawerScreenType == pDrawerScreenType && !pOverride) {
			this.setBusy(false);
			return;
		}

		// Update the active DrawerScreenType set by the user.
		param.setDrawerScreenType(pDrawerScreenType);
		
		// Set the busy state.
		this.setBusy(true);
		
		// Hide the UI.
		HudScene.instance.hide();
		
		// Update the Icons.
		for (DrawerTopIcon topIcon : this.topIcons) {
			// Icons with a null screen type or a hidden touch area are skipped, because
			// updateIconState switches on the screen type's ordinal.
			final boolean selected = pDrawerScreenType == topIcon.screenType;
			
			//Check validity.
			if (topIcon.icon.visible && topIcon.screenType != null) {
				topIcon.updateIconState(selected);
			}
		}
		
		// With pMove, busy stays set until the DrawerCallback runs after the transition. Without
		// it, the screen is shown at once and busy is cleared here.
		if (pMove) {
			this.playTransition(false, Color.b, new DrawerCallback(this, pDrawerScreenType));
		} else {
			this.attireEffects.visible = false;
			this.showScreen(pDrawerScreenType);
			this.setBusy(false);
		}
	}
}
