package app.bridge;

import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;

import entity.EventData;
import scene.Scene;
import scene.SceneContext;

/**
 * A screen of the utility scene (bank, card exchange, fish basket, fishing rank): built once on
 * the utility layer (create), shown for a screen type, hidden when another opens, and disposed
 * with the scene. The static flag calls block or free the utility scene's input while a screen
 * works (an exchange, a scroll, a dialog): they stand for the utility controller's busy flag.
 */
public abstract class UtilityScreen {

    /** Builds the screen's entities under parent on the scene. */
    public abstract void initialize(Scene scene, EventData parent, SceneContext context);

    /** Shows the screen for the given screen type. */
    public abstract void show(UtilityParameter.UtilityScreenType screenType);

    /** Whether create has built the screen: the utility scene hides and disposes every screen, built for its caller or not. */
    public boolean created;

    /** Hides the screen (another screen opens); a screen never built does nothing. */
    public final void hide() {
        if (this.created) {
            this.onHide();
        }
    }

    public abstract void onHide();

    /** Drops the screen's entities (the utility scene closes); a screen never built does nothing. */
    public final void dispose() {
        if (this.created) {
            this.created = false;
            this.release();
        }
    }

    public abstract void release();

    /** initialize under the name the utility scene calls it by. */
    public final void create(final Scene scene, final EventData parent, final SceneContext context) {
        this.created = true;
        this.initialize(scene, parent, context);
    }

    /** Whether the utility scene is busy (its input blocked). */
    public static boolean isBusy() {
        return UtilityScene.instance != null && UtilityScene.instance.controller != null
                && UtilityScene.instance.controller.busy.get();
    }

    /** isBusy under the name the basket buttons read it by. */
    public static boolean isEnabled() {
        return isBusy();
    }

    /** isBusy under the name the card exchange's result slot reads it by. */
    public static boolean isOpen() {
        return isBusy();
    }

    /** Blocks (true) or frees (false) the utility scene's input. */
    public static void setBusy(final boolean busy) {
        if (UtilityScene.instance != null && UtilityScene.instance.controller != null) {
            UtilityScene.instance.controller.setBusyState(busy);
        }
    }

    /** setBusy under the name the card dialog's callbacks call it by. */
    public static void setInputBlocked(final boolean blocked) {
        setBusy(blocked);
    }

    /** setBusy under the name the card exchange button calls it by. */
    public static void setInputLocked(final boolean locked) {
        setBusy(locked);
    }

    /** setBusy under the name the card exchange's slot pick calls it by. */
    public static void setInputEnabled(final boolean busy) {
        setBusy(busy);
    }

    /** setBusy under the name the reporting callback calls it by. */
    public static void setActive(final boolean busy) {
        setBusy(busy);
    }
}
