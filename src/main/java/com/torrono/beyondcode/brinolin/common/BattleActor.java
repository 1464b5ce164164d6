/*
 * Callback run when a task on a FadeRectangle starts and when it finishes, with its behaviour
 * picked by kind. Kind 0 forwards both events to an optional listener, and on finish it also hides
 * the target when not animated. Any other kind forwards the start. On finish it either hides the
 * target at once, or chains a short scale-and-delay sequence whose steps report back through
 * EffectCallbackAdapter objects that wrap this instance.
 */
package com.torrono.beyondcode.brinolin.common;

import context.EventContext;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleEffect;
import modifier.TaskCallback;

public final class BattleActor implements TaskCallback
{
    public final boolean animated;
    public final ActionListener listener;
    public final FadeRectangle target;
    public final int kind;

    public BattleActor(final FadeRectangle target, final ActionListener listener, final boolean animated, final int kind)
    {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
        this.animated = animated;
    }

    /**
     * For kinds other than 0 the listener is called without a null check, so it must be supplied
     * for those kinds.
     */
    @Override
    public final void onFinished(final EventContext context, final Object targetEffect)
    {
        switch (kind)
        {
            case 0:
                // An animated kind 0 target stays visible; only the listener is told.
                if (!this.animated)
                {
                    target.visible = false;
                }
                if (listener != null)
                {
                    listener.onComplete();
                }
                break;
            default:
                // Without animation the target is faded to alpha 0 and hidden before completion is
                // reported.
                if (!this.animated)
                {
                    target.setAlpha(0.0f);
                    target.visible = false;
                    listener.onComplete();
                }
                else
                {
                    // Three adapters wrap this callback with tags 0, 1 and 2: tag 1 rides on the
                    // first scale step, tag 2 on the middle delay, and tag 0 on the whole
                    // sequence.
                    final EffectCallbackAdapter callback1 = new EffectCallbackAdapter(this, 0);
                    final EffectCallbackAdapter callback2 = new EffectCallbackAdapter(this, 1);
                    final EffectCallbackAdapter callback3 = new EffectCallbackAdapter(this, 2);
                    // The steps run in order: wait 0.35, scale with argument 1, wait 0.15, scale
                    // with argument 0, wait 0.1, scale with argument 1. Each scale lasts 0.05, so
                    // the sequence totals 0.75.
                    final Modifier[] effectSequence = new Modifier[]{
                        new DelayModifier(0.35f),
                        new ScaleEffect(0.05f, callback2, 1),
                        new DelayModifier(0.15f, callback3),
                        new ScaleEffect(0.05f, 0),
                        new DelayModifier(0.1f),
                        new ScaleEffect(0.05f, 1)
                    };
                    // In this branch the target is not hidden and the listener is not called; what
                    // follows is left to the adapters registered on the sequence.
                    target.registerEntityModifier(new SequenceModifier(null, callback1, effectSequence));
                }
                break;
        }
    }

    @Override
    public final void onStarted(final EventContext context, final Object targetEffect)
    {
        switch (kind)
        {
            case 0:
                if (listener != null)
                {
                    listener.onStart();
                }
                break;
            default:
                listener.onStart();
                break;
        }
    }
}
