package hud;

import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;

import app.text.BaseStageScene;
import app.text.GameHelper;

import input.TouchEvent;

/**
 * The drawer's scene (the files also call it DollScene): the launcher DrawerSceneHost makes it once
 * (persistent, drawn as an overlay) and readies it on every opening; the drawer's screens
 * (DrawerScene, with its DrawerController) are built into it. Its hud tells a tap from a drag:
 * a press clears hud.scrolled, a drag sets it, and the drawer's buttons act on a release only when
 * it is clear.
 */
public class HudScene extends BaseStageScene {

	public static HudScene instance;

	/** A drag of more than this many pixels from the press is a scroll, not a tap. */
	private static final float SCROLL_SLOP = 8f;

	/** Kept when the scene it is laid over goes away. */
	public boolean persistent;
	/** Drawn and touched over the current scene rather than in its place. */
	public boolean overlayMode;

	public final ScrollState hud = new ScrollState();

	/**
	 * The touch state of the drawer, and its list scroll: a screen whose list is taller than the view
	 * (attire grid, doll list, calendar, decor grids) calls reset(), then enableScrolling() and clears
	 * locked, else disableScrolling(); while scrolling is on and not locked a drag moves the camera.
	 */
	public static final class ScrollState {
		/** Set once the finger has dragged since the last press. */
		public boolean scrolled;
		/** The open screen's list is taller than the view. */
		public boolean scrollEnabled;
		/** Holds the list where it is (set while a screen is being laid out). */
		public boolean locked;
		float downX;
		float downY;
		float lastY;

		/** Forgets the drag in progress. */
		public void reset() {
			this.scrolled = false;
		}

		public void enableScrolling() {
			this.scrollEnabled = true;
		}

		public void disableScrolling() {
			this.scrollEnabled = false;
			this.reset();
		}
	}

	/**
	 * Readies the drawer for an opening: the touch state is cleared, the drawer's textures are loaded
	 * (once) and its screens built for the page and caller in DrawerParameter.
	 */
	public void prepare() {
		this.hud.scrolled = false;
		this.visible = true;
		this.touchAreaBindingOnActionDownEnabled = true;
		if (DrawerScene.instance == null) {
			DrawerScene.instance = new DrawerScene();
			DrawerScene.instance.drawer = new DrawerController();
			DrawerScene.instance.loadTextures();
		}
		DrawerScene.instance.scene = this;
		DrawerScene.instance.onStart();
		// Built: the drawer's scene is shown (as the other launchers' content scenes show themselves once set up).
		this.setupContent();
	}

	/**
	 * Drops the touch in progress when a page switch starts: the release of that press no longer
	 * counts as a tap (the next press starts afresh).
	 */
	public void hide() {
		this.hud.scrolled = true;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			this.hud.scrolled = false;
			this.hud.downX = pSceneTouchEvent.x;
			this.hud.downY = pSceneTouchEvent.y;
			this.hud.lastY = pSceneTouchEvent.y;
		} else if (pSceneTouchEvent.isActionMove()) {
			if (!this.hud.scrolled) {
				final float dx = pSceneTouchEvent.x - this.hud.downX;
				final float dy = pSceneTouchEvent.y - this.hud.downY;
				if (dx * dx + dy * dy > SCROLL_SLOP * SCROLL_SLOP) {
					this.hud.scrolled = true;
				}
			}
			// A drag scrolls the open list (the camera moves against the finger).
			if (this.hud.scrolled && this.hud.scrollEnabled && !this.hud.locked) {
				GameHelper.getActivityData().offsetCenter(0.0f, this.hud.lastY - pSceneTouchEvent.y);
			}
			this.hud.lastY = pSceneTouchEvent.y;
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public void clearState() {
		this.hud.scrolled = false;
	}

	/**
	 * Makes the drawer's scene the one shown, with the drawer's top layer (its controller's overlay: bar, tabs,
	 * pages' buttons) as the camera's HUD, as the inventory's overlay scene does; DrawerScene.onStop clears it.
	 */
	@Override
	public void setupContent() {
		final camera.Camera camera = GameHelper.getActivityData();
		camera.hud = DrawerScene.instance.drawer.overlay;
		if (camera.hud != null) {
			camera.hud.hudCamera = camera;
		}
		GameHelper.setScene(this);
	}
}
