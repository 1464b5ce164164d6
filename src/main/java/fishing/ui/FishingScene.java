/*
 * Singleton fishing stage scene that owns a SceneInputHandler as its HUD. It forwards scene
 * touches to that handler only while touch scrolling is allowed and the handler is enabled.
 * setupContent points the activity camera's hud at the utility controller's layer, links it back
 * to the camera and shows instance. resetCamera hides the tip panel when the utility holder is
 * running, clears the chase target and recentres the camera.
 */
package fishing.ui;

import app.dispatch.CallbackDispatcher;
import input.TouchEvent;
import app.text.BaseStageScene;
import app.text.FishingStage;
import app.text.GameHelper;
import app.ui.SceneInputHandler;
import camera.Camera;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;
import scene.Scene;

/**
 * 낚시 씬
 */
public final class FishingScene extends BaseStageScene {
	/** Singleton */
	public static FishingScene instance;
	/** Hud 레이어 */
	public final SceneInputHandler hud;

	public FishingScene() {
		this.hud = new SceneInputHandler(GameHelper.getActivityData(), this);
		// It takes touches and drags from the start; the utility screens switch only its scrolling.
		this.hud.enabled = this.hud.touchEnabled = this.hud.dragEnabled = true;
		// The handler is also stored as userData, so code that holds only the scene can reach it.
		this.userData = this.hud;
	}

	@Override
	public final boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pSceneTouchEvent);

		if (UtilityParameter.instance.isTouchScrollingEnabled() == true) {
			if (this.hud.enabled == true) {
				this.hud.handleTouch(pSceneTouchEvent);
			}
		}

		return true;
	}

	@Override
	public final void clearState() {
		GameHelper.runInBackground(new CallbackDispatcher(this, 5));
	}

	@Override
	public final void setupContent() {
		final Camera touchData = GameHelper.getActivityData();

		touchData.hud = UtilityScene.instance.controller.layer;

		if (touchData.hud != null) {
			touchData.hud.hudCamera = touchData;
		}

		// instance must already be assigned before this runs, because setupContent never sets it.
		GameHelper.setScene(instance);
	}

	@Override
	public final void resetCamera() {
		final Scene runningScene = GameHelper.getCurrentScene();

		/* Fishing stage scene */
		if (runningScene == UtilitySceneHolder.instance) {
			final FishingStage stage = UtilitySceneHolder.instance;
			stage.tipPanel.setVisible(false);
		}

		GameHelper.getActivityData().chaseEntity = null;
		GameHelper.getActivityData().setCenter(CommonUtils.screenWidth / 2.0f, CommonUtils.screenHeight / 2.0f);
	}

}
