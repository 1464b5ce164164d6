package app.battle.effect;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import entity.Entity;
import sprite.AnimatedSprite;

/**
 * The (owner, kind) and (owner, first, second, kind) finish listener of the battle effects, used
 * as a modifier listener, an animation listener or an effect listener. Where it carries an effect
 * sprite and an effect listener (kinds 0 BattleEffects' thrown sprite, 1/2 FangEffect's upper jaw,
 * 4 BattleEffectVariant's circle, 10/11 BeamFistEffect's beams; the two in either order) the sprite
 * is hidden once its modifier or animation is over and the listener completes (kinds 0, 10 and 11
 * also start it as their modifier starts); kind 21
 * (SmokeEffect: listener, base colour) completes the listener after the last colour cycle; kind 25
 * (dortador.Crow: music track, listener) plays the track as the flight starts and completes the listener when it is over. With an
 * owner only: kind 5, ShowAndWaitStep's animation is over and its whenDone listener completes;
 * kind 14, MultiStrikeEffectAction's strike frames are over: the first commit's ActionDispatcher
 * kind 14 flies the arrow to its target (CallbackDispatcher kind 1 lands the hit and finishes).
 */
public final class ActionCallback implements modifier.TaskCallback<Object>, AnimationListener, ActionListener {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ActionCallback(final Object owner, final int kind) {
        this(owner, null, null, kind);
    }

    public ActionCallback(final Object owner, final Object first, final Object second, final int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    private ActionListener carriedListener() {
        switch (this.kind) {
            case 5:
                return ((ShowAndWaitStep) this.owner).callback;
            case 14:
                return ((MultiStrikeEffectAction) this.owner).listener;
            default:
                if (this.first instanceof ActionListener) {
                    return (ActionListener) this.first;
                }
                return this.second instanceof ActionListener ? (ActionListener) this.second : null;
        }
    }

    private void finish() {
        if (this.kind != 5 && this.kind != 14 && this.kind != 21 && this.kind != 25) {
            if (this.first instanceof Entity) {
                ((Entity) this.first).visible = false;
            } else if (this.second instanceof Entity) {
                ((Entity) this.second).visible = false;
            }
        }
        final ActionListener listener = carriedListener();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
        // The drill's (0) and the fists' (10/11) listeners apply the hit as their move starts.
        final ActionListener listener = carriedListener();
        if ((this.kind == 0 || this.kind == 10 || this.kind == 11) && listener != null) {
            listener.onStart();
        }
        if (this.kind == 25) {
            ((app.music.MusicTrack) this.first).play(); // the crow's wing flap as it takes off
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        finish();
    }

    @Override
    public void onAnimationStarted(final AnimatedSprite animatedSprite, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(final AnimatedSprite animatedSprite, final int oldFrameIndex, final int newFrameIndex) {
    }

    @Override
    public void onAnimationLoopFinished(final AnimatedSprite animatedSprite, final int remainingLoopCount, final int initialLoopCount) {
    }

    @Override
    public void onAnimationFinished(final AnimatedSprite animatedSprite) {
        if (this.kind == 14) {
            new ActionDispatcher(this.owner, 14).onAnimationFinished(animatedSprite);
            return;
        }
        finish();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        finish();
    }
}
