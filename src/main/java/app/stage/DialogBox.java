/*
 * Builds a hidden, dimmed full-screen backdrop on the stage HUD's overlay layer, with an empty
 * text layer under it and a word-wrapping text pool aligned as the caller asks.
 */
package app.stage;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import java.util.ArrayList;

import app.zalnoBex.DelayedCallback;
import app.ui.TextEntityPool;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import entity.Entity;
import scene.SceneContext;
import shape.RectangleSprite;

public final class DialogBox {

    /**
     * Starts empty; the constructor never fills it.
     */
    public final ArrayList pending;
    public TextEntityPool textView;
    public String[] lines;
    public RectangleSprite scene;
    public Entity textLayer;
    /** The text's own entity (textLayer) under the name s02 EventQuest00304's teardown detaches it by. */
    public Entity frame;
    public boolean waiting;
    /**
     * Starts at 0, the first page.
     */
    public int pageIndex = 0;

    public CallbackDispatcher optionMenu;

    public DialogBox(HorizontalAlign align, SceneContext ctx) {
        // Spans 800 by 480 from the origin.
        this.scene = new RectangleSprite(0.0F, 0.0F, 800.0F, 480.0F, ctx);
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending for the dimmed backdrop
        this.scene.blendFunctionSource = 770;
        this.scene.blendFunctionDestination = 771;
        // At 0.7 alpha the view beneath still shows through.
        this.scene.setAlpha(0.7F);
        this.scene.setColor(Color.b);
        GameContext.instance.stageHud.overlayLayer.attachChild(this.scene);

        this.textLayer = new Entity();
        this.scene.attachChild(this.textLayer);
        // frame and textLayer are one object, so detaching either removes the text.
        this.frame = this.textLayer;

        this.textView = new TextEntityPool(CommonAssets.getFont(CommonFontType.FONT_DIALOG), 100,
                new DelayedCallback(
                        AutoWrap.WORDS, 770.0F, align),
                ctx);

        this.pending = new ArrayList();
        // Stays hidden until other code sets visible.
        this.scene.visible = false;
    }

}
