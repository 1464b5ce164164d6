/*
 * Runs one of four battle effects when the callback finishes, and an integer variant picks which
 * one. Each constructor fixes the variant and fills four untyped fields whose meaning changes by
 * variant. The four effects are a list of sprites bobbing in a staggered wave, two pooled sprites
 * recycled after a listener is told, a hit effect with screen shake and a crack animation, or two
 * particle sprites set up and attached to a parent. onStarted only casts its payload. All the work
 * happens in onFinished, which casts the fields back to the types its branch expects.
 */
package app.battle.effect;

import sprite.AnimatedSprite;
import sprite.Sprite;
import app.cutscene.CutsceneAction;
import context.EventContext;
import entity.EventData;
import entity.Entity;
import modifier.Modifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.TaskCallback;
import app.event.util.EasingFunction;
import app.stage.plaza.PlazaSpritePool;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.StageCallback;
import particle.ActionSprite;
import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorShift;
import app.ui.ClampedShakeSprite;

import java.io.Serializable;
import java.util.ArrayList;

public final class BattleSequenceAction implements TaskCallback {

    /**
     * Selects the onFinished branch: 0 is the bobbing wave, 1 is the recycle, 2 is the hit crack,
     * and any other value is the particle pair.
     */
    public final int variant;
    /**
     * Held as Object because each variant stores a different type here. If the variant and the
     * constructor arguments do not match, onFinished throws a ClassCastException.
     */
    public final Object target;
    public final Object data;
    public final Object listener;
    public final Object extra;

    /**
     * Builds the particle-pair form. Variant 3 falls to the default branch, where data and target
     * are the two sprites and extra is their parent.
     */
    public BattleSequenceAction(ActionSprite data, EventData extra, ActionSprite target, ActionListener listener) {
        this.variant = 3;
        this.data = data;
        this.extra = extra;
        this.target = target;
        this.listener = listener;
    }

    /**
     * General form with an explicit variant. Variant 0 expects data to be an ArrayList of
     * AnimatedSprite. Variant 2 expects a HitEffect target, EffectType data, a ClampedShakeSprite
     * listener and a CutsceneAction extra.
     */
    public BattleSequenceAction(BattleEffect target, Serializable data, Object listener, Object extra, int variant) {
        this.variant = variant;
        this.target = target;
        this.data = data;
        this.listener = listener;
        this.extra = extra;
    }

