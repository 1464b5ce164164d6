/*
 * A task callback whose start and finish behaviour is picked by mode. Modes 0 and 1 report the
 * start to the done listener and, on finish, chain a frame animation on the sprite target; mode 4
 * and any other unlisted mode only chain such an animation. Modes 2 and 3 play a music track and
 * show an effect sprite on start, then fade the track, hide that sprite and notify the listener on
 * finish.
 */
package app.battle.effect;

import sprite.AnimatedSprite;
import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class ActorEffectCallback implements TaskCallback
{
  public final int mode;
  public final boolean playSound;
  public final ActionListener doneListener;
  public final Object target;
  public final BattleEffect actor;

  /**
   * Modes 2 and 3 cast actor to HypnosisOrThrowEffect or HitEffect respectively and target to
   * MusicTrack, so the arguments passed here must match the mode given.
   */
  public ActorEffectCallback(BattleEffect actor, boolean playSound, MusicTrack effectData, ActionListener doneListener, int mode)
  {
    this.mode = mode;
    this.actor = actor;
    this.playSound = playSound;
    this.target = effectData;
    this.doneListener = doneListener;
  }

  /**
   * The three sprite constructors differ only in parameter order, and that order picks the mode:
   * listener, sprite, flag is mode 0; sprite, listener, flag is mode 4; listener, flag, sprite is
   * mode 1.
   */
  public ActorEffectCallback(BattleEffects actor, ActionListener doneListener, AnimatedSprite target, boolean playSound)
  {
    this.mode = 0;
    this.actor = actor;
    this.doneListener = doneListener;
    this.target = target;
    this.playSound = playSound;
  }

  public ActorEffectCallback(BattleEffects actor, AnimatedSprite target, ActionListener doneListener, boolean playSound)
  {
    this.mode = 4;
    this.actor = actor;
    this.target = target;
    this.doneListener = doneListener;
    this.playSound = playSound;
  }

  public ActorEffectCallback(BattleEffects actor, ActionListener doneListener, boolean playSound, AnimatedSprite target)
  {
    this.mode = 1;
    this.actor = actor;
    this.doneListener = doneListener;
    this.playSound = playSound;
    this.target = target;
  }

  @Override
  public final void onFinished(EventContext event, Object data)
  {
    int mode = this.mode;
    BattleEffect actor = this.actor;
    ActionListener doneListener = this.doneListener;
    boolean playSound = this.playSound;
    Object target = this.target;

    // Every case first casts data to EventData, so a payload of any other type throws
    // ClassCastException before any effect runs.
    switch (mode)
    {
      case 0:
      {
        // Eight frames at a scaled 75 each, the last four all frame 2, so the sprite holds frame 2
        // for four frame times before ActionWrapperB(this, 2) runs.
        EventData eventData = (EventData) data;
        ((AnimatedSprite) target).animate(BattleParameter.scaleLongValue(75L), new int[]{0, 1, 2, 3, 2, 2, 2, 2}, 0, new ActionWrapperB(this, 2));
        break;
      }
      case 1:
      {
        EventData eventData = (EventData) data;
        if (playSound)
        {
          BattleEffect.playEffectMusic(GameEffectType.GUNK_SPLAT);
        }
        ((AnimatedSprite) target).animate(BattleParameter.scaleLongValue(100L), new int[]{3, 4, 5, 6}, 0, new billing.DispatchCallback(this, 19));
        break;
      }
      case 2:
      {
        EventData eventData = (EventData) data;
        // Only the fade depends on playSound; actor3 is hidden and the listener, if one was given,
        // is notified either way.
        if (playSound)
        {
          ((MusicTrack) target).fadeIn(BattleParameter.scaleValue(0.5F, false), new ActionWrapperB(this, 9));
        }
        ((HypnosisOrThrowEffect) actor).actor3.visible = false;
        if (doneListener != null)
        {
          doneListener.onComplete();
        }
        break;
      }
      case 3:
      {
        EventData eventData = (EventData) data;
        // Unlike mode 2, the listener is told before effectSprite is hidden, so at that moment it
        // still sees the sprite visible.
        if (doneListener != null)
        {
          doneListener.onComplete();
        }
        if (playSound)
        {
          ((MusicTrack) target).fadeIn(BattleParameter.scaleValue(0.5F, false), new ActionWrapperB(this, 11));
        }
        ((HitEffect) actor).effectSprite.visible = false;
        break;
      }
      default:
      {
        // Taken by mode 4 and by any mode outside 0 to 3: the same frames 3 to 6 as mode 1, but at
        // a scaled 50 each and with no sound.
        EventData eventData = (EventData) data;
        ((AnimatedSprite) target).animate(BattleParameter.scaleLongValue(50L), new int[]{3, 4, 5, 6}, 0, new ActionDispatcher(this, 10));
        break;
      }
    }
  }

  @Override
  public final void onStarted(EventContext event, Object data)
  {
    switch (this.mode)
    {
      case 0:
      {
        EventData eventData = (EventData) data;
        if (this.doneListener != null)
        {
          this.doneListener.onStart();
        }
        break;
      }
      case 1:
      {
        EventData eventData = (EventData) data;
        if (this.doneListener != null)
        {
          this.doneListener.onStart();
        }
        break;
      }
      case 2:
      {
        EventData eventData = (EventData) data;
        MusicTrack sound = (MusicTrack) this.target;
        // The track is restarted at volume 1.2 only when playSound is set; actor3 is shown
        // regardless, which pairs with it being hidden on finish.
        if (this.playSound)
        {
          sound.fadeOut(BattleParameter.scaleValue(0.5F, false));
          sound.setVolume(1.2F);
          sound.play();
        }
        ((HypnosisOrThrowEffect) this.actor).actor3.visible = true;
        break;
      }
      case 3:
      {
        EventData eventData = (EventData) data;
        MusicTrack sound = (MusicTrack) this.target;
        if (this.playSound)
        {
          sound.fadeOut(BattleParameter.scaleValue(0.5F, false));
          sound.setVolume(1.2F);
          sound.play();
        }
        ((HitEffect) this.actor).effectSprite.visible = true;
        break;
      }
      default:
      {
        EventData eventData = (EventData) data;
        break;
      }
    }
  }

}
