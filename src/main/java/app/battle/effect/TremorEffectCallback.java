/*
 * A task callback that starts the pound effect once a tremor step has run. On start it plays or
 * stops tremor sounds and prepares feedback for the battle's actor id; on finish it plays a tremor
 * sound, fires that feedback, writes an effect type into the shared battleInfo and calls
 * effectRunner.start with the stored coordinates. Variant 0 uses the large tremor and
 * POUND_MULTIPLE_SCATTER with a TaskDispatcher follow-up, and any other variant uses the medium
 * tremor and POUND with an ActionDispatcher.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class TremorEffectCallback implements TaskCallback
{
  public final int variant;
  public final EventData eventData;
  public final boolean loop;
  public final ActionListener listener;

  /**
   * Supplies battleInfo and the actor passed first to start; the actor field below is the one
   * passed second.
   */
  public final BattleEffects battleState;
  public final BattleEffect effectRunner;
  public final float originX;
  public final float originY;
  public final float targetX;
  public final float targetY;
  public final BattleActor actor;

  public TremorEffectCallback(BattleEffects battleState, BattleEffect effectRunner, float originX, float originY,
                              float targetX, float targetY, BattleActor actor, EventData eventData,
                              boolean loop, ActionListener listener, int variant)
  {
    this.variant = variant;
    this.battleState = battleState;
    this.effectRunner = effectRunner;
    this.originX = originX;
    this.originY = originY;
    this.targetX = targetX;
    this.targetY = targetY;
    this.actor = actor;
    this.eventData = eventData;
    this.loop = loop;
    this.listener = listener;
  }

  @Override
  public final void onFinished(EventContext event, Object data)
  {
    switch (variant)
    {
      case 0:
      {
        EventData eventData = (EventData) data;
        // The order is sound, then feedback, then the effect, with the feedback following the
        // prepareFeedback made in onStarted for the same actor id.
        BattleScene.instance.musicManager.playEffect(GameEffectType.TREMOR_LARGE);
        GameHelper.getActivityData().playFeedback();
        BattleEffect target = this.battleState;
        EffectParams battleInfo = target.battleInfo;
        // The chained assignment stores the type in battleInfo, which is shared through
        // battleState and also passed to start, and keeps it in a local for the call.
        EffectType effectType = battleInfo.effectType = EffectType.POUND_MULTIPLE_SCATTER;
        BattleActor actor = target.actor;

        TaskDispatcher callback = new TaskDispatcher(this, 4);
        this.effectRunner.start(
          this.originX,
          this.originY,
          this.targetX,
          this.targetY,
          actor,
          this.actor,
          battleInfo,
          effectType,
          this.eventData,
          this.loop,
          callback);
        break;
      }
      default:
      {
        EventData eventData = (EventData) data;
        BattleScene.instance.musicManager.playEffect(GameEffectType.TREMOR_MEDIUM);
        GameHelper.getActivityData().playFeedback();
        BattleEffect target = this.battleState;
        EffectParams battleInfo = target.battleInfo;
        // This overwrites whatever effect type battleInfo held before, just as variant 0 does.
        EffectType effectType = battleInfo.effectType = EffectType.POUND;
        BattleActor actor = target.actor;

        ActionDispatcher callback = new ActionDispatcher(this, 17);
        this.effectRunner.start(
          this.originX,
          this.originY,
          this.targetX,
          this.targetY,
          actor,
          this.actor,
          battleInfo,
          effectType,
          this.eventData,
          this.loop,
          callback);
        break;
      }
    }
  }

  @Override
  public final void onStarted(EventContext event, Object data)
  {
    switch (variant)
    {
      case 0:
      {
        EventData eventData = (EventData) data;
        BattleScene.instance.musicManager.playEffect(GameEffectType.TREMOR_START);
        // Stops any TREMOR_LARGE still sounding, such as one played by an earlier finish of this
        // variant, as TREMOR_START begins.
        BattleScene.instance.musicManager.stopEffect(GameEffectType.TREMOR_LARGE);
        GameHelper.getActivityData().prepareFeedback(battleState.battleInfo.actorId);
        break;
      }
      default:
      {
        EventData eventData = (EventData) data;
        // The default variant plays no start sound and only stops TREMOR_MEDIUM, the sound its own
        // finish plays.
        BattleScene.instance.musicManager.stopEffect(GameEffectType.TREMOR_MEDIUM);
        GameHelper.getActivityData().prepareFeedback(battleState.battleInfo.actorId);
        break;
      }
    }
  }
}
