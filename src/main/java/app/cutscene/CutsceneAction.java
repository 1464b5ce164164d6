/*
 * Acts as one shared callback object for animations, entity modifiers, movement steps and start
 * and complete notifications, with the kind field choosing the branch each callback runs. The
 * three Object fields have no fixed type: each branch casts them to what it needs, most often an
 * ActionListener in data, an AnimatedSprite in target and a BattleEffects in owner. The sprite is
 * detached from that BattleEffects layer when its animation ends. For most battle kinds the flow
 * is a start notification when the animation starts or reaches frame 1, then onComplete and
 * detachment when it finishes; kinds 5, 24 and 25 instead chain a further fade through a modifier
 * callback. The same object also serves as a ClipSource, reading the fields back as two Uris and a
 * ClipDescription as the three-argument constructor stores them.
 */
package app.cutscene;

import android.content.ClipDescription;
import android.net.Uri;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s16_pellalor.EventQuest00301;

import sprite.AnimatedSprite;
import animation.AnimationListener;

import app.callbacks.SwitchCallback;
import app.dispatch2.MoveListener;
import app.ui.ClampedShakeSprite;

import app.battle.effect.BattleEffects;
import app.battle.effect.CallbackDispatcher;
import app.battle.effect.HitEffect;

import entity.Entity;

import modifier.AlphaModifier;
import modifier.Modifier;
import motion.MovePath;
import modifier.ParallelModifier;

/**
 * All four fields are final, so each combination of kind and objects needs its own instance.
 */
public final class CutsceneAction implements ClipSource, MoveListener, AnimationListener, ActionListener {
   // Selects which behaviour each callback runs.
   public final int kind;
   /**
    * Role depends on kind: the listener to notify for most battle kinds, the sprite in the default
    * branches of onStart and onComplete, the moving actor in onStep, and the primary Uri for
    * ClipSource use.
    */
   public final Object data;
   /**
    * Usually the BattleEffects whose layer holds the sprite; for kind 20 a HitEffect, in onStep an
    * EventQuest00301, and for ClipSource use the ClipDescription.
    */
   public final Object owner;
   /**
    * Usually the AnimatedSprite being played; an array of sprites for kind 23, a
    * ClampedShakeSprite for kind 20, an ActorAbstract for kind 1 in onComplete, the listener in
    * the default branches of onStart and onComplete, and the secondary Uri for ClipSource use.
    */
   public final Object target;

   /**
    * Parameters come in the order owner, data, target, kind, which differs from the field order;
    * callers must put each object in the slot that the chosen kind casts it from.
    */
   public CutsceneAction(Object owner, Object data, Object target, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.data = data;
      this.target = target;
   }

