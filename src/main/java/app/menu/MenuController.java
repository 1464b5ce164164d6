package app.menu;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.ui.TextEntityPool;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;

import entity.Entity;
import font.Font;
import label.TextLabel;
import scene.SceneContext;
import shape.RectangleSprite;

/**
 * The About page of the title screen: the credits (MainMenuScene.CREDITS_LINES) centred on a dark
 * screen-wide backdrop. A tap on the page (its button, ActionButton kind 21) or the back key closes
 * it and gives the menu back. MainMenuScene.onStop releases the parts field by field.
 */
public final class MenuController {
    public static final float LINE_HEIGHT = 30.0f;
    public static final float BACKDROP_ALPHA = 0.85f;

    public final MainMenuScene scene;
    public final MainMenuScene2 layer;
    public Object textPool;
    public Object container;
    public Object button;
    public Object background;
    public boolean shown;

    public MenuController(MainMenuScene scene, MainMenuScene2 layer, SceneContext context) {
        this.scene = scene;
        this.layer = layer;
        Font font = CommonAssets.getFont(CommonFontType.FONT_DIALOG);
        this.textPool = new TextEntityPool(font, 64, null, context);

        RectangleSprite backdrop = new RectangleSprite(0.0f, 0.0f, CommonUtils.screenWidth, CommonUtils.screenHeight, context);
        backdrop.setColor(0.0f, 0.0f, 0.0f, BACKDROP_ALPHA);
        backdrop.visible = false;
        this.background = backdrop;

        Entity lines = new Entity(0.0f, 0.0f);
        String[] credits = MainMenuScene.CREDITS_LINES;
        float top = (CommonUtils.screenHeight - credits.length * LINE_HEIGHT * CommonUtils.scale) * 0.5f;
        for (int i = 0; i < credits.length; i++) {
            TextLabel line = new TextLabel(0.0f, 0.0f, font, credits[i], context);
            line.setScale(CommonUtils.scale);
            line.setPosition((CommonUtils.screenWidth - line.getWidth() * CommonUtils.scale) * 0.5f, top + i * LINE_HEIGHT * CommonUtils.scale);
            lines.attachChild(line);
        }
        backdrop.attachChild(lines);
        this.container = lines;

        ActionButton closeArea = new ActionButton(this, CommonUtils.screenWidth, CommonUtils.screenHeight, context, 21);
        closeArea.setAlpha(0.0f);
        backdrop.attachChild(closeArea);
        this.button = closeArea;
    }

    /** Opens the credits over the menu; the menu takes no input meanwhile. */
    public final void show() {
        if (shown) {
            return;
        }
        shown = true;
        scene.setMenuVisible(false);
        ((RectangleSprite) background).visible = true;
        layer.registerTouchArea((ActionButton) button);
    }

    /** Closes the credits and gives the menu back. */
    public final void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        layer.unregisterTouchArea((ActionButton) button);
        ((RectangleSprite) background).visible = false;
        scene.setMenuVisible(true);
    }
}
