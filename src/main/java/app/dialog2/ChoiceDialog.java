/*
 * Shows a timed caption centred on the shared entity layer: a message line, a thin divider and a
 * title. onEnter builds the three entities hidden, and showMessage fills the two texts from string
 * resource ids. showMessage then lays the entities out around the point (400, 240) and starts one
 * modifier sequence on each. disposeActors detaches, disposes and nulls them, so showMessage only
 * works between onEnter and disposeActors. All three sequences last 7 seconds, and the title's
 * first step begins 2 seconds after the others.
 */
package app.dialog2;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import app.text.GameHelper;

import shared.SpriteHolder;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import text.TextOptions;
import app.event.util.EasingFunction;
import game.GameContext;
import stage.StageBase;
import label.TextLabel;
import shape.RectangleSprite;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import resource.ResourceLoader;
import scene.SceneContext;

public final class ChoiceDialog extends StageBase {

    public TextLabel messageText;

    public RectangleSprite divider;

    public TextLabel titleText;

    @Override
    public final void onEnter(SceneContext ctx) {
        float wrap = 700.0F;
        int maxWidth = 650;

        this.messageText = new TextLabel(0.0F, 0.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG),
                "", maxWidth, new TextOptions(AutoWrap.WORDS, wrap, HorizontalAlign.CENTER), ctx);
        this.messageText.setTint(CommonUtils.textColor);
        // 770 / 771: GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        this.messageText.blendFunctionSource = 770;
        this.messageText.blendFunctionDestination = 771;
        // All three entities start hidden, and showMessage never sets visible itself.
        this.messageText.visible = false;
        GameContext.instance.entityLayer.attachChild(this.messageText);

        float height = 3.0F;
        float width = 300.0F;
        // Created at (400, 240) at the 300 minimum width; showMessage later keeps this y and
        // recomputes the x and the width.
        this.divider = new RectangleSprite(400.0F, 240.0F, width, height, ctx);
        this.divider.fill.setColor(CommonUtils.textColor);
        this.divider.fixed();
        this.divider.blendFunctionSource = 770;
        this.divider.blendFunctionDestination = 771;
        this.divider.visible = false;
        GameContext.instance.entityLayer.attachChild(this.divider);

        this.titleText = new TextLabel(0.0F, 0.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MAIN_MENU), "",
                150,
                ctx);
        this.titleText.fill.setColor(CommonUtils.textColor);
        this.titleText.fixed();
        this.titleText.blendFunctionSource = 770;
        this.titleText.blendFunctionDestination = 771;
        this.titleText.visible = false;
        GameContext.instance.entityLayer.attachChild(this.titleText);
    }

    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader loader) {
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot slot) {
    }

    @Override
    public final void disposeActors() {
        // The fields are nulled after disposal, so a later showMessage fails with
        // NullPointerException until onEnter runs again.
        this.messageText.detachSelf();
        this.messageText.dispose();
        this.messageText = null;

        this.divider.detachSelf();
        this.divider.dispose();
        this.divider = null;

        this.titleText.detachSelf();
        this.titleText.dispose();
        this.titleText = null;
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * The first id fills messageText and the second fills titleText; the listener goes only to the
     * message's sequence.
     */
    public final void showMessage(int yesText, int noText, ActionListener listener) {
        this.messageText.setText(GameHelper.getStringResource(yesText));
        // Centres the message on x = 400 and lifts it 20 above y = 240; a 300x40 message gets its
        // top-left at (250, 200).
        this.messageText.setPosition(400.0F - this.messageText.getWidth() * 0.5F,
                240.0F - this.messageText.getHeight() * 0.5F - 20.0F);

        // Alpha is reset to 0 before the title's sequence starts, and that sequence opens with a
        // 2-second delay.
        this.titleText.setAlpha(0.0F);
        this.titleText.setText(GameHelper.getStringResource(noText));
        // Centres the title on x = 400 and drops it 30 below y = 240; a 200x40 title lands at
        // (300, 250).
        this.titleText.setPosition(400.0F - this.titleText.getWidth() * 0.5F,
                240.0F - this.titleText.getHeight() * 0.5F + 30.0F);

        // the divider is 40 wider than the title, but never narrower than 300
        float dividerWidth = this.titleText.getWidth() + 40.0F;
        // A 200-wide title gives 240, which is raised to 300; a 320-wide title gives 360, which is
        // kept.
        if (dividerWidth <= 300.0F) {
            dividerWidth = 300.0F;
        }
        this.divider.setWidth(dividerWidth);
        // x is recentred for the new width, so 360 wide gives x = 220; y keeps its value from
        // creation.
        this.divider.setPosition(400.0F - dividerWidth * 0.5F, this.divider.y);
        // The scale pivot sits at the middle of the top edge, so the scaling in the divider's
        // first step grows it evenly about x = 400.
        this.divider.setScaleCenter(dividerWidth * 0.5F, 0.0F);
        this.divider.setRotation(0.0F);
        this.divider.setAlpha(0.0F);


        // Message timing is a 1.5 s step, a 4 s hold and a 1.5 s step, 7 s in all.
        this.messageText.registerEntityModifier(new SequenceModifier(null, new SpriteHolder(27, this, listener),
                new Modifier[]{new ScaleEffect(1.5F, EasingFunction.sineIn(), 0),
                        new DelayModifier(4.0F), new ScaleEffect(1.5F, EasingFunction.sineIn(), 1)}));

        // The divider uses the same 1.5 + 4 + 1.5 timing, and its first step runs in parallel with
        // a 1.5 s scale modifier, so both end together.
        this.divider.registerEntityModifier(new SequenceModifier(null, new ToggleListener(this, 0),
                new Modifier[]{
                        new ParallelModifier(null,
                                new Modifier[]{
                                        new ScaleEffect(1.5F, EasingFunction.sineIn(), 0),
                                        new ScaleModifier(1.5F, 0.0F, 1.0F, 1.0F, 1.0F, null, EasingFunction.sineIn(), 1)
                                }), new DelayModifier(4.0F),
                        new ScaleEffect(1.5F, EasingFunction.sineIn(), 1)}));

        // The title waits 2 s, steps for 1.5 s, holds 2 s and steps for 1.5 s, so its sequence
        // also ends at 7 s.
        this.titleText.registerEntityModifier(new SequenceModifier(null, new ToggleListener(this, 1),
                new Modifier[]{new DelayModifier(2.0F), new ScaleEffect(1.5F, EasingFunction.sineIn(), 0),
                        new DelayModifier(2.0F), new ScaleEffect(1.5F, EasingFunction.sineIn(), 1)}));
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
