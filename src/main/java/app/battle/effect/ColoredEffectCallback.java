/*
 * A timed draw action that, when its time passes, has the owning BattleEffects spawn a coloured
 * effect from the stored origin toward targetX. Mode 0 goes through spawnColored and every other
 * mode through spawnColoredFlash, both with identical arguments including a fixed 30.0.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import org.andengine.util.color.Color;
import timer.DrawAction;
import timer.TimedAction;

public final class ColoredEffectCallback implements DrawAction
{
  public final EventData eventData;
  public final ActionListener listener;
  /**
   * Typed as BattleEffect but cast to BattleEffects when the timer fires, so it must be a
   * BattleEffects.
   */
  public final BattleEffect owner;
  public final float originX;
  public final float originY;
  public final float targetX;
  public final Color tint;
  public final float duration;
  public final int mode;

  public ColoredEffectCallback(BattleEffect owner, float originX, float originY, float targetX,
                               float duration, Color tint, EventData eventData, ActionListener listener,
                               int mode)
  {
    this.mode = mode;
    this.owner = owner;
    this.originX = originX;
    this.originY = originY;
    this.targetX = targetX;
    this.duration = duration;
    this.tint = tint;
    this.eventData = eventData;
    this.listener = listener;
  }

  @Override
  public final void onTimePassed(TimedAction action)
  {
    switch (mode)
    {
      case 0:
      {
        BattleEffects host = (BattleEffects) this.owner;
        // Ground height is read from battleInfo at fire time, not when the action was built, so a
        // change made to it in between is picked up.
        float groundY = host.battleInfo.groundY;
        host.spawnColored(
          this.originX,
          this.originY,
          this.targetX,
          this.duration,
          30.0F,
          groundY,
          this.tint,
          this.eventData,
          this.listener);
        break;
      }
      default:
      {
        BattleEffects host = (BattleEffects) this.owner;
        float groundY = host.battleInfo.groundY;
        host.spawnColoredFlash(
          this.originX,
          this.originY,
          this.targetX,
          this.duration,
          30.0F,
          groundY,
          this.tint,
          this.eventData,
          this.listener);
        break;
      }
    }
  }

}
