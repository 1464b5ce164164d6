package com.torrono.beyondcode.brinolin.common;

import app.battle.effect.BattleEffectSet;
import context.EventContext;
import entity.EventData;
import modifier.AlphaModifier;
import modifier.TaskCallback;
import sprite.Sprite;

/**
 * A chain of web segments laid from one point to another (BattleEffectSet's WEB_SHOOT): the
 * segments are sprites of the effect set's poolA, one segment width apart, turned along the line.
 * forward: the chain runs left to right. segments and items are the same array (the end callback,
 * CallbackDispatcher kind 5, reads it as items and gives each sprite back to effectSet.poolA).
 */
public final class SegmentChain {
    public final BattleEffectSet effectSet;
    public final boolean forward;
    public final Object segments;
    public Object items;

    public SegmentChain(final BattleEffectSet effectSet, final float targetX, final float targetY, final float sourceX,
            final float sourceY, final float segmentWidth, final EventData layer) {
        this.effectSet = effectSet;
        this.forward = targetX >= sourceX;
        final float dx = targetX - sourceX;
        final float dy = targetY - sourceY;
        final float length = (float) Math.sqrt(dx * dx + dy * dy);
        final int count = Math.max(1, (int) Math.ceil(length / Math.max(1.0f, segmentWidth)));
        final float rotation = (float) Math.toDegrees(Math.atan2(dy, dx));
        final EventData[] chain = new EventData[count];
        for (int i = 0; i < count; i++) {
            final Sprite segment = (Sprite) effectSet.poolA.obtain();
            final float step = (i + 0.5f) / count;
            segment.setPosition(sourceX + dx * step - segment.getWidth() * 0.5f, sourceY + dy * step - segment.getHeight() * 0.5f);
            segment.setRotation(rotation);
            segment.setAlpha(0.0f);
            segment.setVisible(true);
            if (!segment.hasParent()) {
                layer.attachChild(segment);
            }
            chain[i] = segment;
        }
        this.segments = chain;
        this.items = chain;
    }

    /**
     * Shows the segments one after another from the given index, 0.03 s apart; when the last one
     * is shown the listener (an ActionListener) is told the chain is complete.
     */
    public void start(final int fromIndex, final Object listener) {
        final EventData[] chain = (EventData[]) this.segments;
        for (int i = fromIndex; i < chain.length; i++) {
            final boolean last = i == chain.length - 1;
            final TaskCallback<Object> done = !last || !(listener instanceof ActionListener) ? null : new TaskCallback<Object>() {
                @Override
                public void onStarted(final EventContext modifier, final Object item) {
                }

                @Override
                public void onFinished(final EventContext modifier, final Object item) {
                    ((ActionListener) listener).onComplete();
                }
            };
            ((Sprite) chain[i]).registerEntityModifier(new AlphaModifier(0.03f * (i - fromIndex + 1), 0.0f, 1.0f, done, 0));
        }
    }
}
