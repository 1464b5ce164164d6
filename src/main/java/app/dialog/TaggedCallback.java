package app.dialog;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.Event6202A;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00502;
import app.stage.WalkingStage;
import game.GameContext;
import modifier.ScaleEffect;
import org.andengine.util.color.Color;
import sprite.AnimatedSprite;

/**
 * One shared callback object (tag, owner, argument) for stage animations, event steps and battle
 * actors; tag picks the behaviour and owner/argument are cast to the types that tag's branch expects.
 */
public final class TaggedCallback implements ActionListener, AnimationListener, modifier.TaskCallback<Object> {
    public final int tag;
    public final Object owner;
    public final Object argument;

    public TaggedCallback(final int tag, final Object owner, final Object argument) {
        this.tag = tag;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.tag) {
            case 5:
            case 27:
                // MineEntranceStage.startGolemWalk's walk, s63 EventQuest00508's barrier effect: done: the wrapped callback is told.
                if (this.argument != null) {
                    ((ActionListener) this.argument).onComplete();
                }
                return;
            case 14:
                // s62 Event6202A step 5, the cloak's departure (as MultiCallback kind 14 for s67's): the walker steps in
                // the way he faced, the screen fades, then the event goes on to the tower entrance.
                ((WalkingStage) this.argument).approach(((Event6202A) this.owner).getDestination(), 20.0F, null);
                GameContext.instance.stageHud.fadeWithCallback(0.25F, true, Color.b, new app.callback3.EventCallback((EventAbstract) this.owner, 19));
                return;
            case 16:
                // s62 EventQuest00501 step 3: the academy master comes in (where the stage stands him at 50, with his talk spot), then the event goes on.
                ((ActorAbstract) this.argument).setPosition(1394, 892);
                ((ActorAbstract) this.argument).standFacing(Direction.RIGHT);
                ((ActorAbstract) this.argument).setEventWithDirections(EventQuest00502.class.getName(), new Direction[]{Direction.UP, Direction.LEFT}, null);
                ((ActorAbstract) this.argument).setVisible(true);
                ((ActorAbstract) this.argument).registerEntityModifier(new ScaleEffect(0.5f, 0));
            case 1:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 23:
            case 24:
            case 25:
                // EventQuest10601's bounce, s36 EventQuest00401 steps 10 and 16, the zooms, s61 EventQuest00510's messages, s36
                // EventQuest00411/00426's bounces and walk, s11/s63 walks: done: the event goes on to its next step.
                ((EventAbstract) this.owner).advanceEvent(null);
                return;
            default:
                // Tags 17 (s62 Event6204A) and 28 (CrabShellEnemy): nothing waits on them.
                return;
        }
    }

    /** As a modifier listener (MineEntranceStage.startGolemWalk's MoveAction, tag 5): its end is onComplete. */
    @Override
    public void onStarted(final context.EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final context.EventContext modifier, final Object item) {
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
        switch (this.tag) {
            case 4:
                // MineEntranceStage.playAnimation state 2: the avalanche frames are done: the wrapped callback is told.
                if (this.argument != null) {
                    ((AnimationListener) this.argument).onAnimationFinished(animatedSprite); // the golem's DelayedCallback
                }
                return;
            case 26:
                // MixGameMagicCircle's frames (the homestead barrier) are done: its callback (tag 27) is told.
                ((ActionListener) this.argument).onComplete();
                return;
            default:
                // Tag 29 (VariantEnemy): nothing waits on it.
                return;
        }
    }
}
