package app.menu;

import app.mainmenu.ChainedCallback;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.ui.TextEntityPool;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;

import entity.Entity;
import modifier.AlphaModifier;
import scene.Scene;
import scene.SceneContext;
import shape.RectangleSprite;

import java.util.ArrayList;

/**
 * The About page of the title screen: the credits (MainMenuScene.CREDITS_LINES) roll up over a
 * dark screen-wide backdrop, one line each 0.8 s, each line from the text pool. The backdrop fades
 * in (ChainedCallback kind 0 starts the roll: app.action.ActionHandler shows a line,
 * common.StageCallback kind 10 returns it to the pool and, after the last one, finishes the page);
 * a tap on the page (its button, ActionButton kind 21), the back key or the end of the roll closes
 * it (ChainedCallback kind 1 gives the menu back). MainMenuScene.onStop releases the parts.
 */
public final class MenuController {
    public static final float BACKDROP_ALPHA = 0.85f;
    public static final float FADE_DURATION = 0.5f;
    /** Room for the longest credit line. */
    public static final int LINE_CAPACITY = 64;

    public final MainMenuScene menu;
    /** The layer the page's button is touched on. */
    public final Scene scene;
    /** The pool of the rolling credit lines. */
    public TextEntityPool textPool;
    /** Holds the rolling lines. */
    public Entity container;
    /** Covers the screen while the page is up: a tap closes the page. */
    public ActionButton button;
    /** The dark backdrop; the lines and the button are its children. */
    public RectangleSprite background;
    /** The credit lines, in order. */
    public final ArrayList<CharSequence> lines = new ArrayList<>();
    /** The next line to roll. */
    public int lineIndex;
    /** The lines on screen, each given back to the pool when its roll ends. */
    public final ArrayList pending = new ArrayList();
    /** Set while the page closes: no further line starts. */
    public boolean waiting;
    /** Set while the page opens or closes: taps are ignored. */
    public boolean busy;
    public boolean shown;

    public MenuController(MainMenuScene menu, MainMenuScene2 scene, SceneContext context) {
        this.menu = menu;
        this.scene = scene;
        this.textPool = new TextEntityPool(CommonAssets.getFont(CommonFontType.FONT_DIALOG), LINE_CAPACITY, null, context);
        for (String line : MainMenuScene.CREDITS_LINES) {
            lines.add(line);
        }

        background = new RectangleSprite(0.0f, 0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, context);
        background.setColor(0.0f, 0.0f, 0.0f);
        background.setAlpha(0.0f);
        background.visible = false;

        container = new Entity(0.0f, 0.0f);
        background.attachChild(container);

        button = new ActionButton(this, CommonUtils.screenWidth, CommonUtils.screenHeight, context, 21);
        button.setAlpha(0.0f);
        background.attachChild(button);
    }

    /** Opens the credits over the menu; the menu is hidden meanwhile. */
    public final void show() {
        if (shown) {
            return;
        }
        shown = true;
        busy = true;
        waiting = false;
        lineIndex = 0;
        menu.setMenuVisible(false);
        background.visible = true;
        background.registerEntityModifier(new AlphaModifier(FADE_DURATION, 0.0f, BACKDROP_ALPHA, new ChainedCallback(this, 0), AlphaModifier.ALPHA));
    }

    /** Closes the credits (a tap, the back key, or the end of the roll) and gives the menu back. */
    public final void hide() {
        if (!shown || waiting) {
            return;
        }
        shown = false;
        waiting = true;
        busy = true;
        scene.unregisterTouchArea(button);
        // The lines on screen stop rolling: they go back to the pool with the page.
        for (Object line : pending) {
            ((Entity) line).clearEntityModifiers();
        }
        background.registerEntityModifier(new AlphaModifier(FADE_DURATION, background.getAlpha(), 0.0f, new ChainedCallback(this, 1), AlphaModifier.ALPHA));
    }

    /** The last line has rolled: the page closes. */
    public static void finish(MenuController controller) {
        controller.hide();
    }
}