    private void stepA(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepB(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepC(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepD(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepE(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepF(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepG(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepH(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepI(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepJ(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepK(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepL(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepM(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepN(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepO(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepP(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepQ(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepR(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepS(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepT(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepU(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepV(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepW(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepX(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepY(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepZ(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepA0(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepB0(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepC0(AnimatedSprite sprite, int phase) {
    }

    private void stepD0(AnimatedSprite sprite, int phase) {
    }

    private void stepE1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepE0(AnimatedSprite sprite, int phase) {
    }

    private void stepF1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepF0(AnimatedSprite sprite, int phase) {
    }

    private void stepG1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepG0(AnimatedSprite sprite, int phase) {
    }

    private void stepH1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepH0(AnimatedSprite sprite, int phase) {
    }

    private void stepI0(AnimatedSprite sprite, int phase) {
    }

    private void stepJ0() {
    }

    private void stepK1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepL1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepM1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepN1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepP1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepQ1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepT1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepU1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepV1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepW1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepX1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepY1(AnimatedSprite sprite, int frame, int phase) {
    }

    private void stepZ1(AnimatedSprite sprite, int frame, int phase) {
    }

    /**
     * Casts data back to a Uri, so it only fits instances from the three-argument constructor; if
     * data holds a listener or sprite the cast raises a ClassCastException.
     */
    @Override
   public Uri getPrimaryUri() {
      return (Uri)this.data;
   }

   @Override
   public void release() {
   }

   /**
    * Reads target, where the three-argument constructor stores the secondary Uri.
    */
   @Override
   public Uri getSecondaryUri() {
      return (Uri)this.target;
   }

   @Override
   public Object getPayload() {
      // No payload is carried, so callers always receive null.
      return null;
   }

   /**
    * Reads owner as the description, matching where the three-argument constructor places it.
    */
   @Override
   public ClipDescription getDescription() {
      return (ClipDescription)this.owner;
   }

    /**
     * Loop completion has no effect for any kind.
     */
    @Override
    public void onAnimationLoopFinished(AnimatedSprite sprite, int frame, int tileIndex) {
    }

/**
 * Only kinds 15, 16, 18, 21, 22, 23 and 26 act here: they send onStart to the data listener when
 * the reported frame is 1. This is how those kinds announce their start, since onAnimationStarted
 * sends nothing for them. Every other kind, including 24 and 25 which break instead of returning,
 * ends without effect.
 */
@Override
public void onAnimationFrameChanged(AnimatedSprite sprite, int frame, int tileIndex) {
    switch (this.kind) {
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
            return;
        case 15:
            // The test is on the exact value 1, so the notification fires each time the frame
            // changes to 1 and never fires if that frame is not reached.
            if(frame == 1) {
                ActionListener listener = (ActionListener)this.data;
                if(listener != null) {
                    listener.onStart();
                }
            }
            return;
        case 16:
            if(frame == 1) {
                ActionListener listener = (ActionListener)this.data;
                if(listener != null) {
                    listener.onStart();
                }
            }
            return;
        case 17:
            return;
        case 18:
            if(frame == 1) {
                ActionListener listener = (ActionListener)this.data;
                if(listener != null) {
                    listener.onStart();
                }
            }
            return;
        case 19:
        case 20:
            return;
        case 21:
            if(frame == 1) {
                ActionListener listener = (ActionListener)this.data;
                if(listener != null) {
                    listener.onStart();
                }
            }
            return;
        case 22:
            if(frame == 1) {
                ActionListener listener = (ActionListener)this.data;
                if(listener != null) {
                    listener.onStart();
                }
            }
            return;
        case 23:
            if(frame == 1) {
                ActionListener listener = (ActionListener)this.data;
                if(listener != null) {
                    listener.onStart();
                }
            }
            return;
        case 24:
        case 25:
            break;
        case 26:
            if(frame == 1) {
                ActionListener listener = (ActionListener)this.data;
                if(listener != null) {
                    listener.onStart();
                }
            }
            break;
        default:
            return;
    }
}

/**
 * Kinds 2 to 14, 17, 19, 24, 25 and any kind without its own case send onStart to the data
 * listener when playback begins. Kinds 15, 16, 18, 21, 22, 23 and 26 stay silent here because they
 * notify on frame 1 in onAnimationFrameChanged.
 */
@Override
public void onAnimationStarted(AnimatedSprite sprite, int count) {
    switch (this.kind) {
        case 2: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 3: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 4: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 5: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 6: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 7: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 8: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 9: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        // Kind 10 also makes the target sprite visible after notifying; onAnimationFinished hides
        // it again before detaching, so the sprite shows only while it plays.
        case 10: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            ((AnimatedSprite)this.target).setVisible(true);
            return;
        }
        case 11: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 12: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 13: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 14: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        case 15:
        case 16:
            break;
        case 17: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            break;
        }
        // Case 19 has no return: after notifying it falls through into case 18, whose return ends
        // the method, so kind 18 itself does nothing here.
        case 19: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
        }
        case 18:
            return;
        // Kind 20 calls the data listener without a null check, so its data must hold a listener.
        case 20:
            ((ActionListener)this.data).onStart();
            return;
        // Case 24 likewise falls through into the shared return of cases 21 to 23 after notifying.
        case 24: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
        }
        case 21:
        case 22:
        case 23:
            return;
        case 25: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
        // A kind without a case notifies the data listener and then falls through into case 26's
        // return; case 26 itself only returns.
        default: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
        }
        case 26:
            return;
    }
}

   /**
    * Kind 1 turns the actor in target to stand facing down. Kind 27 notifies the data listener and
    * detaches the target sprite from the owner's layer.
    */
   @Override
   public void onComplete() {
    switch (this.kind) {
        case 1:
            ((ActorAbstract)this.target).standFacing(Direction.DOWN);
            return;
        case 27: {
            ActionListener listener = (ActionListener)this.data;
            if (listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        // The default branch reads the listener from target and the sprite from data, the reverse
        // of kind 27. Objects built for this path must therefore be passed with that swap, as
        // onStart's default branch also expects.
        default: {
            ActionListener listener = (ActionListener)this.target;
            if (listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.data);
            return;
        }
    }
}

/**
 * Kind 1 ignores the start signal and kind 27 relays it to the data listener. Every other kind
 * first registers an AlphaModifier on the data sprite, built from a scaled 0.85 duration, the
 * values 45 and -45 and mode 3. Only then does it notify the listener held in target.
 */
@Override
public void onStart() {
    switch(this.kind) {
        case 1:
            break;
        case 27: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onStart();
            }
            break;
        }
        default: {
            ((AnimatedSprite)this.data).registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.85F, false), 45.0F, -45.0F, 3));
            ActionListener listener = (ActionListener)this.target;
            if(listener != null) {
                listener.onStart();
            }
            return;
        }
    }
}

/**
 * Runs the same for every kind and acts only on step index 0. It sends the actor in data along an
 * L-shaped path: first horizontally to x 764 at the actor's current height, then vertically to y
 * 312. For an actor at (100, 500) the points are (100, 500), (764, 500), (764, 312). The path's
 * handler is a SceneActionHandler built from the EventQuest00301 in owner and the number 28.
 */
@Override
public void onStep(int index) {
    ActorAbstract actor = (ActorAbstract)this.data;
    if(index == 0) {
        MovePath path = new MovePath(3);
        path.addPoint(actor.x, actor.y);
        path.addPoint(764.0F, actor.y);
        path.addPoint(764.0F, 312.0F);
        EventQuest00301 event = (EventQuest00301)this.owner;
        actor.followPath(path, new SceneActionHandler(event, 28));
    }
}

/**
 * Most kinds finish by sending onComplete to the data listener and then detaching the target
 * sprite from the owner's BattleEffects layer. Kinds 11, 15 and 22 detach first and notify second,
 * so their listener runs with the sprite already off the layer. Kinds 5, 24 and 25 neither notify
 * nor detach here; they start a fade on the target and pass a callback object built from this
 * action.
 */
@Override
public void onAnimationFinished(AnimatedSprite sprite) {
    // Loop counter, used only by kind 23.
    int i = 0;
    switch(this.kind) {
        case 2: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 3: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 4: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        // Kind 5 restarts the target on the frame sequence 7, 6, 7, 8 at a scaled 75 per frame
        // with a loop count of Integer.MAX_VALUE. It then fades the target's alpha from 0.9 to 0
        // over a scaled 0.5 duration. The only follow-up is the SwitchCallback given to the fade,
        // built from this action and 14.
        case 5: {
            AnimatedSprite targetSprite = (AnimatedSprite)this.target;
            targetSprite.animate(BattleParameter.scaleLongValue(75L), new int[] {7, 6, 7, 8}, Integer.MAX_VALUE, null);
            float duration = BattleParameter.scaleValue(0.5F, false);
            SwitchCallback callback = new SwitchCallback(this, 14);
            targetSprite.registerEntityModifier(new AlphaModifier(duration, 0.9F, 0.0F, callback, 0));
            return;
        }
        case 6: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 7: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 8: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 9: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        // Notifies, then hides the sprite that onAnimationStarted made visible, then detaches it.
        case 10: {
            Entity entity = (AnimatedSprite)this.target;
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            entity.setVisible(false);
            ((BattleEffects)this.owner).layer.detach(entity);
            return;
        }
        case 11: {
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            return;
        }
        case 12: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 13: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 14: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 15: {
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            return;
        }
        case 16: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 17: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 18: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 19: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        // Kind 20 uses other types: it refreshes the bounds of the ClampedShakeSprite in target
        // and notifies data without a null check. It then hides the effectSprite of the HitEffect
        // in owner instead of detaching anything.
        case 20:
            ((ClampedShakeSprite)this.target).refreshBounds();
            ((ActionListener)this.data).onComplete();
            ((HitEffect)this.owner).effectSprite.setVisible(false);
            return;
        case 21: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        case 22: {
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            return;
        }
        // Target holds an array here; each sprite in it is detached before the listener is
        // notified once, and an empty array only notifies.
        case 23: {
            AnimatedSprite[] sprites = (AnimatedSprite[])this.target;
            int length = sprites.length;
            for (; i < length; i++) {
                AnimatedSprite s = sprites[i];
                ((BattleEffects)this.owner).layer.detach(s);
            }
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            return;
        }
        // Runs two AlphaModifiers in parallel, each over a scaled 0.8 duration: one from 0.8 to 0
        // with mode 0, the other from the sprite's current y to 40 less with mode 2. With y at 200
        // the second runs from 200 to 160. The start y is read once here, so later moves of the
        // sprite do not change that range. The SwitchCallback built from this action and 29 is
        // passed to the ParallelModifier.
        case 24: {
            Entity targetSprite = (AnimatedSprite)this.target;
            SwitchCallback callback = new SwitchCallback(this, 29);
            float scale = BattleParameter.scaleValue(0.8f, false);
            AlphaModifier fadeOut = new AlphaModifier(scale, 0.8f, 0.0f, 0);
            float scale2 = BattleParameter.scaleValue(0.8f, false);
            float y = targetSprite.y;
            Modifier[] modifiers = {fadeOut, new AlphaModifier(scale2, y, y - 40.0f, 2)};
            targetSprite.registerEntityModifier(new ParallelModifier(callback, modifiers));
            return;
        }
        // Same two-part fade as kind 24, but with a scaled 0.6 duration and a CallbackDispatcher
        // built from this action and 0 in place of the SwitchCallback.
        case 25: {
            Entity targetSprite = (AnimatedSprite)this.target;
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, 0);
            float fadeTimeOut = BattleParameter.scaleValue(0.6f, false);
            AlphaModifier fadeOut2 = new AlphaModifier(fadeTimeOut, 0.8f, 0.0f, 0);
            float fadeTimeUp = BattleParameter.scaleValue(0.6f, false);
            float y = targetSprite.y;
            Modifier[] modifiers = {fadeOut2, new AlphaModifier(fadeTimeUp, y, y - 40.0f, 2)};
            targetSprite.registerEntityModifier(new ParallelModifier(dispatcher, modifiers));
            return;
        }
        case 26: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
        // Unlisted kinds, 27 included, take the usual notify-then-detach path with data as the
        // listener and target as the sprite.
        default: {
            ActionListener listener = (ActionListener)this.data;
            if(listener != null) {
                listener.onComplete();
            }
            ((BattleEffects)this.owner).layer.detach((AnimatedSprite)this.target);
            return;
        }
    }
}

   /**
    * Builds a kind 0 instance for ClipSource use, storing the primary Uri in data, the description
    * in owner and the secondary Uri in target, where the three getters read them back.
    */
   public CutsceneAction(Uri primaryUri, ClipDescription description, Uri secondaryUri) {
      this.kind = 0;
      this.data = primaryUri;
      this.owner = description;
      this.target = secondaryUri;
   }
}
