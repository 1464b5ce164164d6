package hud;

import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;

import scene.Scene;

/**
 * The drawer's HUD: the scene laid over the drawer launcher (DrawerScene2) that holds the drawer's
 * overlay (DrawerScene and its DrawerController). DrawerScene2 makes it once; it is kept across
 * openings (persistent) and drawn over the current scene (overlayMode). Its input lock keeps a touch
 * that is still held on a top icon from starting a second screen switch.
 */
public class HudScene extends Scene {

	public static HudScene instance;

	/** Kept when the scene it is laid over goes away. */
	public boolean persistent;
	/** Drawn and touched over the current scene rather than in its place. */
	public boolean overlayMode;

	public final InputLock input = new InputLock();

	/** Whether the HUD ignores touches for now. */
	public static final class InputLock {
		public boolean locked;
	}

	/**
	 * Readies the HUD for an opening of the drawer: touches are taken again, the HUD is shown, and
	 * the drawer's overlay is built for the page and caller in DrawerParameter.
	 */
	public void prepare() {
		this.input.locked = false;
		this.visible = true;
		if (DrawerScene.instance == null) {
			DrawerScene.instance = new DrawerScene();
			DrawerScene.instance.drawer = new DrawerController();
		}
		DrawerScene.instance.onStart();
	}

	/** Hides the HUD while the drawer switches pages; the next prepare shows it again. */
	public void hide() {
		this.visible = false;
	}
}