    /**
     * Builds the recycle form: data goes back to the set's poolA and extra to poolB when the
     * callback finishes.
     */
    public BattleSequenceAction(BattleEffectSet target, ActionListener listener, Sprite data, Sprite extra) {
        this.variant = 1;
        this.target = target;
        this.listener = listener;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onStarted(EventContext context, Object payload) {
        switch (variant) {
            case 0: {
                EventData event = (EventData) payload;
                break;
            }
            case 1: {
                EventData event = (EventData) payload;
                break;
            }
            case 2: {
                EventData event = (EventData) payload;
                break;
            }
            default: {
                EventData event = (EventData) payload;
                break;
            }
        }
    }

    @Override
    public void onFinished(EventContext context, Object payload) {
        // The fields are copied to locals once and then cast to the right types in each branch.
        int variant1 = this.variant;
        Object listener = this.listener;
        Object target = this.target;
        Object extra = this.extra;
        Object data = this.data;

        switch (variant1) {
            case 0: {
                EventData event = (EventData) payload;
                ArrayList list = (ArrayList) data;
                // Each sprite bobs up and down after a delay staggered by its position in the list.
                int i;
                // The loop advances through i, which is set before the index-- below. Decrementing
                // index therefore changes only the delay and never the iteration.
                for (int index = 0; index < list.size(); index = i) {
                    Entity sprite = (AnimatedSprite) list.get(index);
                    i = index + 1;
                    // Spacing grows linearly with position, and the division is in float because i
                    // is cast first. With four sprites, position 0 gets 1/4*20 = 5.0 and position
                    // 3 gets 20.0.
                    float spacing = (float) i / list.size() * 20.0F;

                    // Existing entity modifiers are cleared so that only the new sequence is
                    // registered on the sprite.
                    sprite.clearEntityModifiers();
                    // The callback receives the position before the decrement below.
                    StageCallback callback = new StageCallback(this, index, sprite, 1);

                    index--;
                    // Uses the decremented index. Position 2 is delayed by scaleValue(0.05F) and
                    // position 1 by scaleValue(0.0F).
                    float delay0 = BattleParameter.scaleValue(index * 0.05F, false);
                    DelayModifier delayModifier = new DelayModifier(delay0);

                    float duration1 = BattleParameter.scaleValue(0.05F, false);
                    float baseY = sprite.y;
                    EasingFunction ease1 = EasingFunction.getInstance();
                    // The first step moves from the base y to base+spacing over a short scaled
                    // 0.05. Every base is read from sprite.y here, before any step runs, so all
                    // steps share the same starting y.
                    modifier.AlphaModifier alpha1 = new modifier.AlphaModifier(duration1, baseY, baseY + spacing, null, ease1, 2);

                    float duration2 = BattleParameter.scaleValue(0.2F, false);
                    float baseY1 = sprite.y;
                    EasingFunction ease2 = EasingFunction.getInstance();
                    // The remaining steps alternate between base+spacing and base-spacing, taking
                    // a scaled 0.2 each. There are eight swings, ending at base+spacing.
                    modifier.AlphaModifier alpha2 = new modifier.AlphaModifier(duration2, baseY1 + spacing, baseY1 - spacing, null, ease2, 2);

                    float duration3 = BattleParameter.scaleValue(0.2F, false);
                    float baseY2 = sprite.y;
                    EasingFunction ease3 = EasingFunction.getInstance();
                    modifier.AlphaModifier alpha3 = new modifier.AlphaModifier(duration3, baseY2 - spacing, baseY2 + spacing, null, ease3, 2);

                    float duration4 = BattleParameter.scaleValue(0.2F, false);
                    float baseY3 = sprite.y;
                    EasingFunction ease4 = EasingFunction.getInstance();
                    modifier.AlphaModifier alpha4 = new modifier.AlphaModifier(duration4, baseY3 + spacing, baseY3 - spacing, null, ease4, 2);
                    float duration5 = BattleParameter.scaleValue(0.2F, false);
                    float baseY4 = sprite.y;
                    EasingFunction ease5 = EasingFunction.getInstance();

                    modifier.AlphaModifier alpha5 = new modifier.AlphaModifier(duration5, baseY4 - spacing, baseY4 + spacing, null, ease5, 2);

                    float duration6 = BattleParameter.scaleValue(0.2F, false);
                    float baseY5 = sprite.y;
                    EasingFunction ease6 = EasingFunction.getInstance();

                    modifier.AlphaModifier alpha6 = new modifier.AlphaModifier(duration6, baseY5 + spacing, baseY5 - spacing, null, ease6, 2);
                    float duration7 = BattleParameter.scaleValue(0.2F, false);
                    float baseY6 = sprite.y;
                    EasingFunction ease7 = EasingFunction.getInstance();

                    modifier.AlphaModifier alpha7 = new modifier.AlphaModifier(duration7, baseY6 - spacing, baseY6 + spacing, null, ease7, 2);

                    float duration8 = BattleParameter.scaleValue(0.2F, false);
                    float baseY7 = sprite.y;
                    EasingFunction ease8 = EasingFunction.getInstance();

                    modifier.AlphaModifier alpha8 = new modifier.AlphaModifier(duration8, baseY7 + spacing, baseY7 - spacing, null, ease8, 2);
                    float duration9 = BattleParameter.scaleValue(0.2F, false);

                    float baseY8 = sprite.y;
                    EasingFunction ease9 = EasingFunction.getInstance();

                    // The delay comes first, then the nine motion steps in order, for ten
                    // modifiers in all.
                    Modifier[] modifiers = {delayModifier, alpha1, alpha2, alpha3, alpha4, alpha5, alpha6, alpha7, alpha8, new modifier.AlphaModifier(duration9, baseY8 - spacing, baseY8 + spacing, null, ease9, 2)};

                    sprite.registerEntityModifier(new SequenceModifier(null, callback, modifiers));
                }
                break;
            }
            case 1: {
                EventData event = (EventData) payload;
                BattleEffectSet effectSet = (BattleEffectSet) target;

                ActionListener actionListener = (ActionListener) listener;
                // The listener is optional, and null skips it. It is notified before the sprites
                // are recycled.
                if (actionListener != null) {
                    actionListener.onComplete();
                }

                effectSet.poolA.recycle((Sprite) data);
                ((PlazaSpritePool) effectSet.poolB).recycle((Sprite) extra);
                break;
            }
            case 2: {
                EventData event = (EventData) payload;
                CutsceneAction action = (CutsceneAction) extra;
                ClampedShakeSprite shake = (ClampedShakeSprite) listener;

                HitEffect hit = (HitEffect) target;
                // The effect sprite is shown for any EffectType. Only the four crack levels below
                // also shake and animate it. A null data throws NullPointerException at the
                // switch.
                hit.effectSprite.visible = true;

                // Stronger cracks shake harder (1, 5, 10, 20) and pass longer int arrays (2, 3, 5
                // and 7 entries). The last level also uses 150 instead of 250 before scaling.
                switch ((EffectType) data) {
                    case SCREEN_CRACK_1:
                        shake.startShake(1.0F);
                        hit.effectSprite.animate(BattleParameter.scaleLongValue(250L), new int[]{0, 0}, 0, action);
                        break;
                    case SCREEN_CRACK_2:
                        shake.startShake(5.0F);
                        hit.effectSprite.animate(BattleParameter.scaleLongValue(250L), new int[]{0, 0, 1}, 0, action);
                        break;
                    case SCREEN_CRACK_3:
                        shake.startShake(10.0F);
                        hit.effectSprite.animate(BattleParameter.scaleLongValue(250L), new int[]{0, 0, 1, 1, 2}, 0, action);
                        break;
                    case SCREEN_CRACK_4:
                        shake.startShake(20.0F);
                        hit.effectSprite.animate(BattleParameter.scaleLongValue(150L), new int[]{0, 0, 1, 1, 2, 2, 3}, 0, action);
                        break;
                }
                break;
            }
            default: {
                EventData event = (EventData) payload;
                // Default branch, reached by variant 3 and any other unmatched value. The data and
                // target sprites get the same setup, except that the first two MoveModifier
                // arguments flip sign.
                ActionSprite sprite = (ActionSprite) data;

                // additive blending (GL_SRC_ALPHA, GL_ONE)
                sprite.blendSource = 770;
                sprite.blendDestination = 1;

                sprite.addInitializer(new AlphaModifier(0.6F, 0.6F, 0));
                sprite.addInitializer(new MoveModifier(-10.0F, -150.0F, 10.0F, 150.0F, false));

                sprite.addInitializer(new AlphaModifier(0.0F, 360.0F, 1));
                float scale1 = BattleParameter.scaleValue(0.5F, false);

                sprite.addInitializer(new ColorFlickerModifier(scale1, scale1));
                float scale2 = BattleParameter.scaleValue(0.5F, false);

                sprite.addParticleModifier(new ColorShift(scale2, 0.6F, 1.2F));
                EventData event1 = (EventData) extra;
                // Both sprites are attached to the extra EventData, which must be that type at
                // runtime.
                event1.attachChild(sprite);

                ActionSprite sprite1 = (ActionSprite) target;

                sprite1.blendSource = 770;
                sprite1.blendDestination = 1;
                sprite1.addInitializer(new AlphaModifier(0.6F, 0.6F, 0));

                sprite1.addInitializer(new MoveModifier(10.0F, 150.0F, 10.0F, 150.0F, false));
                sprite1.addInitializer(new AlphaModifier(0.0F, 360.0F, 1));
                float scale3 = BattleParameter.scaleValue(0.5F, false);

                sprite1.addInitializer(new ColorFlickerModifier(scale3, scale3));
                float scale4 = BattleParameter.scaleValue(0.5F, false);

                sprite1.addParticleModifier(new ColorShift(scale4, 0.6F, 1.2F));

                event1.attachChild(sprite1);
                // onStart fires only after both sprites are configured and attached. A null
                // listener is skipped.
                ActionListener actionListener = (ActionListener) listener;
                if (actionListener != null) {
                    actionListener.onStart();
                }
                break;
            }
        }
    }
}
