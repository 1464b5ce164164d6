/*
 * Builds one numbered tile of the factor minigame: an entity holding a FactorSlotButton drawn at
 * double scale and a text label showing index plus one. Touches on the button lead to collect,
 * which plays the pickup effect, lifts and fades the button, hides the label and marks the slot
 * collected. a() disposes both children and v() detaches them before each defers to the
 * superclass.
 */
package syvitor;

import text.TextOptions;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import modifier.Modifier;
import modifier.ParallelModifier;
import motion.MovePath;
import motion.MoveAction;

import minigame.MiniGameController;

public final class FactorSlot extends entity.Entity {
	
	public final FactorSlotButton button;
    public final label.TextLabel label;
    public boolean collected;
    public final int index;
    
    public FactorSlot(final float x, final float y, final int index, final geometry.TiledTextureRegion textureRegion, 
    					final scene.SceneContext context) {
    	super(x, y);
        // The controller's current minigame assets must be SyviTorAssets, or this cast throws
        // ClassCastException.
        final SyviTorAssets assets = (SyviTorAssets) MiniGameController.instance.minigameAssets;
        this.index = index;
        this.button = new FactorSlotButton(this, textureRegion, context, x, y, assets);
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
        this.button.blendFunctionSource = 770;
        this.button.blendFunctionDestination = 771;
        this.button.setScale(2.0f);
        this.attachChild(this.button);
        this.label = new label.TextLabel(-2.0f, 4.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), (index + 1) + "", 3, new TextOptions(AutoWrap.WORDS, 40.0f, HorizontalAlign.CENTER), context);
        this.label.setColor(CommonUtils.TEXT_COLOR);
        this.attachChild(this.label);
        this.collected = false;
    }
    
    @Override
    public final void a() {
        this.button.dispose();
        this.label.dispose();
        super.a();
    }
    
    @Override
    public final boolean v() {
        this.button.detachSelf();
        this.label.detachSelf();
        return super.v();
    }
    
    /**
     * The listener may be null. It is handed to a mode-0 ButtonListener, which forwards start and
     * finish and hides the button when the frames end.
     */
    public final void collect(final ActionListener actionListener) {
        CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
        // The button rises 30 units over 0.4 seconds while its alpha drops from 1 to 0 over 0.35
        // seconds, and both start together.
        final MovePath movePath = new MovePath(2);
        movePath.addPoint(this.button.x, this.button.y);
        movePath.addPoint(this.button.x, this.button.y - 30.0f);
        final Modifier[] modifiers = { new MoveAction(0.4f, movePath), new modifier.AlphaModifier(0.35f, 1.0f, 0.0f, 0) };
        this.button.registerEntityModifier(new ParallelModifier(null, modifiers));
        this.label.visible = false;
        // The slot is marked collected before the animation ends, so touches and CollectCallback's
        // divisor scan skip it at once. Frames 1 to 5 at 100 ms each take 0.5 seconds.
        this.collected = true;
        this.button.animate(100L, new int[] { 1, 2, 3, 4, 5 }, 0, new ButtonListener(this, actionListener, 0));
    }
}
