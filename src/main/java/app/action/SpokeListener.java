package app.action;

import context.EventContext;
import entity.Entity;
import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * The circle of variant 0 has turned to spoke index (MixGameMagicCircle.start): the element of that
 * spoke, waiting hidden at alpha 0 and scale 8, drops in (fades in while shrinking to its size).
 */
public final class SpokeListener implements TaskCallback<Object> {
    public final MixGameMagicCircle circle;
    public final int index;
    public final int kind;

    public SpokeListener(final MixGameMagicCircle circle, final int index, final int kind) {
        this.circle = circle;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        final AnimatedSprite[] elements = (AnimatedSprite[]) this.circle.amounts;
        if (elements == null || this.index >= elements.length || elements[this.index] == null) {
            return;
        }
        final Entity element = elements[this.index];
        element.setVisible(true);
        element.registerEntityModifier(new ParallelModifier(null, new Modifier[] {
                new AlphaModifier(0.3F, 0.0F, 1.0F, 0),
                new ScaleModifier(0.3F, 8.0F, 1.0F) }));
    }
}
