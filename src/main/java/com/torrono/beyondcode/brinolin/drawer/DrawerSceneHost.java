/*
 * Opening the drawer builds the single host on first use, resets the shared DrawerParameter fields
 * for a new session, switches the game to this host and refreshes it. setupContent resets the
 * camera, makes sure the shared HUD exists and is prepared, and then runs the base stage setup.
 */
package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import hud.HudScene;

import render.RenderState;

import app.text.FishingStage;
import app.text.GameHelper;

import app.calendar.GameCalendarMonth;

public final class DrawerSceneHost extends FishingStage {

	public static void open(final SceneType pSceneToReturn, final DrawerParameter.DrawerScreenType pDrawerScreenType,
			final DrawerParameter.DrawerCallerType pDrawerCallerType) {

		// Prepare the Scene.
		if (DrawerSceneHost.instance == null) {
			// Only the first open builds the host and its RenderState; later opens reuse that same
			// object.
			DrawerSceneHost.instance = new DrawerSceneHost();
			DrawerSceneHost.instance.renderState = new RenderState();
		}

		// Set the parameters.
		DrawerParameter.instance.sceneToReturn = pSceneToReturn;
		DrawerParameter.instance.drawerCallerType = pDrawerCallerType;
		// Our initial Drawer Screen Type.
		DrawerParameter.instance.setDrawerScreenType(pDrawerScreenType);
		DrawerParameter.instance.useAttireType = null;
		DrawerParameter.instance.activeCurrencyType = CurrencyType.GOLD;

		// Each open starts with a new GameCalendarMonth and a monthOffset of 0.
		DrawerParameter.instance.calendarDate = new GameCalendarMonth();
		
		DrawerParameter.instance.monthOffset = 0;
		DrawerParameter.instance.selectedStandType = null;
		InventoryParameter.instance.vendorStatus = 'b';

		// All parameters are set before the scene switch and refresh, so both already see this
		// open's values.
		GameHelper.setScene(DrawerSceneHost.instance);

		DrawerSceneHost.instance.refresh(true);
	}

	public static DrawerSceneHost instance;

	@Override
	public final void setupContent() {
		this.resetCamera();

		// The HUD is created once as a persistent overlay, but prepare runs on every setup.
		if (HudScene.instance == null) {
			HudScene.instance = new HudScene();
			HudScene.instance.persistent = true;
			HudScene.instance.overlayMode = true;
		}
		HudScene.instance.prepare();

		super.setupContent();
	}

	@Override
	public final void clearState() {}
}
