/*
 * A task callback for one sprite held at index in an array of animated sprites. Mode 1, set by the
 * first constructor, shows the sprite when its task finishes and plays frames 2 to 4, chaining an
 * ActionCallback, or a DispatchCallback for index 3. Mode 0, set by the second constructor, plays
 * the fire-burst sound on start; on finish it notifies the listener only for index 6, returns the
 * sprite to the host's pool and clears its array slot.
 */
package app.battle.effect;

import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class SpriteArrayCallback implements TaskCallback
{
  public final BattleEffect host;
  public final AnimatedSprite sprite;
  /**
   * The array is written by mode 0, which stores null at index once that sprite is recycled, so
   * index must lie within the array.
   */
  public final AnimatedSprite[] sprites;
  public final ActionListener listener;
  public final int mode;

  public SpriteArrayCallback(BattleEffects host, AnimatedSprite sprite, int index,
                             AnimatedSprite[] sprites, ActionListener listener)
  {
    this.mode = 1;
    this.host = host;
    this.sprite = sprite;
    this.index = index;
    this.sprites = sprites;
    this.listener = listener;
  }

  public SpriteArrayCallback(BattleEffects host, int index, AnimatedSprite[] sprites,
                             ActionListener listener, AnimatedSprite sprite)
  {
    this.mode = 0;
    this.host = host;
    this.index = index;
    this.sprites = sprites;
    this.listener = listener;
    this.sprite = sprite;
  }

  public final int index;

  @Override
  public final void onFinished(EventContext event, Object data)
  {
    switch (this.mode)
    {
      case 0:
      {
        EventData eventData = (EventData) data;
        // Only the callback at index 6 reports completion, so in this mode a listener given at any
        // other index is never called.
        if (this.index == 6 && this.listener != null)
        {
          this.listener.onComplete();
        }
        ((BattleEffects) this.host).spritePool.recycle(this.sprite);
        this.sprites[this.index] = null;
        break;
      }
      case 1:
      {
        EventData eventData = (EventData) data;
        AnimatedSprite sprite = this.sprite;
        sprite.setVisible(true);
        // Index 3 chains a DispatchCallback instead of an ActionCallback; both play the same three
        // frames at a scaled 75 each.
        if (this.index != 3)
        {
          sprite.animate(BattleParameter.scaleLongValue(75), new int[]{2, 3, 4}, 0, new ActionCallback(this, sprite, null, 0));
        }
        else
        {
          sprite.animate(BattleParameter.scaleLongValue(75), new int[]{2, 3, 4}, 0, new billing.DispatchCallback(this, 25));
        }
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
        BattleEffect.playEffectMusic(GameEffectType.FIRE_BURST);
        break;
      }
      case 1:
      {
        EventData eventData = (EventData) data;
        break;
      }
    }
  }
}
