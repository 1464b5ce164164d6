package app.actor.path;

import context.EventContext;
import sprite.AnimatedSprite;

/**
 * The listener of each fade of the mine entrance's lantern flicker (MineEntranceStage: the fourth
 * lantern's endless alpha sequence). The fades themselves set the alpha; at each one's start the
 * lantern is made sure to be shown, so a flicker never runs on a hidden sprite. Nothing in the tree
 * shows more for it.
 */
public final class ActorRenderer implements modifier.TaskCallback<Object> {
    public final AnimatedSprite sprite;

    public ActorRenderer(final AnimatedSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
        if (this.sprite != null) {
            this.sprite.visible = true;
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
    }
}
