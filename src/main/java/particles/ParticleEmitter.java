package particles;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import context.EventContext;
import modifier.TaskCallback;
import sprite.AnimatedSprite;

/**
 * A listener carrying its owner and the three objects the step works on (not the particle system:
 * that is particle.ParticleEmitter). When the walk, wait or animation it listens to ends:
 * - an event owner goes on with its next step (the events' kinds 2, 7, 17, 21, 23, 28: "calls back
 *   once the path ends");
 * - otherwise the listener it carries is told (GridWalker.useEscapeItem, kind 3: walker, item,
 *   caster, listener: the use of the escape item is over).
 */
public final class ParticleEmitter implements ActionListener, AnimationListener, TaskCallback<Object> {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    /** The owner and the walker (third) under the names app.callback3.MultiCallback kind 3 reads: the event goes on, the walker that followed the path is hidden. */
    public final Object event;
    public final Object actor;
    /** The battle effect set's names (CallbackDispatcher kind 5, the web's end): effectSet = owner, callback = first, slotGroup = second (the segment chain), slots = third (the sprites). */
    public final Object effectSet;
    public final Object callback;
    public final Object slotGroup;
    public final Object slots;

    public ParticleEmitter(final Object owner, final Object first, final Object second, final Object third, final int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.event = owner;
        this.actor = third;
        this.effectSet = owner;
        this.callback = first;
        this.slotGroup = second;
        this.slots = third;
    }

    @Override
    public void onStart() {
        if (isBattleStripes()) {
            ((ActionListener) this.first).onStart();
        }
    }

    /**
     * The battle effect set's kinds (app.battle.effect.BattleEffectSet: owner, effect listener, two
     * sprite groups): 12 = the vampire bite's stripe stacks, 13 = the web's segment chain. Their
     * listener hears the start and the end; at the end the sprites are hidden (the web's end is onComplete's own).
     */
    private boolean isBattleStripes() {
        return (this.kind == 12 || this.kind == 13) && !(this.owner instanceof EventAbstract) && this.first instanceof ActionListener;
    }

    @Override
    public void onComplete() {
        if (this.owner instanceof EventAbstract) {
            ((EventAbstract) this.owner).advanceEvent(null);
            return;
        }
        if (this.kind == 13 && this.owner instanceof app.battle.effect.BattleEffectSet) {
            // The web has reached its target: its hit lands (the queue's targets), then the web's end
            // (CallbackDispatcher kind 5) gives its sprites back and, nothing pending, tells the effect's
            // listener (null for the spider) and hands the turn on.
            app.battle.effect.BattleEffect.endBattle();
            new app.battle.effect.CallbackDispatcher(this, 5).onFinished(null, null);
            return;
        }
        if (isBattleStripes()) {
            hideAll(this.second);
            hideAll(this.third);
            ((ActionListener) this.first).onComplete();
            return;
        }
        if (this.third instanceof ActionListener) {
            if (this.kind == 3) {
                // the item use's listener acts on its start (the used-item notice and spend: SceneActionHandler 27 on a
                // stage, battle.actor.ActionDispatcher 20 in a dungeon; the dungeon escape, DispatchCallback 0)
                ((ActionListener) this.third).onStart();
            }
            ((ActionListener) this.third).onComplete();
        }
    }

    private static void hideAll(final Object group) {
        if (group instanceof entity.Entity[]) {
            for (final entity.Entity e : (entity.Entity[]) group) {
                if (e != null) {
                    e.setVisible(false);
                }
            }
        }
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        onComplete();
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
        onComplete();
    }
}
