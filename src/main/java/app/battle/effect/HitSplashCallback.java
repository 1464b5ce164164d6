package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import billing.DispatchCallback;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

import org.andengine.util.color.Color;

/**
 * kind 0 chains HIT_SPLASH_1 on the target owner; any other kind chains POUND on the smoke owner,
 * with sound.
 */
public final class HitSplashCallback implements TaskCallback {
    public final ActionListener callback;
    public final BattleEffect effect;
    public final int kind;
    public final EventData sprite;
    public final BattleEffect this$owner;
    public final float x;
    public final float y;

    public HitSplashCallback(BattleEffect owner, BattleEffect battleEffect, float f, float f2, EventData eventData, ActionListener actionListener, int n) {
        this.kind = n;
        this.this$owner = owner;
        this.effect = battleEffect;
        this.x = f;
        this.y = f2;
        this.sprite = eventData;
        this.callback = actionListener;
    }

    @Override // task.TaskCallback
    public final void onFinished(EventContext eventContext, Object object) {
        switch (this.kind) {
            case 0: {
                EventData eventData = (EventData)object;
                BattleEffect target = (BattleEffects)this.this$owner;
                // Changes the shared battle info: the tint is set and the delay doubled, which
                // lasts after this effect.
                target.battleInfo.tint = Color.a;
                target.battleInfo.delay *= 2.0f;
                this.effect.start(0.0f, 0.0f, this.x, this.y, target.actor, target.target, target.battleInfo, EffectType.HIT_SPLASH_1, this.sprite, false, null);
                return;
            }
            default: {
                EventData eventData = (EventData)object;
                BattleEffect smokeEffect = (SmokeEffect)this.this$owner;
                BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.POUND);
                DispatchCallback dispatchCallback = new DispatchCallback(this, 28);
                // POUND is started with true and a dispatcher built from this callback, so later
                // steps come back here.
                this.effect.start(0.0f, 0.0f, this.x, this.y, smokeEffect.actor, smokeEffect.target, smokeEffect.battleInfo, EffectType.POUND, this.sprite, true, dispatchCallback);
                return;
            }
        }
    }

    @Override // task.TaskCallback
    public final void onStarted(EventContext eventContext, Object object) {
        switch (this.kind) {
            default: {
                EventData eventData = (EventData)object;
                if (this.callback != null) {
                    this.callback.onComplete();
                }
                ((SmokeEffect)this.this$owner).particleSystem.getSystem(0).active = false;
                break;
            }
            case 0: {
                EventData eventData = (EventData)object;
                // kind 0 only reports onStart, and does nothing when there is no listener.
                if (this.callback != null) {
                    this.callback.onStart();
                    break;
                }
            }
        }
    }
}
